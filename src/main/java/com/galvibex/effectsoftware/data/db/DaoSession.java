/*
 * Builds one database session that owns a DAO for each of the five entity tables and hands them
 * out through getters. The constructor works in a fixed order. First it takes each DAO's config
 * from the map, clones it and gives the clone an identity scope of the requested type. Next it
 * creates each DAO on its clone with this session. Last it registers each DAO under its entity
 * class. The session keeps the same config objects the DAOs were built with, so clear() empties
 * the caches those DAOs use. Every one of the five configs must be present in the map before
 * construction.
 */
package com.galvibex.effectsoftware.data.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the app database: one DAO per entity, registered so that the session's generic
 * insert/queryRaw/deleteAll calls reach them. Written by hand in the form greenDAO 3.3 generates
 * (the generator does not run in this build); keep it in step with the entities and DAOs.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, kept after construction so that clear() can reach the identity scope
     * each DAO was built with.
     */
    private final DaoConfig chatConsultHouseDaoConfig;
    private final DaoConfig customerSearchDaoConfig;
    private final DaoConfig secondHouseSearchDaoConfig;
    private final DaoConfig pairInfoDaoConfig;
    private final DaoConfig receivedInfoDaoConfig;

    private final ChatConsultHouseDao chatConsultHouseDao;
    private final CustomerSearchDao customerSearchDao;
    private final SecondHouseSearchDao secondHouseSearchDao;
    private final PairInfoDao pairInfoDao;
    private final ReceivedInfoDao receivedInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A missing map entry makes get return null, and clone then throws a NullPointerException.
        // The scope is set up on the clone, so it belongs to this session's config and not to the
        // map's entry.
        chatConsultHouseDaoConfig = daoConfigMap.get(ChatConsultHouseDao.class).clone();
        chatConsultHouseDaoConfig.initIdentityScope(type);

        customerSearchDaoConfig = daoConfigMap.get(CustomerSearchDao.class).clone();
        customerSearchDaoConfig.initIdentityScope(type);

        secondHouseSearchDaoConfig = daoConfigMap.get(SecondHouseSearchDao.class).clone();
        secondHouseSearchDaoConfig.initIdentityScope(type);

        pairInfoDaoConfig = daoConfigMap.get(PairInfoDao.class).clone();
        pairInfoDaoConfig.initIdentityScope(type);

        receivedInfoDaoConfig = daoConfigMap.get(ReceivedInfoDao.class).clone();
        receivedInfoDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope, and each DAO is
        // given this session.
        chatConsultHouseDao = new ChatConsultHouseDao(chatConsultHouseDaoConfig, this);
        customerSearchDao = new CustomerSearchDao(customerSearchDaoConfig, this);
        secondHouseSearchDao = new SecondHouseSearchDao(secondHouseSearchDaoConfig, this);
        pairInfoDao = new PairInfoDao(pairInfoDaoConfig, this);
        receivedInfoDao = new ReceivedInfoDao(receivedInfoDaoConfig, this);

        // Registration links each entity class to its DAO. The session's generic calls, such as
        // insert, can only handle entity classes registered here.
        registerDao(ChatConsultHouse.class, chatConsultHouseDao);
        registerDao(CustomerSearch.class, customerSearchDao);
        registerDao(SecondHouseSearch.class, secondHouseSearchDao);
        registerDao(PairInfo.class, pairInfoDao);
        registerDao(ReceivedInfo.class, receivedInfoDao);
    }
    
    /**
     * Empties the identity scope of all five configs, so objects cached by any DAO are dropped.
     * Rows in the database are not touched.
     */
    public void clear() {
        chatConsultHouseDaoConfig.clearIdentityScope();
        customerSearchDaoConfig.clearIdentityScope();
        secondHouseSearchDaoConfig.clearIdentityScope();
        pairInfoDaoConfig.clearIdentityScope();
        receivedInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same DAO instance that was created in the constructor on every call.
     */
    public ChatConsultHouseDao getChatConsultHouseDao() {
        return chatConsultHouseDao;
    }

    public CustomerSearchDao getCustomerSearchDao() {
        return customerSearchDao;
    }

    public SecondHouseSearchDao getSecondHouseSearchDao() {
        return secondHouseSearchDao;
    }

    public PairInfoDao getPairInfoDao() {
        return pairInfoDao;
    }

    public ReceivedInfoDao getReceivedInfoDao() {
        return receivedInfoDao;
    }

}
