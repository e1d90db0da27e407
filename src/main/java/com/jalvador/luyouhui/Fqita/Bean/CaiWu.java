/*
 * Plain data holder for one accounting entry. Every field is a String, including the amounts and
 * the status codes, and each setter overwrites its field without any check. Callers must parse
 * strings such as "120.50" before doing arithmetic and must allow for null on any field that was
 * never set.
 */
package com.jalvador.luyouhui.Fqita.Bean;

public class CaiWu {
    /**
     * Holds a time value as text; the class neither parses nor formats it.
     */
    private String shouldTime;//记账时间
    private String total;//总收入/支出/待支付
    private String sDiffMoney;//实付差额
    private String shouldMoneyID;//应付账款ID
    private String shouldUID;//应付账款用户ID
    private String shouldName;//项目名称
    /**
     * The codes are stored as text, so compare with "1", "2" or "3", not with numbers.
     */
    private String shouldType;//状态    1、待支付  2、实收(入账)  3、支出 (出账)
    /**
     * Holds a numeric value as text; for example "300.00" must be parsed before it can be compared
     * with havaMoney.
     */
    private String money;//合计金额
    /**
     * Holds status text as it was set; nothing here keeps it consistent with shouldType.
     */
    private String shouldStatus;//待支付状态 ：未收、未付，已收、已付
    private String havaMoney;//已支付金额
    private String remark;//备注
    private String userName;
    private String diffMoney;//实收差额
    private String department;//车队
    public String getTotal() {
        return total;
    }
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The accessor names follow the field name sDiffMoney, which is why the lowercase s comes
     * after get.
     */
    public String getsDiffMoney() {
        return sDiffMoney;
    }

    public void setsDiffMoney(String sDiffMoney) {
        this.sDiffMoney = sDiffMoney;
    }

    public String getShouldMoneyID() {
        return shouldMoneyID;
    }

    public void setShouldMoneyID(String shouldMoneyID) {
        this.shouldMoneyID = shouldMoneyID;
    }

    public String getShouldTime() {
        return shouldTime;
    }

    public void setShouldTime(String shouldTime) {
        this.shouldTime = shouldTime;
    }

    public String getShouldUID() {
        return shouldUID;
    }

    public void setShouldUID(String shouldUID) {
        this.shouldUID = shouldUID;
    }

    public String getShouldName() {
        return shouldName;
    }

    public void setShouldName(String shouldName) {
        this.shouldName = shouldName;
    }

    public String getShouldType() {
        return shouldType;
    }

    public void setShouldType(String shouldType) {
        this.shouldType = shouldType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getShouldStatus() {
        return shouldStatus;
    }

    public void setShouldStatus(String shouldStatus) {
        this.shouldStatus = shouldStatus;
    }

    public String getHavaMoney() {
        return havaMoney;
    }

    public void setHavaMoney(String havaMoney) {
        this.havaMoney = havaMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Paired with sDiffMoney; the two hold separate difference values and nothing here links them.
     */
    public String getDiffMoney() {
        return diffMoney;
    }

    public void setDiffMoney(String diffMoney) {
        this.diffMoney = diffMoney;
    }
}
