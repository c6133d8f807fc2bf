package com.synovex.ecom.startup;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local SQLite store of counters kept as text by id. The app uses one row, "1", for the cart's
 * item count.
 */
public class DBADapterr {

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DBADapterr(Context context) {
        helper = new SQLiteOpenHelper(context, "counter.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE counter (id TEXT PRIMARY KEY, value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DBADapterr open() {
        db = helper.getWritableDatabase();
        return this;
    }

    /**
     * Creates row "1" with "0", only if it is absent.
     */
    public void insertEntry() {
        db.execSQL("INSERT OR IGNORE INTO counter (id, value) VALUES (?, ?)", new Object[]{"1", "0"});
    }

    /**
     * The value of row id, or null when there is no such row.
     */
    public String getSinlgeEntry(String id) {
        Cursor cursor = db.rawQuery("SELECT value FROM counter WHERE id = ?", new String[]{id});
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    public void updateEntry(String id, String value) {
        db.execSQL("UPDATE counter SET value = ? WHERE id = ?", new Object[]{value, id});
    }
}
