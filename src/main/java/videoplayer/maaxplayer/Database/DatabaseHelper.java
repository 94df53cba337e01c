/*
 * Stores and reads the recently played videos in one SQLite table, one row per call to addRecent.
 * Rows come back in insertion order by sorting on the auto-incremented id. deleteRecent removes
 * rows by path, so calling it before addRecent moves that path to the end instead of storing it
 * twice.
 */
package videoplayer.maaxplayer.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import videoplayer.maaxplayer.adapter.Video;

/**
 * Keeps the recently played videos, one row each, in the order they were added.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    static final String TABLE_RECENT = "recent";

    public DatabaseHelper(Context context) {
        // The database file name and schema version 1; raising the version makes SQLiteOpenHelper
        // call onUpgrade on existing installs.
        super(context, "maaxplayer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each new row a larger id than every earlier one, and getAllRecent
        // sorts by that id.
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "path TEXT, title TEXT, duration TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no history: the table and all its rows are dropped, then rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENT);
        onCreate(db);
    }

    public void addRecent(String path, String title, String duration) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("title", title);
        values.put("duration", duration);
        // Always appends a new row, even when the same path is already stored.
        getWritableDatabase().insert(TABLE_RECENT, null, values);
    }

    /**
     * Every stored video, oldest first.
     */
    public ArrayList<Video> getAllRecent() {
        ArrayList<Video> videoList = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_RECENT, new String[]{"path", "title", "duration"},
                null, null, null, null, "id");
        // Column indexes 0 to 2 follow the projection order path, title, duration; an empty table
        // yields an empty list.
        while (cursor.moveToNext()) {
            Video video = new Video();
            video.setPath(cursor.getString(0));
            video.setTitle(cursor.getString(1));
            video.setDuration(cursor.getString(2));
            videoList.add(video);
        }
        cursor.close();
        return videoList;
    }

    /**
     * Deletes every row with this path.
     */
    public void deleteRecent(String path) {
        getWritableDatabase().delete(TABLE_RECENT, "path = ?", new String[]{path});
    }
}
