/*
 * Mutable holder for one record of string-valued properties, each read and written only through a
 * plain getter and setter with no validation, parsing or defaulting.
 */
package com.jalvador.luyouhui.bean;

public class XiaJiBean {
    /**
     * Every field is a String that starts as null, including ones named like times, flags or
     * counts, so callers must null-check and parse values themselves; an unset field reads as
     * null, not as an empty string.
     */
    private String zid;
    private String openid;
    private String keynum;
    private String accountname;
    private String basekeynum;
    /**
     * The parent_ and allpath_ fields are separate strings with no link between them, so setting
     * one never updates another and keeping them consistent is the caller's job.
     */
    private String parent_baseid;
    private String parent_basekeynum;
    private String allpath_basekeynum;
    private String parent_keynum;
    private String allpath_keynum;
    private String accountrealname;
    private String accountphone;
    private String accountnum;
    private String accountpassword;
    /**
     * roleidlist, rolekeylist and purviewlist are single strings, not collections, so any
     * separators inside the text must be split by the caller.
     */
    private String roleidlist;
    private String rolekeylist;
    private String purviewlist;
    /**
     * cre_time and up_time are plain text, so comparing them with compareTo follows time order
     * only when every value has the same fixed-width format; for example "9" sorts after "10".
     */
    private String cre_time;
    private String cre_name;
    private String up_time;
    private String up_name;
    /**
     * isdel is text rather than a boolean, so test it with equals against the value the data
     * source sends.
     */
    private String isdel;
    private String theme;
    private String orgkeynum;
    private String orgid;
    private String o;
    private String remark;
    private String tablename;
    private String weburl;
    private String glurl;
    private String qufen;
    private String jing;
    private String wei;
    private String zhongwen;
    private String weixin;
    private String yongjin;
    private String xuyong;
    private String daoqiri;
    private String yinhangka;
    private String kaihuren;
    /**
     * is_goumai is also text despite its is_ prefix; no boolean conversion happens anywhere in
     * this class.
     */
    private String is_goumai;
    private String equipment;
    private String time;
    private String img;
    private String gaozhi;
    private String lurong;
    private String xiaofeiquan;
    private String jibieid;
    private String shangjikey;
    private String nickname;
    private String reg_address;
    private String sex;
    private String  nianling;
    private String riqi;
    private String xingzuo;
    private String xingqu;
    private String geqian;
    private String cishu;
    private String luxian;
    private String dongyong;
    private String quxian;
    private String renshu;

    /**
     * Reads account_id, which is declared after this accessor pair; Java lets methods use a field
     * declared later in the class body.
     */
    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it behaves the same way
     * and stays null until setAccount_id runs.
     */
    private String account_id;
    /**
     * Like every getter in this class, returns the field's current value, or null if its setter
     * has not yet run.
     */
    public String getZid() {
        return zid;
    }

    /**
     * Like every setter in this class, stores the argument as given, null included, and returns
     * void, so setter calls cannot be chained.
     */
    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getKeynum() {
        return keynum;
    }

    public void setKeynum(String keynum) {
        this.keynum = keynum;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getBasekeynum() {
        return basekeynum;
    }

    public void setBasekeynum(String basekeynum) {
        this.basekeynum = basekeynum;
    }

    public String getParent_baseid() {
        return parent_baseid;
    }

    public void setParent_baseid(String parent_baseid) {
        this.parent_baseid = parent_baseid;
    }

    public String getParent_basekeynum() {
        return parent_basekeynum;
    }

    public void setParent_basekeynum(String parent_basekeynum) {
        this.parent_basekeynum = parent_basekeynum;
    }

    public String getAllpath_basekeynum() {
        return allpath_basekeynum;
    }

    public void setAllpath_basekeynum(String allpath_basekeynum) {
        this.allpath_basekeynum = allpath_basekeynum;
    }

    public String getParent_keynum() {
        return parent_keynum;
    }

    public void setParent_keynum(String parent_keynum) {
        this.parent_keynum = parent_keynum;
    }

    public String getAllpath_keynum() {
        return allpath_keynum;
    }

    public void setAllpath_keynum(String allpath_keynum) {
        this.allpath_keynum = allpath_keynum;
    }

    public String getAccountrealname() {
        return accountrealname;
    }

    public void setAccountrealname(String accountrealname) {
        this.accountrealname = accountrealname;
    }

    public String getAccountphone() {
        return accountphone;
    }

    public void setAccountphone(String accountphone) {
        this.accountphone = accountphone;
    }

    public String getAccountnum() {
        return accountnum;
    }

    public void setAccountnum(String accountnum) {
        this.accountnum = accountnum;
    }

    public String getAccountpassword() {
        return accountpassword;
    }

    public void setAccountpassword(String accountpassword) {
        this.accountpassword = accountpassword;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getRoleidlist() {
        return roleidlist;
    }

    public void setRoleidlist(String roleidlist) {
        this.roleidlist = roleidlist;
    }

    public String getRolekeylist() {
        return rolekeylist;
    }

    public void setRolekeylist(String rolekeylist) {
        this.rolekeylist = rolekeylist;
    }

    public String getPurviewlist() {
        return purviewlist;
    }

    public void setPurviewlist(String purviewlist) {
        this.purviewlist = purviewlist;
    }

    public String getCre_time() {
        return cre_time;
    }

    public void setCre_time(String cre_time) {
        this.cre_time = cre_time;
    }

    public String getCre_name() {
        return cre_name;
    }

    public void setCre_name(String cre_name) {
        this.cre_name = cre_name;
    }

    public String getUp_time() {
        return up_time;
    }

    public void setUp_time(String up_time) {
        this.up_time = up_time;
    }

    public String getUp_name() {
        return up_name;
    }

    public void setUp_name(String up_name) {
        this.up_name = up_name;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getOrgkeynum() {
        return orgkeynum;
    }

    public void setOrgkeynum(String orgkeynum) {
        this.orgkeynum = orgkeynum;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getGlurl() {
        return glurl;
    }

    public void setGlurl(String glurl) {
        this.glurl = glurl;
    }

    public String getQufen() {
        return qufen;
    }

    public void setQufen(String qufen) {
        this.qufen = qufen;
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

    public String getZhongwen() {
        return zhongwen;
    }

    public void setZhongwen(String zhongwen) {
        this.zhongwen = zhongwen;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getYongjin() {
        return yongjin;
    }

    public void setYongjin(String yongjin) {
        this.yongjin = yongjin;
    }

    public String getXuyong() {
        return xuyong;
    }

    public void setXuyong(String xuyong) {
        this.xuyong = xuyong;
    }

    public String getDaoqiri() {
        return daoqiri;
    }

    public void setDaoqiri(String daoqiri) {
        this.daoqiri = daoqiri;
    }

    public String getYinhangka() {
        return yinhangka;
    }

    public void setYinhangka(String yinhangka) {
        this.yinhangka = yinhangka;
    }

    public String getKaihuren() {
        return kaihuren;
    }

    public void setKaihuren(String kaihuren) {
        this.kaihuren = kaihuren;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGaozhi() {
        return gaozhi;
    }

    public void setGaozhi(String gaozhi) {
        this.gaozhi = gaozhi;
    }

    public String getLurong() {
        return lurong;
    }

    public void setLurong(String lurong) {
        this.lurong = lurong;
    }

    public String getXiaofeiquan() {
        return xiaofeiquan;
    }

    public void setXiaofeiquan(String xiaofeiquan) {
        this.xiaofeiquan = xiaofeiquan;
    }

    public String getJibieid() {
        return jibieid;
    }

    public void setJibieid(String jibieid) {
        this.jibieid = jibieid;
    }

    public String getShangjikey() {
        return shangjikey;
    }

    public void setShangjikey(String shangjikey) {
        this.shangjikey = shangjikey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }



    public String getReg_address() {
        return reg_address;
    }

    public void setReg_address(String reg_address) {
        this.reg_address = reg_address;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNianling() {
        return nianling;
    }

    public void setNianling(String nianling) {
        this.nianling = nianling;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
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

    public String getCishu() {
        return cishu;
    }

    public void setCishu(String cishu) {
        this.cishu = cishu;
    }

    public String getLuxian() {
        return luxian;
    }

    public void setLuxian(String luxian) {
        this.luxian = luxian;
    }

    public String getIs_goumai() {
        return is_goumai;
    }

    public void setIs_goumai(String is_goumai) {
        this.is_goumai = is_goumai;
    }

    public String getDongyong() {
        return dongyong;
    }

    public void setDongyong(String dongyong) {
        this.dongyong = dongyong;
    }

    public String getQuxian() {
        return quxian;
    }

    public void setQuxian(String quxian) {
        this.quxian = quxian;
    }

    public String getRenshu() {
        return renshu;
    }

    public void setRenshu(String renshu) {
        this.renshu = renshu;
    }
}
