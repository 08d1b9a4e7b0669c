/*
 * Keeps favourite channels in a local SQLite table through SQLiteOpenHelper, which creates the
 * table on first use and rebuilds it when the version number rises. AddtoFavorite writes one row
 * from a Channel's fields, RemoveFav deletes by channel id, and getFavRow reads back the rows for
 * one channel id. A caller can therefore test whether a channel is a favourite by checking for an
 * empty list. Nothing in the table stops the same channel from being stored twice.
 */
package com.velraTia.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velraTia.models.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local table of favourite channels, one row per stored channel.
 */
public class DatabaseHandlerFavorite extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on existing installs, and that drops every stored
     * favourite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favorite.db";
    private static final String TABLE_FAVORITE = "favorite";

    /**
     * The autoincrement id is only a row key and the read order. Channels are looked up by
     * channel_id.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_CHANNEL_NAME = "channel_name";
    private static final String KEY_CATEGORY_NAME = "category_name";
    private static final String KEY_CHANNEL_IMAGE = "channel_image";
    private static final String KEY_CHANNEL_URL = "channel_url";
    private static final String KEY_CHANNEL_DESCRIPTION = "channel_description";
    private static final String KEY_CHANNEL_TYPE = "channel_type";
    private static final String KEY_CATEGORY_ID = "category_id";

    public DatabaseHandlerFavorite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // channel_id has no UNIQUE constraint, so whether a channel is stored once depends on the
        // callers.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_CHANNEL_ID + " TEXT, "
                + KEY_CHANNEL_NAME + " TEXT, "
                + KEY_CATEGORY_NAME + " TEXT, "
                + KEY_CHANNEL_IMAGE + " TEXT, "
                + KEY_CHANNEL_URL + " TEXT, "
                + KEY_CHANNEL_DESCRIPTION + " TEXT, "
                + KEY_CHANNEL_TYPE + " TEXT, "
                + KEY_CATEGORY_ID + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data is migrated. The old table and all its rows are discarded and an empty table is
        // built.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        onCreate(db);
    }

    /**
     * Each call inserts a new row even if the channel is already stored. Adding channel "7" twice
     * leaves two rows, which getFavRow("7") then returns as two Channels.
     */
    public void AddtoFavorite(Channel channel) {
        ContentValues values = new ContentValues();
        values.put(KEY_CHANNEL_ID, channel.channel_id);
        values.put(KEY_CHANNEL_NAME, channel.channel_name);
        values.put(KEY_CATEGORY_NAME, channel.category_name);
        values.put(KEY_CHANNEL_IMAGE, channel.channel_image);
        values.put(KEY_CHANNEL_URL, channel.channel_url);
        values.put(KEY_CHANNEL_DESCRIPTION, channel.channel_description);
        values.put(KEY_CHANNEL_TYPE, channel.channel_type);
        values.put(KEY_CATEGORY_ID, channel.category_id);
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_FAVORITE, null, values);
    }

    public void RemoveFav(Channel channel) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes every row with this channel id, so duplicates from repeated adds all go in one
        // call. The Channel's other fields are not used.
        db.delete(TABLE_FAVORITE, KEY_CHANNEL_ID + " = ?", new String[]{channel.channel_id});
    }

    public List<Channel> getFavRow(String id) {
        List<Channel> channels = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Rows come back ordered by the autoincrement id, which is insertion order. The id must be
        // non-null, since Android rejects null bind arguments.
        Cursor cursor = db.query(TABLE_FAVORITE, null, KEY_CHANNEL_ID + " = ?", new String[]{id}, null, null, KEY_ID);
        try {
            while (cursor.moveToNext()) {
                Channel channel = new Channel();
                // getColumnIndexOrThrow finds each column by name, so the read does not depend on
                // the order of the table's columns.
                channel.channel_id = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CHANNEL_ID));
                channel.channel_name = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CHANNEL_NAME));
                channel.category_name = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CATEGORY_NAME));
                channel.channel_image = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CHANNEL_IMAGE));
                channel.channel_url = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CHANNEL_URL));
                channel.channel_description = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CHANNEL_DESCRIPTION));
                channel.channel_type = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CHANNEL_TYPE));
                channel.category_id = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CATEGORY_ID));
                channels.add(channel);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            cursor.close();
        }
        // An id with no stored row gives an empty list, never null.
        return channels;
    }
}
