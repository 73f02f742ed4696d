/*
 * A greenDAO mapping between ParentRecord and the DB_HR_PARENT table, whose columns are _id,
 * POSITION_ID and POSTION_NAME in that order. DaoMaster uses the static createTable and dropTable
 * to manage the schema. The library calls the overrides to bind entity fields into statements, to
 * read keys and entities back from cursors, and to store the generated key after an insert. The
 * column order in the SQL, in Properties and in the cursor offsets has to match, because reads use
 * fixed positions from the offset.
 */
package cn.a.a.h.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * 双层列表-父级数据库存储类
 */

public class ParentRecordDao extends AbstractDao<ParentRecord, Long> {

    public static final String TABLENAME = "DB_HR_PARENT";
    
    /**
     * Properties of entity ParentRecord, referencing its column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column index, and the true flag on id marks
         * it as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property positionId = new Property(1, String.class, "position_id", false, "POSITION_ID");
        public final static Property postionName = new Property(2, String.class, "postion_name", false, "POSTION_NAME");
    }

    public ParentRecordDao(DaoConfig config) {
        super(config);
    }

    public ParentRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // DaoMaster passes false here, so this call fails when the table already exists instead of
        // skipping it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'POSITION_ID' TEXT," + // 1: positionId
                "'POSTION_NAME' TEXT);"); // 2: postionName
    }

    /**
     * 删除父表
     * @param db
     * @param ifExists
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ParentRecord entity) {
        // Without clearing, a field that is null now would keep the value bound for the previous
        // entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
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
    public ParentRecord readEntity(Cursor cursor, int offset) {
        // Example: with an offset of 0, the columns are read as id at 0, positionId at 1 and
        // postionName at 2; a NULL column becomes null.
        ParentRecord entity = new ParentRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // positionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // postionName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ParentRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPositionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPostionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(ParentRecord entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so the object passed to insert
        // carries its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ParentRecord entity) {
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
