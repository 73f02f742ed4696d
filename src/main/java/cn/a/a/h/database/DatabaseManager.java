/*
 * Opens the kf_ebao.db database lazily, one time, through DbOpenHelper. It keeps the DaoMaster,
 * the default DaoSession and the SQLiteDatabase in static fields, so later calls return the same
 * objects and ignore their context argument.
 */
package cn.a.a.h.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import cn.a.a.h.dao.DaoMaster;
import cn.a.a.h.dao.DaoSession;

public class DatabaseManager {

    public static final String DB_NAME = "kf_ebao.db";

    private static DaoMaster daoMaster;

    private static DaoSession daoSession;

    public static SQLiteDatabase database;


    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // 初始化数据库
            DbOpenHelper openHelper = new DbOpenHelper(context, DB_NAME, null);
            // getWritableDatabase runs OpenHelper.onCreate, which creates both tables, the first
            // time the database file is made.
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        }
        return daoMaster;
    }


    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }


    public static SQLiteDatabase getDatabase(Context context) {
        if (database == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            // This is the same handle the DaoMaster was built on, so it is shared with every
            // session it creates.
            database = daoMaster.getDatabase();
        }
        return database;
    }
    
}
