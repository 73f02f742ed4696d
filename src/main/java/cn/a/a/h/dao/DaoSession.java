package cn.a.a.h.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * One session holds its own config copies and DAO instances for both record types.
 */
public class DaoSession extends a.a.a.c_2 {

    private final a.a.a.c.a_2 parentRecordDaoConfig;
    private final a.a.a.c.a_2 childRecordDaoConfig;

    private final ParentRecordDao parentRecordDao;
    private final ChildRecordDao childRecordDao;

    public DaoSession(SQLiteDatabase db, a.a.a.b.d type,
                      Map<Class<? extends a.a.a.a_2<?, ?>>, a.a.a.c.a_2> daoConfigMap) {
        super(db);

        // Copies the shared config so setting this session's scope type leaves other sessions
        // unaffected; a DAO missing from the map gives a NullPointerException here.
        parentRecordDaoConfig = daoConfigMap.get(ParentRecordDao.class).a();
        parentRecordDaoConfig.a(type);

        childRecordDaoConfig = daoConfigMap.get(ChildRecordDao.class).a();
        childRecordDaoConfig.a(type);

        parentRecordDao = new ParentRecordDao(parentRecordDaoConfig, this);
        childRecordDao = new ChildRecordDao(childRecordDaoConfig, this);

        a(ParentRecord.class, parentRecordDao);
        a(ChildRecord.class, childRecordDao);
    }

    public void clearIdentityScopes() {
        // Clears cached entities in both DAOs so later reads come from the database.
        parentRecordDaoConfig.b().a();
        childRecordDaoConfig.b().a();
    }

    public ParentRecordDao getParentRecordDao() {
        return parentRecordDao;
    }

    public ChildRecordDao getChildRecordDao() {
        return childRecordDao;
    }

}
