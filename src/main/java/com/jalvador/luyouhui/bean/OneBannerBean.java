package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The pictures of a banner as the backend lists them (info), each with what it opens.
 */
public class OneBannerBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * cid, xcid and daleiid are text and stay null when unset. Check them before using them to
     * open a picture's target.
     */
    public static class InfoBean {
        private String img;
        private String name;
        private String cid;
        private String xcid;
        private String daleiid;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getCid() {
            return cid;
        }

        public String getXcid() {
            return xcid;
        }

        public String getDaleiid() {
            return daleiid;
        }
    }
}
