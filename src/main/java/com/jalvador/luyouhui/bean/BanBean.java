package com.jalvador.luyouhui.bean;

/**
 * The backend's answer about the latest app version (list: its number, download path and change log).
 */
public class BanBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * All three values are kept as text. A version must be parsed before comparing: as text,
     * "1.10" sorts before "1.9".
     */
    public static class ListBean {
        private String app_version;
        private String app_path;
        private String app_log;

        public String getApp_version() {
            return app_version;
        }

        public String getApp_path() {
            return app_path;
        }

        public String getApp_log() {
            return app_log;
        }
    }
}
