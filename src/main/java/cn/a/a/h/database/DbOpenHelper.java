package cn.a.a.h.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import cn.a.a.h.dao.DaoMaster;

/**
 * App open helper; its onUpgrade does nothing, so raising SCHEMA_VERSION keeps old tables
 * unchanged and migrations must go here.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {


    /**
     * Creates a new database friendly openHelper.
     * @param context   The context needed to open the database.
     * @param name      The name of the database to open.
     * @param factory   factory to use for creating cursor, usually null.
     */
    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
