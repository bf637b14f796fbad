package com.galvibex.effectsoftware.data.db;

import com.galvibex.effectsoftware.common.GlobalApp;

/**
 * Access point to the database for code that has no Application at hand (the IM helpers):
 * hands out the session GlobalApp opened in onCreate (database effect.db), so it returns null
 * before GlobalApp.onCreate has run.
 */
public class DaoFacade {

    private static final DaoFacade sInstance = new DaoFacade();

    public static DaoFacade getInstance() {
        return sInstance;
    }

    private DaoFacade() {
    }

    public DaoSession getHecDaoSession() {
        return GlobalApp.getInstance().getDaoSession();
    }
}
