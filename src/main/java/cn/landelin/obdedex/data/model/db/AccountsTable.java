/*
 * Stores journals in a single-table SQLite database and maps rows to and from this class.
 * saveAccounts chooses between insert and update, and the queries rebuild instances from cursors
 * sorted by update_ts. Deleting removes the row together with the .json and .png files that
 * EditInfo.getFile names after the row's uuid. All database access goes through db(), which keeps
 * one static helper tied to the current InitApp instance.
 */
package cn.landelin.obdedex.data.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.journal.editor.core.EditInfo;

import cn.landelin.obdedex.InitApp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One journal: a row of the accounts table. Its page is kept apart, in files named by its UUID
 * (the board JSON and the preview PNG, see EditInfo.getFile).
 */
public class AccountsTable {

    /**
     * null means the row has not been inserted yet; the boxed type lets that state differ from id
     * 0.
     */
    public Long id;
    public String uuid;
    public String title;
    public String preview;
    /**
     * This is the sort key for every query, newest first. saveAccounts stores whatever the caller
     * set and does not stamp the time itself.
     */
    public long updateTs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreview() {
        return preview;
    }

    public long getUpdateTs() {
        return updateTs;
    }

    public void setUpdateTs(long updateTs) {
        this.updateTs = updateTs;
    }

    /**
     * Inserts the journal when it has no id or UUID yet (giving it a new UUID and preview path),
     * else updates its row.
     */
    public void saveAccounts() {
        ContentValues values = new ContentValues();
        // Either field missing counts as a new journal. For example, a copy that carries a uuid
        // but no id gets a fresh uuid and its own files instead of sharing the source's.
        boolean insert = id == null || uuid == null;
        if (insert) {
            uuid = UUID.randomUUID().toString();
            // The preview path is fixed at insert. Later updates write only title and update_ts,
            // so uuid and preview keep their first values.
            preview = EditInfo.getFile(InitApp.instance, uuid, ".png").getPath();
            values.put("uuid", uuid);
            values.put("preview", preview);
        }
        values.put("title", title);
        values.put("update_ts", updateTs);
        if (insert) {
            // insert returns the new row id, or -1 if the insert failed.
            id = db().insert(TABLE, null, values);
        } else {
            db().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    /**
     * Deletes the row and the page files.
     */
    public void delete() {
        // Deletes by id first, then removes the page files by uuid.
        db().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
        deleteFiles(uuid);
    }

    public static AccountsTable queryAccountsLast() {
        List<AccountsTable> list = queryAccounts();
        // queryAccounts sorts newest first, so element 0 is the most recently updated journal; the
        // result is null when the table is empty.
        return list.isEmpty() ? null : list.get(0);
    }

    public static int queryAccountsCount() {
        try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
            // COUNT(*) always returns one row, so moveToFirst succeeds even on an empty table,
            // where the count reads 0.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Every journal, the latest updated first.
     */
    public static List<AccountsTable> queryAccounts() {
        List<AccountsTable> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor c = db().query(TABLE, null, null, null, null, null, "update_ts DESC")) {
            while (c.moveToNext()) {
                AccountsTable t = new AccountsTable();
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                // column, rather than reading a wrong one.
                t.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                t.uuid = c.getString(c.getColumnIndexOrThrow("uuid"));
                t.title = c.getString(c.getColumnIndexOrThrow("title"));
                t.preview = c.getString(c.getColumnIndexOrThrow("preview"));
                t.updateTs = c.getLong(c.getColumnIndexOrThrow("update_ts"));
                list.add(t);
            }
        }
        return list;
    }

    public static void deleteAllAccountsData() {
        // Files are removed first, while the uuids can still be read from the rows; then a single
        // delete drops every row.
        for (AccountsTable t : queryAccounts()) {
            deleteFiles(t.uuid);
        }
        db().delete(TABLE, null, null);
    }

    private static void deleteFiles(String uuid) {
        // File.delete returns false instead of throwing when a file is absent, so a journal whose
        // page was never written still deletes.
        EditInfo.getFile(InitApp.instance, uuid, ".json").delete();
        EditInfo.getFile(InitApp.instance, uuid, ".png").delete();
    }

    static final String TABLE = "accounts";
    static DbHelper helper;

    static SQLiteDatabase db() {
        // One helper per application instance.
        if (helper == null || helper.context != InitApp.instance) {
            if (helper != null) {
                helper.close();
            }
            helper = new DbHelper(InitApp.instance);
        }
        // getWritableDatabase creates the file and runs onCreate on first use, then returns the
        // open database on later calls.
        return helper.getWritableDatabase();
    }

    static class DbHelper extends SQLiteOpenHelper {
        final Context context;

        DbHelper(Context context) {
            // The database file is accounts.db at schema version 1. A higher version would call
            // onUpgrade, which does nothing.
            super(context, "accounts.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // uuid and update_ts are NOT NULL, so every insert must carry both; saveAccounts'
            // insert path supplies both.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT NOT NULL,"
                    + " title TEXT, preview TEXT, update_ts INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version 1 is the only schema so far.
        }
    }
}
