/*
 * Plain mutable row object for the RECEIVED_INFO table, read and written by ReceivedInfoDao. Every
 * field is a nullable object type, so any column may hold NULL in the database, and
 * ReceivedInfoDao checks each one before binding or reading it. The id is null for an unsaved
 * object and is set by the DAO after an insert.
 */
package com.galvibex.effectsoftware.data.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 云信会话中访客的资料：当前账号 curAccount 下访客 consultantAccount 的昵称与头像。
 */
@Entity
public class ReceivedInfo {

    /**
     * Null until the object is stored. ReceivedInfoDao.hasKey tests it, and updateKeyAfterInsert
     * fills it with the new row id.
     */
    @Id
    private Long id;
    private String curAccount; // 当前登录的云信账号
    private String consultantAccount; // 访客的云信账号
    private String mobile; // 访客手机号
    private String fromNick; // 访客昵称
    private String faceImage; // 访客头像

    /**
     * The argument order matches the table's column order. ReceivedInfoDao.readEntity depends on
     * this when it passes cursor columns offset+0 to offset+5 straight into this constructor.
     */
    public ReceivedInfo(Long id, String curAccount, String consultantAccount, String mobile, String fromNick, String faceImage) {
        this.id = id;
        this.curAccount = curAccount;
        this.consultantAccount = consultantAccount;
        this.mobile = mobile;
        this.fromNick = fromNick;
        this.faceImage = faceImage;
    }

    /**
     * Leaves every field null, including the id, so a new object is treated as not yet stored.
     */
    public ReceivedInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCurAccount() {
        return this.curAccount;
    }

    public void setCurAccount(String curAccount) {
        this.curAccount = curAccount;
    }

    public String getConsultantAccount() {
        return this.consultantAccount;
    }

    public void setConsultantAccount(String consultantAccount) {
        this.consultantAccount = consultantAccount;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFromNick() {
        return this.fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getFaceImage() {
        return this.faceImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }
}
