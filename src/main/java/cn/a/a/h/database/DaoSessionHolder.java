/*
 * A lazy singleton that fetches the shared DaoSession from DatabaseManager on its first call. The
 * context passed on later calls is not used.
 */
package cn.a.a.h.database;

import android.content.Context;
import cn.a.a.h.dao.DaoSession;

public class DaoSessionHolder {
    
    private static DaoSessionHolder instance;
    
    private DaoSession daoSession;
    
    private DaoSessionHolder() {
    }
    
    public static DaoSessionHolder getInstance(Context context) {
        if (instance == null) {
            instance = new DaoSessionHolder();
            instance.daoSession = DatabaseManager.getDaoSession(context);
        }
        return instance;
    }
    
    
}
