// Stand-in for LitePal's LitePalSupport (org.litepal.guolindev:core, not served): the base class of
// stored models, with save(), update(long) and delete() over the model's table (see LitePal.java).
// The row id is kept here (getBaseObjId) and also written to the model's own field named id, if it
// has one. No associations, no saveAll/updateAll, no default-value rules: every column is written.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Binds this object to the row with the given id (0 = no row); models call it when they are
     * rebuilt from a Parcel so that save, update and delete act on that row.
     */
    public void assignBaseObjId(long id) {
        baseObjId = id;
        for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == long.class) {
                    field.setLong(this, id);
                } else if (field.getType() == int.class) {
                    field.setInt(this, (int) id);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Updates this object's row when it has one, else inserts a new row. */
    public boolean save() {
        String table = LitePal.tableFor(getClass());
        ContentValues values = LitePal.valuesOf(this);
        // When no row has this id any more, so that the update changes nothing, this stub inserts
        // a new row and takes its id. LitePal only updates an object that was already saved and
        // does not insert in that case.
        if (baseObjId > 0 && LitePal.getDatabase().update(table, values, "id = ?",
                new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = LitePal.getDatabase().insert(table, null, values);
        if (id == -1) {
            return false;
        }
        assignBaseObjId(id);
        return true;
    }

    /** Writes this object's field values to the row with the given id; returns the rows changed. */
    public int update(long id) {
        String table = LitePal.tableFor(getClass());
        return LitePal.getDatabase().update(table, LitePal.valuesOf(this), "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Deletes this object's row; returns the rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        String table = LitePal.tableFor(getClass());
        int rows = LitePal.getDatabase().delete(table, "id = ?", new String[]{String.valueOf(baseObjId)});
        assignBaseObjId(0);
        return rows;
    }
}
