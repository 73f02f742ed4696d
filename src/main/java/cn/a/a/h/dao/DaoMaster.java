/*
 * Defines schema version 1 of the database with the parent and child tables, and creates
 * DaoSession objects over an open SQLiteDatabase. OpenHelper creates both tables when Android
 * first creates the database file. The DaoMaster constructor registers both DAO classes so that
 * their configs are in daoConfigMap for each new session.
 */
package cn.a.a.h.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    
    private static final int SCHEMA_VERSION = 1;
    
    /**
     * Creates underlying database table using DAOs.
     */
    private static void createAllTables(SQLiteDatabase db) {
        cn.a.a.h.dao.ParentRecordDao.createTable(db, false);
        cn.a.a.h.dao.ChildRecordDao.createTable(db, false);
    }
    
    /**
     * Drops underlying database table using DAOs.
     */
    private static void dropAllTables(SQLiteDatabase db) {
        cn.a.a.h.dao.ParentRecordDao.dropTable(db, true);
        cn.a.a.h.dao.ChildRecordDao.dropTable(db, true);
    }
    
    /**
     * On a version change this helper drops both tables and builds them again, so all stored rows
     * are lost.
     */
    private static class DevOpenHelper extends OpenHelper {
        
        public DevOpenHelper(android.content.Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db);
            onCreate(db);
        }
        
    }
    
    /**
     * Calls {@link #createAllTables(SQLiteDatabase)} in {@link OpenHelper#onCreate(SQLiteDatabase)}
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SCHEMA_VERSION is passed to SQLiteOpenHelper, which calls onUpgrade when a stored
            // database has a lower version.
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db);
        }
        
    }
    
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here, because DaoSession looks up its config by class
        // and clones it.
        registerDaoClass(cn.a.a.h.dao.ParentRecordDao.class);
        registerDaoClass(cn.a.a.h.dao.ChildRecordDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The no-argument form uses the Session identity scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
