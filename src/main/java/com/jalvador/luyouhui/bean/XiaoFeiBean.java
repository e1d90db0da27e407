package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * A page of voucher records as the backend lists them: the rows and the total count (changdu).
 */
public class XiaoFeiBean {
    private String changdu;
    private List<ListBean> list;

    public String getChangdu() {
        return changdu;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String neirong;
        private String time;
        private String chongshu;

        public String getNeirong() {
            return neirong;
        }

        public String getTime() {
            return time;
        }

        public String getChongshu() {
            return chongshu;
        }
    }
}
