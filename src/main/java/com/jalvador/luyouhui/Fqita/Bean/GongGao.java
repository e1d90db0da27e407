/*
 * Serializable holder of many String fields plus one boolean selection flag, with no logic beyond
 * accessors. Each getter returns exactly one field and each setter overwrites exactly one field
 * without checks. The fields fall into groups by naming style: lowercase pinyin-style names,
 * lowercase English names such as title and content, and a capitalised block running from Day to
 * UpTime. String and boolean are both serializable, so default Java serialization covers every
 * field. Only content, title, type, releasetime, state and id are public, so only those six can be
 * read or written without accessors.
 */
package com.jalvador.luyouhui.Fqita.Bean;

import java.io.Serializable;

/**
 * 公告实体类
 */

public class GongGao implements Serializable {
    /**
     * Private fields here are reached only through the accessors that follow.
     */
    private String log;
    private String lianjie;
    private String kewan;
    private String chaoshi;
    private String status;
    private String biaoti;
    private String haibao;
    private String title1;
    private String title2;
    private String fenxiang1;
    private String fenxiang2;
    private String image1;
    private String image2;
    private String name;
    private String phone;
    private String pid;
    private String leixing;
    /**
     * Public, so callers may set it directly or through setContent; both routes change the same
     * field.
     */
    public String content;

    /**
     * Reads title, which is declared just below; title1 and title2 are separate fields with their
     * own accessors.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared after its accessors; field order in the source has no effect on their behaviour.
     */
    public String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the release time exactly as stored; no parsing or formatting happens here.
     */
    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String type;
    public String releasetime;
    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getLianjie() {
        return lianjie;
    }

    public void setLianjie(String lianjie) {
        this.lianjie = lianjie;
    }

    public String getKewan() {
        return kewan;
    }

    public void setKewan(String kewan) {
        this.kewan = kewan;
    }

    public String getChaoshi() {
        return chaoshi;
    }

    public void setChaoshi(String chaoshi) {
        this.chaoshi = chaoshi;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBiaoti() {
        return biaoti;
    }

    public void setBiaoti(String biaoti) {
        this.biaoti = biaoti;
    }

    public String getHaibao() {
        return haibao;
    }

    public void setHaibao(String haibao) {
        this.haibao = haibao;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getFenxiang1() {
        return fenxiang1;
    }

    public void setFenxiang1(String fenxiang1) {
        this.fenxiang1 = fenxiang1;
    }

    public String getFenxiang2() {
        return fenxiang2;
    }

    public void setFenxiang2(String fenxiang2) {
        this.fenxiang2 = fenxiang2;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getDay() {
        return Day;
    }

    /**
     * The parameter is lowercase and the field is capitalised, so Day = day assigns the field
     * without needing this.
     */
    public void setDay(String day) {
        Day = day;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    /**
     * Returns the capitalised Money field; this class has no lowercase money field.
     */
    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getKeyNum() {
        return KeyNum;
    }

    public void setKeyNum(String keyNum) {
        KeyNum = keyNum;
    }

    public String getDriverKeyNum() {
        return DriverKeyNum;
    }

    public void setDriverKeyNum(String driverKeyNum) {
        DriverKeyNum = driverKeyNum;
    }

    /**
     * FundNum, FundType, FundSum and FundState are independent strings; nothing checks that they
     * agree with each other.
     */
    public String getFundNum() {
        return FundNum;
    }

    public void setFundNum(String fundNum) {
        FundNum = fundNum;
    }

    public String getTranType() {
        return TranType;
    }

    public void setTranType(String tranType) {
        TranType = tranType;
    }

    public String getFundType() {
        return FundType;
    }

    public void setFundType(String fundType) {
        FundType = fundType;
    }

    public String getFundSum() {
        return FundSum;
    }

    public void setFundSum(String fundSum) {
        FundSum = fundSum;
    }

    public String getFundState() {
        return FundState;
    }

    public void setFundState(String fundState) {
        FundState = fundState;
    }

    /**
     * Backed by the capitalised Remark field, which is separate from any remark field in other
     * beans.
     */
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getRecordMan() {
        return RecordMan;
    }

    public void setRecordMan(String recordMan) {
        RecordMan = recordMan;
    }

    public String getUpTime() {
        return UpTime;
    }

    public void setUpTime(String upTime) {
        UpTime = upTime;
    }

    /**
     * The capitalised block from Day to UpTime is private and is reached only through the
     * accessors above.
     */
    private String Day;
    private String Month;
    private String Count;
    private String Money;
    private String Year;

    private String KeyNum;
    private String DriverKeyNum;
    private String FundNum;
    private String TranType;
    private String FundType;
    private String FundSum;
    private String FundState;
    private String Remark;
    private String RecordMan;
    private String UpTime;
    /**
     * Lowercase time is a different field from UpTime and from releasetime.
     */
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Public, so setState and direct assignment have the same effect.
     */
    public String state;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Public and declared after its accessors; getId and setId read and write this same field.
     */
    public String id;


    /**
     * Starts false for every new instance; it is the only non-String field and the only one with a
     * default value.
     */
    private boolean isCheck = false;
    /**
     * Boolean accessors use the is and set pattern, so the pair is isCheck and setCheck rather
     * than getCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }
    public void setCheck(boolean check) {
        isCheck = check;
    }

}
