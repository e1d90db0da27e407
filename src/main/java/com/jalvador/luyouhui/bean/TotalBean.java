/*
 * Holds a three-level tree of plain text values. The top level carries slay, msg, changdu and a
 * list of ListBean entries. Each entry carries its own ids and text fields, a list of strings in
 * tupian, and one XinxiBean and one XingchengBean. Every member is a private field reached only
 * through a getter/setter pair that reads or assigns it directly, with no validation, parsing or
 * copying. Nothing is computed or cross-checked between levels, so a reader walks getList(), then
 * getXinxi() or getXingcheng(), and must handle null at each step.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * Root of the tree. A new instance has every field null, including list, so getList() returns null
 * rather than an empty list until setList has been called.
 */
public class TotalBean {

    /**
     * Plain text with no fixed set of values. Any string, empty or null, is stored as given, and
     * comparing it is left to the caller.
     */
    private String slay;
    private String msg;
    /**
     * Kept as text and independent of list. The bean never derives it from list.size() and never
     * updates it when entries are added or removed, so the two can disagree.
     */
    private String changdu;
    /**
     * The only route from the root to the ListBean entries. Order and duplicates are whatever the
     * list object passed to setList holds.
     */
    private List<ListBean> list;

    public String getSlay() {
        return slay;
    }

    public void setSlay(String slay) {
        this.slay = slay;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getChangdu() {
        return changdu;
    }

    public void setChangdu(String changdu) {
        this.changdu = changdu;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this bean's contents. It is null until set.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying. Later changes the caller makes to that list show
     * up through getList(), and passing null clears the entries.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry in the root list. It is static, so it can be created with new TotalBean.ListBean()
     * without a TotalBean instance. Its scalar fields are all strings, and its only child objects
     * are xinxi and xingcheng.
     */
    public static class ListBean {

        /**
         * This id belongs to the entry alone. The bean does not tie it to xinxi.getId() or
         * xingcheng.getId(), and it does not relate yid or xid to either of them.
         */
        private String id;
        private String yid;
        private String xid;
        private String shangping;
        private String fuping;
        private String pinglei;
        private String qulei;
        /**
         * Text like every other field. It is unrelated to XinxiBean.time and XingchengBean.time,
         * which are separate fields with the same name.
         */
        private String time;
        /**
         * Null until setXinxi is called, so a chain such as entry.getXinxi().getName() throws
         * NullPointerException on an entry whose xinxi was never set.
         */
        private XinxiBean xinxi;
        /**
         * The second child object, set and read independently of xinxi. An entry can have either
         * one, both, or neither.
         */
        private XingchengBean xingcheng;
        /**
         * A list of plain strings, stored by reference like the root list. It is the only list
         * inside an entry, while XingchengBean.images is a single string.
         */
        private List<String> tupian;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getYid() {
            return yid;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }

        public String getXid() {
            return xid;
        }

        public void setXid(String xid) {
            this.xid = xid;
        }

        public String getShangping() {
            return shangping;
        }

        public void setShangping(String shangping) {
            this.shangping = shangping;
        }

        public String getFuping() {
            return fuping;
        }

        public void setFuping(String fuping) {
            this.fuping = fuping;
        }

        public String getPinglei() {
            return pinglei;
        }

        public void setPinglei(String pinglei) {
            this.pinglei = pinglei;
        }

        public String getQulei() {
            return qulei;
        }

        public void setQulei(String qulei) {
            this.qulei = qulei;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public XinxiBean getXinxi() {
            return xinxi;
        }

        public void setXinxi(XinxiBean xinxi) {
            this.xinxi = xinxi;
        }

        public XingchengBean getXingcheng() {
            return xingcheng;
        }

        public void setXingcheng(XingchengBean xingcheng) {
            this.xingcheng = xingcheng;
        }

        /**
         * Returns the live list or null. Callers that only read should still check for null before
         * iterating.
         */
        public List<String> getTupian() {
            return tupian;
        }

        /**
         * Keeps the given list without copying it, so the caller and this entry share one list
         * afterwards.
         */
        public void setTupian(List<String> tupian) {
            this.tupian = tupian;
        }

        /**
         * Nested inside ListBean and static, so it can be built on its own and attached with
         * setXinxi. Every value here, counts and timestamps included, is a String with no parsing.
         * Numeric use needs Integer.parseInt or Long.parseLong at the call site, and those throw
         * NumberFormatException on empty or non-numeric text.
         */
        public static class XinxiBean {

            /**
             * Separate from the entry's own id and from XingchengBean.id. Setting one never
             * changes another.
             */
            private String id;    //用户ID
            private String name;    //用户名
            private String openid;
            private String phone;    //电话号码
            private String pid;
            /**
             * The getter and setter pass this string through exactly as given, with no
             * transformation on the way in or out.
             */
            private String password;    //密码
            private String sctime;
            private String img;    //照片
            private String equipment;
            /**
             * lng and lat are two independent strings. Nothing checks that both are set together
             * or that either holds a number.
             */
            private String lng;
            private String lat;
            /**
             * Both counts are text, and the bean never increments them or keeps them in step. For
             * example, to move qiandaocishu from "4" to "5", a caller parses "4", adds one and
             * calls setQiandaocishu("5"), and lianxucishu stays as it was unless set separately.
             */
            private String qiandaocishu;    //签到次数
            private String lianxucishu;    //连续签到次数
            private String deltime;
            /**
             * Stored as text. Adding or subtracting means parsing it first, and the bean accepts a
             * value such as "" or "abc" without complaint.
             */
            private String jifen;    //总积分
            /**
             * Kept as a string. Turning it into a number is the caller's job, for example with
             * Long.parseLong, which fails on empty text.
             */
            private String time;    //注册时间（时间戳）
            private String zhifuma;    //支付密码
            /**
             * lurong, xlurong and lurongshu are three separate fields, and no method relates them.
             * If lurong is "10" and lurongshu is "3", xlurong still holds whatever was last set,
             * not "7", unless the caller computes and sets it.
             */
            private String lurong;    //可录人的客人身份证_总录入
            private String xlurong;    //已使用录入_可录入-剩余可录入=已使用录入
            private String gaodian;    //高点（储存地区id）
            private String gaozhi;    //高直
            private String lurongshu;    //剩余可录入次数
            private String jibie;    //套餐
            private String fenzuid;    //分组id
            private String weixin;
            private String guanzhu;
            private String heidan;
            private String beizhu;
            /**
             * Fields with underscores keep them in their accessor names, as in getIs_bind and
             * getReg_address. Renaming a field means renaming its accessors too.
             */
            private String is_bind;
            private String sex;
            private String reg_address;
            private String subscribe_time;
            private String country;    //国家
            private String province;    //省份
            private String city;    //城市
            private String orgkeynum;
            private String nickname;
            private String nianling;
            private String xingzuo;
            private String xingqu;
            private String geqian;
            private String ctime;

            /**
             * Returns only this object's id. The enclosing ListBean's getId() is a different
             * field.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            /**
             * Returns the stored string exactly as it was set.
             */
            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getSctime() {
                return sctime;
            }

            public void setSctime(String sctime) {
                this.sctime = sctime;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getEquipment() {
                return equipment;
            }

            public void setEquipment(String equipment) {
                this.equipment = equipment;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getQiandaocishu() {
                return qiandaocishu;
            }

            public void setQiandaocishu(String qiandaocishu) {
                this.qiandaocishu = qiandaocishu;
            }

            public String getLianxucishu() {
                return lianxucishu;
            }

            public void setLianxucishu(String lianxucishu) {
                this.lianxucishu = lianxucishu;
            }

            public String getDeltime() {
                return deltime;
            }

            public void setDeltime(String deltime) {
                this.deltime = deltime;
            }

            public String getJifen() {
                return jifen;
            }

            public void setJifen(String jifen) {
                this.jifen = jifen;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getZhifuma() {
                return zhifuma;
            }

            public void setZhifuma(String zhifuma) {
                this.zhifuma = zhifuma;
            }

            public String getLurong() {
                return lurong;
            }

            public void setLurong(String lurong) {
                this.lurong = lurong;
            }

            public String getXlurong() {
                return xlurong;
            }

            public void setXlurong(String xlurong) {
                this.xlurong = xlurong;
            }

            public String getGaodian() {
                return gaodian;
            }

            public void setGaodian(String gaodian) {
                this.gaodian = gaodian;
            }

            public String getGaozhi() {
                return gaozhi;
            }

            public void setGaozhi(String gaozhi) {
                this.gaozhi = gaozhi;
            }

            public String getLurongshu() {
                return lurongshu;
            }

            public void setLurongshu(String lurongshu) {
                this.lurongshu = lurongshu;
            }

            public String getJibie() {
                return jibie;
            }

            public void setJibie(String jibie) {
                this.jibie = jibie;
            }

            public String getFenzuid() {
                return fenzuid;
            }

            public void setFenzuid(String fenzuid) {
                this.fenzuid = fenzuid;
            }

            public String getWeixin() {
                return weixin;
            }

            public void setWeixin(String weixin) {
                this.weixin = weixin;
            }

            public String getGuanzhu() {
                return guanzhu;
            }

            public void setGuanzhu(String guanzhu) {
                this.guanzhu = guanzhu;
            }

            public String getHeidan() {
                return heidan;
            }

            public void setHeidan(String heidan) {
                this.heidan = heidan;
            }

            public String getBeizhu() {
                return beizhu;
            }

            public void setBeizhu(String beizhu) {
                this.beizhu = beizhu;
            }

            public String getIs_bind() {
                return is_bind;
            }

            public void setIs_bind(String is_bind) {
                this.is_bind = is_bind;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getReg_address() {
                return reg_address;
            }

            public void setReg_address(String reg_address) {
                this.reg_address = reg_address;
            }

            public String getSubscribe_time() {
                return subscribe_time;
            }

            public void setSubscribe_time(String subscribe_time) {
                this.subscribe_time = subscribe_time;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getOrgkeynum() {
                return orgkeynum;
            }

            public void setOrgkeynum(String orgkeynum) {
                this.orgkeynum = orgkeynum;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNianling() {
                return nianling;
            }

            public void setNianling(String nianling) {
                this.nianling = nianling;
            }

            public String getXingzuo() {
                return xingzuo;
            }

            public void setXingzuo(String xingzuo) {
                this.xingzuo = xingzuo;
            }

            public String getXingqu() {
                return xingqu;
            }

            public void setXingqu(String xingqu) {
                this.xingqu = xingqu;
            }

            public String getGeqian() {
                return geqian;
            }

            public void setGeqian(String geqian) {
                this.geqian = geqian;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }

        /**
         * Second child of ListBean, attached with setXingcheng. It is static and built on its own
         * like XinxiBean. It holds only strings, including several id fields that are kept as text
         * and never looked up or resolved by the bean.
         */
        public static class XingchengBean {

            private String id;
            private String bid;
            private String jbid;
            private String name;
            private String funame;
            private String zhongwen;
            private String jing;
            private String wei;
            private String jianjie;
            private String liangdian;
            private String tese;
            /**
             * A single String, not a list like ListBean.tupian. Any splitting into several values
             * is done by the caller.
             */
            private String images;
            private String xuzhi;
            private String remark;
            private String o;
            private String xianshi;
            private String getui;
            private String time;
            /**
             * tiqian and tianshu are text. Arithmetic on them, such as adding tianshu to a start
             * day, needs parsing first.
             */
            private String tiqian;
            private String tianshu;
            private String wan;
            /**
             * Each of these id strings is set independently. None is checked against another or
             * against the ids in ListBean or XinxiBean.
             */
            private String zibiaoid;
            private String jichuid;
            private String jichutianid;
            private String zhongdengid;
            private String zhongdengtianid;
            private String gaojiid;
            private String gaojitianid;
            /**
             * qidian and zhongdian are two unrelated strings. Nothing requires both to be present.
             */
            private String qidian;
            private String zhongdian;
            private String biaoqian;
            private String hetongid;
            /**
             * zuiduo and zuishao are separate strings, and the bean never compares them or
             * enforces any order between them.
             */
            private String zuiduo;
            private String zuishao;
            /**
             * Text rather than boolean. Any value is stored as given, and its meaning is decided
             * by the reader.
             */
            private String ispintuan;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBid() {
                return bid;
            }

            public void setBid(String bid) {
                this.bid = bid;
            }

            public String getJbid() {
                return jbid;
            }

            public void setJbid(String jbid) {
                this.jbid = jbid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFuname() {
                return funame;
            }

            public void setFuname(String funame) {
                this.funame = funame;
            }

            public String getZhongwen() {
                return zhongwen;
            }

            public void setZhongwen(String zhongwen) {
                this.zhongwen = zhongwen;
            }

            public String getJing() {
                return jing;
            }

            public void setJing(String jing) {
                this.jing = jing;
            }

            public String getWei() {
                return wei;
            }

            public void setWei(String wei) {
                this.wei = wei;
            }

            public String getJianjie() {
                return jianjie;
            }

            public void setJianjie(String jianjie) {
                this.jianjie = jianjie;
            }

            public String getLiangdian() {
                return liangdian;
            }

            public void setLiangdian(String liangdian) {
                this.liangdian = liangdian;
            }

            public String getTese() {
                return tese;
            }

            public void setTese(String tese) {
                this.tese = tese;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getXuzhi() {
                return xuzhi;
            }

            public void setXuzhi(String xuzhi) {
                this.xuzhi = xuzhi;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getO() {
                return o;
            }

            public void setO(String o) {
                this.o = o;
            }

            public String getXianshi() {
                return xianshi;
            }

            public void setXianshi(String xianshi) {
                this.xianshi = xianshi;
            }

            public String getGetui() {
                return getui;
            }

            public void setGetui(String getui) {
                this.getui = getui;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTiqian() {
                return tiqian;
            }

            public void setTiqian(String tiqian) {
                this.tiqian = tiqian;
            }

            public String getTianshu() {
                return tianshu;
            }

            public void setTianshu(String tianshu) {
                this.tianshu = tianshu;
            }

            public String getWan() {
                return wan;
            }

            public void setWan(String wan) {
                this.wan = wan;
            }

            public String getZibiaoid() {
                return zibiaoid;
            }

            public void setZibiaoid(String zibiaoid) {
                this.zibiaoid = zibiaoid;
            }

            public String getJichuid() {
                return jichuid;
            }

            public void setJichuid(String jichuid) {
                this.jichuid = jichuid;
            }

            public String getJichutianid() {
                return jichutianid;
            }

            public void setJichutianid(String jichutianid) {
                this.jichutianid = jichutianid;
            }

            public String getZhongdengid() {
                return zhongdengid;
            }

            public void setZhongdengid(String zhongdengid) {
                this.zhongdengid = zhongdengid;
            }

            public String getZhongdengtianid() {
                return zhongdengtianid;
            }

            public void setZhongdengtianid(String zhongdengtianid) {
                this.zhongdengtianid = zhongdengtianid;
            }

            public String getGaojiid() {
                return gaojiid;
            }

            public void setGaojiid(String gaojiid) {
                this.gaojiid = gaojiid;
            }

            public String getGaojitianid() {
                return gaojitianid;
            }

            public void setGaojitianid(String gaojitianid) {
                this.gaojitianid = gaojitianid;
            }

            public String getQidian() {
                return qidian;
            }

            public void setQidian(String qidian) {
                this.qidian = qidian;
            }

            public String getZhongdian() {
                return zhongdian;
            }

            public void setZhongdian(String zhongdian) {
                this.zhongdian = zhongdian;
            }

            public String getBiaoqian() {
                return biaoqian;
            }

            public void setBiaoqian(String biaoqian) {
                this.biaoqian = biaoqian;
            }

            public String getHetongid() {
                return hetongid;
            }

            public void setHetongid(String hetongid) {
                this.hetongid = hetongid;
            }

            public String getZuiduo() {
                return zuiduo;
            }

            public void setZuiduo(String zuiduo) {
                this.zuiduo = zuiduo;
            }

            public String getZuishao() {
                return zuishao;
            }

            public void setZuishao(String zuishao) {
                this.zuishao = zuishao;
            }

            public String getIspintuan() {
                return ispintuan;
            }

            public void setIspintuan(String ispintuan) {
                this.ispintuan = ispintuan;
            }
        }
    }
}
