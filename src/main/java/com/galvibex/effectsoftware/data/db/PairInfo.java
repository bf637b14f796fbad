/*
 * Holds one row of the PAIR_INFO key-value table as a plain mutable object. PairInfoDao fills it
 * from a cursor and binds its fields into statements.
 */
package com.galvibex.effectsoftware.data.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 键值缓存，例如 key "quick_reply" 保存快捷回复列表的 JSON。
 */
@Entity
public class PairInfo {

    /**
     * Null for an object not yet stored. PairInfoDao.hasKey tests this, and updateKeyAfterInsert
     * fills it with the new row id.
     */
    @Id
    private Long id;
    private String key; // 键
    private String value; // 值
    /**
     * Primitive long, so the column is NOT NULL, and a time that was never set is saved as 0.
     */
    private long lastUpdateTime; // 保存时间（毫秒）

    public PairInfo(Long id, String key, String value, long lastUpdateTime) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.lastUpdateTime = lastUpdateTime;
    }

    public PairInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
