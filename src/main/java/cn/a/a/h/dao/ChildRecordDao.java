/*
 * A greenDAO mapping between ChildRecord and the DB_HR_CHILD table, whose columns are _id,
 * POSITION_ID and POSTION_NAME in that order. DaoMaster calls createTable and dropTable to build
 * or remove the table. The library calls the overridden methods to bind an entity into an insert
 * or update statement and to rebuild entities from query cursors. The column order in the SQL, in
 * Properties and in every cursor offset must stay the same, since reads use fixed positions
 * counted from the given offset.
 */
package cn.a.a.h.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * 双层列表-子级数据库存储类
 */

public class ChildRecordDao extends AbstractDao<ChildRecord, Long> {

    public static final String TABLENAME = "DB_HR_CHILD";

    /**
     * Properties of entity ChildRecord, referencing its column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column index, and the true flag on id marks
         * it as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property positionId = new Property(1, String.class,
                "position_id", false, "POSITION_ID");
        public final static Property postionName = new Property(2, String.class,
                "postion_name", false, "POSTION_NAME");
    }

    public ChildRecordDao(DaoConfig config) {
        super(config);
    }

    public ChildRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // DaoMaster passes false, so creating the table when it already exists fails instead of
        // being skipped.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'"
                + TABLENAME + "' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'POSITION_ID' TEXT,"
                + "'POSTION_NAME' TEXT);");
    }

    /**
     * 删除子表
     *
     * @param db
     * @param ifExists
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
                + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChildRecord entity) {
        // Clears values from the statement's previous use, so a null field stays unbound and is
        // stored as NULL instead of keeping an older value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, so AUTOINCREMENT assigns one. Statement indexes start
        // at 1, while cursor offsets start at 0.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String positionId = entity.getPositionId();
        if (positionId != null) {
            stmt.bindString(2, positionId);
        }

        String postionName = entity.getPostionName();
        if (postionName != null) {
            stmt.bindString(3, postionName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChildRecord readEntity(Cursor cursor, int offset) {
        // Example: with an offset of 3, id is read from column 3, positionId from column 4 and
        // postionName from column 5; a NULL column gives null.
        ChildRecord entity = new ChildRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // positionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // postionName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChildRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPositionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPostionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(ChildRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChildRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
