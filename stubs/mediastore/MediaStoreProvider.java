/*
 * Stand-in for Android's MediaStore provider (Robolectric has none): keeps the files under external storage at their
 * RELATIVE_PATH, their rows in a small SQLite table, and answers insert, query, open and delete.
 * Tests register it with Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, mime_type TEXT,"
                + " relative_path TEXT, _data TEXT, _size INTEGER, date_modified INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            file.getParentFile().mkdirs();
            // An existing file makes insert return null, where the real MediaStore picks a new
            // name, such as one with a number added.
            if (!file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor rows = db.query("files", new String[]{"_id", "_data"}, null, null, null, null, null);
        while (rows.moveToNext()) {
            File file = new File(rows.getString(1));
            db.execSQL("UPDATE files SET _size = ?, date_modified = ? WHERE _id = ?",
                    new Object[]{file.length(), file.lastModified() / 1000, rows.getLong(0)});
        }
        rows.close();
        // Rows from every collection sit in one table, so the uri narrows only by row id, never by
        // collection as the real provider does.
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor row = db.query("files", new String[]{"_data"}, where(uri, null), null, null, null, null);
        try {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        } finally {
            row.close();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        Cursor rows = db.query("files", new String[]{"_data"}, where, selectionArgs, null, null, null);
        while (rows.moveToNext()) {
            new File(rows.getString(0)).delete();
        }
        rows.close();
        return db.delete("files", where, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        Cursor row = db.query("files", new String[]{"mime_type"}, where(uri, null), null, null, null, null);
        String type = row.moveToFirst() ? row.getString(0) : null;
        row.close();
        return type;
    }

    // a uri ending in a row id narrows the selection to that row
    private static String where(Uri uri, String selection) {
        String id = uri.getLastPathSegment();
        if (id == null || !id.matches("\\d+")) {
            return selection;
        }
        return "_id = " + id + (selection == null ? "" : " AND (" + selection + ")");
    }
}
