/*
 * A greenDAO entity with one row per stored consultation. The two account strings identify the
 * conversation, and the house fields record the project asked about. ChatConsultHouseDao maps each
 * field to a column in declaration order.
 */
package com.galvibex.effectsoftware.data.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 云信会话中访客咨询的楼盘：当前账号 curAccount 与访客 consultantAccount 的会话，最近一次咨询的楼盘。
 */
@Entity
public class ChatConsultHouse {

    /**
     * Null until saved; the DAO fills it with the row id after the insert.
     */
    @Id
    private Long id;
    private String curAccount; // 当前登录的云信账号
    private String consultantAccount; // 访客的云信账号
    /**
     * Primitive, so it is 0 when unset, and it is stored in a NOT NULL column.
     */
    private long houseId; // 楼盘id
    private String houseName; // 楼盘名称

    /**
     * The argument order matches the column order the DAO reads from a cursor.
     */
    public ChatConsultHouse(Long id, String curAccount, String consultantAccount, long houseId, String houseName) {
        this.id = id;
        this.curAccount = curAccount;
        this.consultantAccount = consultantAccount;
        this.houseId = houseId;
        this.houseName = houseName;
    }

    public ChatConsultHouse() {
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

    public long getHouseId() {
        return this.houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return this.houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
