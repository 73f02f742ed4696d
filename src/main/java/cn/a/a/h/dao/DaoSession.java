/*
 * Holds one DAO per entity for a single session, built from the configs that DaoMaster registered.
 * Each config is cloned before its identity scope is set, so sessions with different scope types
 * keep separate entity caches. registerDao links each entity class to its DAO for the generic
 * session calls.
 */
package cn.a.a.h.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig parentRecordDaoConfig;
    private final DaoConfig childRecordDaoConfig;

    private final ParentRecordDao parentRecordDao;
    private final ChildRecordDao childRecordDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, and the clone call
        // then throws.
        parentRecordDaoConfig = daoConfigMap.get(ParentRecordDao.class).clone();
        parentRecordDaoConfig.initIdentityScope(type);

        childRecordDaoConfig = daoConfigMap.get(ChildRecordDao.class).clone();
        childRecordDaoConfig.initIdentityScope(type);

        parentRecordDao = new ParentRecordDao(parentRecordDaoConfig, this);
        childRecordDao = new ChildRecordDao(childRecordDaoConfig, this);

        registerDao(ParentRecord.class, parentRecordDao);
        registerDao(ChildRecord.class, childRecordDao);
    }

    /**
     * Empties the cached entities of both DAOs, so later loads read from the database again.
     */
    public void clearIdentityScopes() {
        parentRecordDaoConfig.getIdentityScope().clear();
        childRecordDaoConfig.getIdentityScope().clear();
    }

    public ParentRecordDao getParentRecordDao() {
        return parentRecordDao;
    }

    public ChildRecordDao getChildRecordDao() {
        return childRecordDao;
    }

}
