/*
 * Plain mutable row object for the SECOND_HOUSE_SEARCH table, read and written by
 * SecondHouseSearchDao. The @Property annotations keep the userId and content columns named
 * exactly userId and content. LAST_UPDATE_TIME, by contrast, follows the upper-case default, so
 * SQL must use both naming styles.
 */
package com.galvibex.effectsoftware.data.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 二手房（小区）搜索历史，按用户保存；查询语句直接用列名 userId 与 content。
 */
@Entity
public class SecondHouseSearch {

    /**
     * Null until the object is stored. The DAO's hasKey tests it, and updateKeyAfterInsert fills
     * it.
     */
    @Id
    private Long id;
    @Property(nameInDb = "userId")
    private String userId; // 用户id
    @Property(nameInDb = "content")
    private String content; // 搜索词
    /**
     * Primitive long, so its column is NOT NULL, and an unset time is stored as 0.
     */
    private long lastUpdateTime; // 保存时间（毫秒）

    public SecondHouseSearch(Long id, String userId, String content, long lastUpdateTime) {
        this.id = id;
        this.userId = userId;
        this.content = content;
        this.lastUpdateTime = lastUpdateTime;
    }

    public SecondHouseSearch() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
