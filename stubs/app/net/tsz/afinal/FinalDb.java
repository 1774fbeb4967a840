package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the afinal library's FinalDb: a small object store on Android's SQLite.
 * One table per class (its full name with dots turned into underscores), created on first use,
 * one column per non-static, non-transient field (its own and inherited) (int/long/Integer/Long as INTEGER,
 * String as TEXT), the field "id" being the primary key.
 * Only the members the app calls. The debug flag (SQL logging) is accepted and not used.
 */
public class FinalDb {

	/** Called from the open helper's onUpgrade when the database version rises. */
	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private final SQLiteOpenHelper helper;

	private FinalDb(SQLiteOpenHelper helper) {
		this.helper = helper;
	}

	/** Opens (creating or upgrading) the database now, so the listener runs before this returns. */
	public static FinalDb create(Context context, String dbName, boolean debug, int dbVersion,
			final DbUpdateListener listener) {
		SQLiteOpenHelper helper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// tables are created on first use
			}

			// This stub keeps every table when the version rises and no listener is given, unlike
			// afinal, which drops all its tables on upgrade when it has no listener.
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// the tables are kept; the listener decides what to clear
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				}
			}
		};
		helper.getWritableDatabase();
		return new FinalDb(helper);
	}

	/** All rows of the class's table; an empty list when there are none. */
	public <T> List<T> findAll(Class<T> clazz) {
		Cursor cursor = db(clazz).query(tableName(clazz), null, null, null, null, null, null);
		try {
			List<T> list = new ArrayList<T>();
			while (cursor.moveToNext()) {
				list.add(fromRow(cursor, clazz));
			}
			return list;
		} finally {
			cursor.close();
		}
	}

	/** The row whose id is the given one, or null when there is none. */
	public <T> T findById(Object id, Class<T> clazz) {
		Cursor cursor = db(clazz).query(tableName(clazz), null, "\"id\" = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		try {
			return cursor.moveToFirst() ? fromRow(cursor, clazz) : null;
		} finally {
			cursor.close();
		}
	}

	/** Deletes every row of the class's table. */
	public void deleteAll(Class<?> clazz) {
		db(clazz).delete(tableName(clazz), null, null);
	}

	/** Inserts the object as a new row; a row with the same id already stored is left as it is. */
	public void save(Object entity) {
		db(entity.getClass()).insert(tableName(entity.getClass()), null, toValues(entity));
	}

	/** Rewrites the row with the object's id; nothing happens when no such row is stored. */
	public void update(Object entity) {
		Class<?> clazz = entity.getClass();
		Object id = read(idField(clazz), entity);
		db(clazz).update(tableName(clazz), toValues(entity), "\"id\" = ?",
				new String[] { String.valueOf(id) });
	}

	/** The open database, with the class's table in it. */
	private SQLiteDatabase db(Class<?> clazz) {
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
				.append(tableName(clazz)).append("\" (");
		List<Field> fields = fields(clazz);
		for (int i = 0; i < fields.size(); i++) {
			Field f = fields.get(i);
			sql.append(i > 0 ? ", \"" : "\"").append(f.getName()).append("\" ")
					.append(isInteger(f) ? "INTEGER" : "TEXT");
			if (f.getName().equals("id")) {
				sql.append(" PRIMARY KEY");
			}
		}
		db.execSQL(sql.append(")").toString());
		return db;
	}

	private static String tableName(Class<?> clazz) {
		return clazz.getName().replace('.', '_');
	}

	/** The class's own fields and those it inherits, up to Object. */
	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	private static Field idField(Class<?> clazz) {
		for (Field f : fields(clazz)) {
			if (f.getName().equals("id")) {
				return f;
			}
		}
		throw new IllegalArgumentException(clazz.getName() + " has no id field");
	}

	private static boolean isInteger(Field f) {
		Class<?> t = f.getType();
		return t == int.class || t == Integer.class || t == long.class || t == Long.class;
	}

	private static Object read(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static ContentValues toValues(Object entity) {
		ContentValues values = new ContentValues();
		for (Field f : fields(entity.getClass())) {
			Object value = read(f, entity);
			if (value == null) {
				values.putNull(f.getName());
			} else if (isInteger(f)) {
				values.put(f.getName(), ((Number) value).longValue());
			} else {
				values.put(f.getName(), value.toString());
			}
		}
		return values;
	}

	private static <T> T fromRow(Cursor cursor, Class<T> clazz) {
		try {
			java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			T entity = constructor.newInstance();
			for (Field f : fields(clazz)) {
				int index = cursor.getColumnIndex(f.getName());
				if (index < 0 || cursor.isNull(index)) {
					continue;
				}
				Class<?> t = f.getType();
				if (t == int.class || t == Integer.class) {
					f.set(entity, cursor.getInt(index));
				} else if (t == long.class || t == Long.class) {
					f.set(entity, cursor.getLong(index));
				} else {
					f.set(entity, cursor.getString(index));
				}
			}
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot build " + clazz.getName(), e);
		}
	}
}
