/*
 * SQLiteOpenHelper creates the table on first open and drops and rebuilds it on a version change.
 * insertRecord adds rows, loadRecord reads the one with the lowest _id, and the private update
 * overwrites a single column in every row. Columns are addressed by position, so COLUMNS, keys()
 * and insertRecord's parameters must keep the same order, with USER_NO marking the single INTEGER
 * column.
 */
package com.lanriza.giftishow.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanriza.giftishow.common.AppConfig;
import com.lanriza.giftishow.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's local user record: one row in SQLite. loadRecord hands it out as a JSONObject under
 * the keys its readers use (AppConfig's keys); an empty object while no row exists.
 */
public class GiftDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "user_record";
    /** Columns in insertRecord's order; the second holds the push token (updateFieldTwo). */
    private static final String[] COLUMNS = {"unique_id", "push_token", "user_no", "mdn", "login_id",
            "gender", "auto_login", "extra1", "extra2", "extra3", "extra4", "extra5"};
    /**
     * Position of user_no. onCreate, loadRecord and insertRecord all treat it as the one numeric
     * column.
     */
    private static final int USER_NO = 2;
    /**
     * Position of auto_login, the column updateRecord writes.
     */
    private static final int AUTO_LOGIN = 6;

    public GiftDatabase(Context context) {
        super(context, AppConfig.DATABASE_NAME, null, AppConfig.DATABASE_VERSION);
    }

    /** The JSON key of each column; a column that no reader names keeps its own name. */
    private static String[] keys() {
        // loadRecord uses keys[i] for column i, so this array needs COLUMNS.length entries in the
        // same order. A shorter array throws ArrayIndexOutOfBoundsException.
        return new String[]{AppConfig.encodedText05, AppConfig.encodedText37, AppConfig.encodedText06,
                AppConfig.encodedText33, AppConfig.KEY_USER_ID, AppConfig.encodedText14, AppConfig.encodedText51,
                COLUMNS[7], COLUMNS[8], COLUMNS[9], COLUMNS[10], COLUMNS[11]};
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY");
        for (int i = 0; i < COLUMNS.length; i++) {
            // For example, this yields "CREATE TABLE user_record (_id INTEGER PRIMARY KEY,
            // unique_id TEXT, push_token TEXT, user_no INTEGER, ..." and ends with extra5 TEXT.
            sql.append(", ").append(COLUMNS[i]).append(i == USER_NO ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards the stored record. loadRecord then returns an empty object until
        // insertRecord runs again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public JSONObject loadRecord() {
        JSONObject record = new JSONObject();
        // The projection follows COLUMNS, so cursor index i is column i. Sorting by _id with limit
        // "1" means the earliest inserted row wins when several exist. Try-with-resources closes
        // the cursor.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "_id", "1")) {
            if (cursor.moveToFirst()) {
                String[] keys = keys();
                for (int i = 0; i < COLUMNS.length; i++) {
                    if (i == USER_NO) {
                        record.put(keys[i], cursor.getLong(i));
                    } else {
                        // JSONObject.put with a null value removes the key, so a NULL text column
                        // leaves its key absent rather than holding JSON null.
                        record.put(keys[i], cursor.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            // Filling stops at the failing put, and the object returned keeps only the keys set
            // before it.
            Logger.error(e.toString());
        }
        return record;
    }

    public void insertRecord(String uniqueId, String pushToken, long userNo, String mdn, String loginId,
                             String gender, String autoLogin, String extra1, String extra2, String extra3,
                             String extra4, String extra5) {
        // userNo is boxed to a Long here, which the cast at the USER_NO position relies on. Every
        // other entry must be a String.
        Object[] values = {uniqueId, pushToken, userNo, mdn, loginId, gender, autoLogin,
                extra1, extra2, extra3, extra4, extra5};
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            if (i == USER_NO) {
                row.put(COLUMNS[i], (Long) values[i]);
            } else {
                row.put(COLUMNS[i], (String) values[i]);
            }
        }
        // Each call adds another row and never replaces an existing one, while loadRecord keeps
        // returning the earliest.
        getWritableDatabase().insert(TABLE, null, row);
    }

    /** Stores the auto-login flag. */
    public void updateRecord(String autoLogin) {
        update(COLUMNS[AUTO_LOGIN], autoLogin);
    }

    /** Stores the push token, the record's second field. */
    public void updateFieldTwo(String pushToken) {
        update(COLUMNS[1], pushToken);
    }

    private void update(String column, String value) {
        ContentValues row = new ContentValues();
        row.put(column, value);
        // The null where clause updates every row in the table, not only the one loadRecord reads.
        getWritableDatabase().update(TABLE, row, null, null);
    }
}
