/*
 * Data holder for one ride order: passenger, addresses, timing, fare, payment, driver and GPS
 * details. Every field is a private String reached through a matching getter and setter, and no
 * method checks or converts its value. Unlike the other beans it does not implement Serializable,
 * so it cannot go through Java serialization as it stands. Callers that compute fares or distances
 * must parse fields such as TotalFee, Mileage and WaitHours first, and must handle null for any
 * field that was never set.
 */
package com.jalvador.luyouhui.Fqita.Bean;

/**
 * 订单
 */

public class OrderList {
    /**
     * Free text stored as it was set; nothing here reads it back into the fare fields.
     */
    private String jifeibeizhu;//计费备注
    private String ordernum;//单号
    /**
     * Stored as text; the class defines no set of allowed states.
     */
    private String orderState;//订单状态
    private String name;//乘车人
    private String callphone;//乘车人号码
    private String remark;//备注
    /**
     * The capitalised Time field is read by getTime and written by setTime.
     */
    private String Time;//下单时间
    private String startAddress;//起点地址
    private String stopAddress;//目的地方地址
    private String orderSource;//订单来源
    /**
     * Has no comment like its neighbours and is separate from PayState; nothing here links the
     * two.
     */
    private String settleState;
    private String id;

    /**
     * The accessors come before the PayState field they use; field order does not change their
     * behaviour.
     */
    public String getPayState() {
        return PayState;
    }

    public void setPayState(String payState) {
        PayState = payState;
    }

    /**
     * Stored as text; the class does not say which string values count as paid.
     */
    private String PayState;//是否支付
    private String WaitHours;//等待时长
    /**
     * Numeric values such as Mileage and TotalFee are strings, so "12.5" must be parsed before any
     * arithmetic.
     */
    private String Mileage;//里程
    private String TotalFee;//总价格
    private String StopTime;//到达目的地时间
    private String DriverNum;//司机编号
    private String driverCellPhone;//司机电话
    /**
     * Despite the name, the existing comment marks this as the driver's name, separate from the
     * passenger name field.
     */
    private String ClientName;//司机姓名
    /**
     * The three GPS fields are plain strings; no coordinate parsing or format check happens in
     * this class.
     */
    private String lastGps;//司机最后位置
    private String starGps;//司机开始行程位置
    private String stopGps;//司机结束行程位置
    /**
     * These three fields have no comments; each is reached only through its accessor pair below.
     */
    private String Zhehoujine;
    private String Zhekoujine;
    private String Zhekou;

    public String getZhehoujine() {
        return Zhehoujine;
    }

    public void setZhehoujine(String zhehoujine) {
        Zhehoujine = zhehoujine;
    }

    public String getZhekoujine() {
        return Zhekoujine;
    }

    public void setZhekoujine(String zhekoujine) {
        Zhekoujine = zhekoujine;
    }

    public String getZhekou() {
        return Zhekou;
    }

    public void setZhekou(String zhekou) {
        Zhekou = zhekou;
    }

    public String getJifeibeizhu() {
        return jifeibeizhu;
    }

    public void setJifeibeizhu(String jifeibeizhu) {
        this.jifeibeizhu = jifeibeizhu;
    }

    /**
     * Returns the order source exactly as stored.
     */
    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getWaitHours() {
        return WaitHours;
    }

    public void setWaitHours(String waitHours) {
        WaitHours = waitHours;
    }

    public String getMileage() {
        return Mileage;
    }

    public void setMileage(String mileage) {
        Mileage = mileage;
    }

    public String getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(String totalFee) {
        TotalFee = totalFee;
    }

    public String getStopTime() {
        return StopTime;
    }

    public void setStopTime(String stopTime) {
        StopTime = stopTime;
    }

    public String getDriverNum() {
        return DriverNum;
    }

    public void setDriverNum(String driverNum) {
        DriverNum = driverNum;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getLastGps() {
        return lastGps;
    }

    public void setLastGps(String lastGps) {
        this.lastGps = lastGps;
    }

    public String getDriverCellPhone() {
        return driverCellPhone;
    }

    public void setDriverCellPhone(String driverCellPhone) {
        this.driverCellPhone = driverCellPhone;
    }

    /**
     * Returns the passenger number, which is separate from driverCellPhone.
     */
    public String getCallphone() {
        return callphone;
    }

    public void setCallphone(String callphone) {
        this.callphone = callphone;
    }

    public String getStarGps() {
        return starGps;
    }

    public void setStarGps(String starGps) {
        this.starGps = starGps;
    }

    public String getStopGps() {
        return stopGps;
    }

    public void setStopGps(String stopGps) {
        this.stopGps = stopGps;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getSettleState() {
        return settleState;
    }

    public void setSettleState(String settleState) {
        this.settleState = settleState;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStopAddress() {
        return stopAddress;
    }

    public void setStopAddress(String stopAddress) {
        this.stopAddress = stopAddress;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    /**
     * id has no comment and is separate from ordernum; both are strings set independently.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
