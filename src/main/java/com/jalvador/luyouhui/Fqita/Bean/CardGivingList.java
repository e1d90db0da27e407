/*
 * Serializable holder for one dispatch task and the person it belongs to. Its fields are public
 * and also have getters and setters, so direct field access and accessor calls read and write the
 * same storage. Every field is a String, which is serializable, so default Java serialization
 * handles the whole object. Status and reminder values are kept as text codes.
 */
package com.jalvador.luyouhui.Fqita.Bean;

import java.io.Serializable;

/**
 * 调度任务
 */
public class CardGivingList implements Serializable {
    public String taskID;//任务ID
    public String taskUID;//任务UserID
    /**
     * Valid codes are "0" to "3"; they are stored as strings, so compare with equals, not with ==.
     */
    public String taskStatus;//任务状态：0.待阅工可执行，1.执行中（已读），2.其他待处理 3.已完成（已读）
    public String taskContent;//任务内容
    /**
     * Uses "-1", "0" and "1"; a negative value is written as text here, so parse it before any
     * numeric comparison.
     */
    public String taskIsTom;//催办状态（-1，取消，0，无，1，已催办）
    public String taskResult;//任务结果
    /**
     * The score is text; parse it before adding or ranking scores.
     */
    public String taskScore;//考核分数
    public String taskAssess;//考核内容
    public String taskReadTime;
    public String taskResultTime;
    public String taskRead;

    public String getTaskID() {
        return taskID;
    }
    /**
     * total is declared further down the class; Java lets methods use a field that is declared
     * after them.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getTaskUID() {
        return taskUID;
    }

    public void setTaskUID(String taskUID) {
        this.taskUID = taskUID;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getTaskIsTom() {
        return taskIsTom;
    }

    public void setTaskIsTom(String taskIsTom) {
        this.taskIsTom = taskIsTom;
    }

    public String getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }

    public String getTaskScore() {
        return taskScore;
    }

    public void setTaskScore(String taskScore) {
        this.taskScore = taskScore;
    }

    public String getTaskAssess() {
        return taskAssess;
    }

    public void setTaskAssess(String taskAssess) {
        this.taskAssess = taskAssess;
    }

    public String getTaskReadTime() {
        return taskReadTime;
    }

    public void setTaskReadTime(String taskReadTime) {
        this.taskReadTime = taskReadTime;
    }

    public String getTaskRead() {
        return taskRead;
    }

    public void setTaskRead(String taskRead) {
        this.taskRead = taskRead;
    }

    public String getTaskResultTime() {
        return taskResultTime;
    }

    public void setTaskResultTime(String taskResultTime) {
        this.taskResultTime = taskResultTime;
    }
    /**
     * Backed by the userName field declared below, which is also public.
     */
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

    public String userName;//停车人员姓名
    public String department;//车队
    public String cellPhone;//手机号
    /**
     * Has no comment like its neighbours; it is reached through getTotal and setTotal near the top
     * of the class.
     */
    public String total;
    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    /**
     * The 2 is part of the name; there is no other task time field in this class.
     */
    public String taskTime2;//任务时间

    public String getTaskTime2() {
        return taskTime2;
    }

    public void setTaskTime2(String taskTime2) {
        this.taskTime2 = taskTime2;
    }
}
