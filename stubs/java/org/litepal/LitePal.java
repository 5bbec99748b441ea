// Stand-in for LitePal (org.litepal.guolindev:core, not served): a small ORM over Android SQLite
// with the members the app calls. One database file, "litepal.db" (no assets/litepal.xml is read).
// A model class (a LitePalSupport subclass) gets a table named after its simple name on first use:
// an "id INTEGER PRIMARY KEY AUTOINCREMENT" column plus one column per instance field of type
// int/long/short/byte/boolean/float/double/String (static and transient fields, a field named id and
// fields of other types are no columns). No associations, no schema upgrades, no config file.
// Values go in as ContentValues / bind args; a where-string is used as given.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    /** Binds to the application; a later call (a new application) starts over with its database. */
    public static synchronized void initialize(Context c) {
        context = c.getApplicationContext();
        database = null;
        createdTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** conditions[0] is the where-clause as given, the rest are its bind args. */
    public static FluentQuery where(String... conditions) {
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return new FluentQuery(selection, args);
    }

    /** The rows with the given ids, or all rows when no id is given. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null);
        }
        StringBuilder selection = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, selection.append(')').toString(), args);
    }

    static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        String table = tableFor(modelClass);
        List<Field> columns = columnsOf(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(table, null, selection, args, null, null, null)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : columns) {
                    readColumn(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, model);
                }
                ((LitePalSupport) model).assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /** The table of a model class, created on first use. */
    public static synchronized String tableFor(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        if (createdTables.add(modelClass)) {
            // A table that already exists keeps its columns, so a field added to the model later
            // gets no column, and reading it then fails in getColumnIndexOrThrow. LitePal itself
            // adds such columns when the version in litepal.xml goes up.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columnsOf(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            getDatabase().execSQL(sql.append(')').toString());
        }
        return table;
    }

    /** The fields stored as columns, from the model class up to LitePalSupport. */
    public static List<Field> columnsOf(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.getName().equalsIgnoreCase("id") || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    /** The column values of a model object. */
    public static ContentValues valuesOf(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnsOf(model.getClass())) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == float.class) {
            return "REAL";
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void readColumn(Cursor cursor, int columnIndex, Field field, Object model) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(model, cursor.getString(columnIndex));
        } else if (type == boolean.class) {
            field.setBoolean(model, cursor.getInt(columnIndex) != 0);
        } else if (type == double.class) {
            field.setDouble(model, cursor.getDouble(columnIndex));
        } else if (type == float.class) {
            field.setFloat(model, cursor.getFloat(columnIndex));
        } else if (type == long.class) {
            field.setLong(model, cursor.getLong(columnIndex));
        } else if (type == int.class) {
            field.setInt(model, cursor.getInt(columnIndex));
        } else if (type == short.class) {
            field.setShort(model, cursor.getShort(columnIndex));
        } else {
            field.setByte(model, (byte) cursor.getInt(columnIndex));
        }
    }
}
