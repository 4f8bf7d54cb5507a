/*
 * Wraps one SQLite table of name, thumbnail URI and image URI, keyed by name, behind a single
 * instance made on first use. Each call opens the database lazily through SQLiteOpenHelper.
 */
package com.pelverex.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelverex.model.ImageItem;

import java.util.ArrayList;

/**
 * The favourite designs, one store per process, kept in SQLite in the order they were added.
 */
public class FavoritesStore extends SQLiteOpenHelper {
	private static final String TABLE = "favorites";
	/**
	 * This order is also the read order: getFavorites reads the columns by index 0, 1 and 2.
	 */
	private static final String[] COLUMNS = { "name", "thumbnail_url", "image_url" };
	private static FavoritesStore instance;

	private FavoritesStore(Context context) {
		super(context, "favorites.db", null, 1);
	}

	public static synchronized FavoritesStore getInstance(Context context) {
		if (instance == null)
			instance = new FavoritesStore(context.getApplicationContext());
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE favorites (name TEXT PRIMARY KEY, thumbnail_url TEXT, image_url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void add(ImageItem item) {
		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], item.getName());
		values.put(COLUMNS[1], item.getThumbnailUrl());
		values.put(COLUMNS[2], item.getImageUrl());
		// With CONFLICT_REPLACE, adding a name that is already stored deletes the old row and
		// inserts a new one, so the call succeeds and the design moves to the end of the list.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void remove(String name) {
		getWritableDatabase().delete(TABLE, "name = ?", new String[] { name });
	}

	public boolean isFavorite(String name) {
		try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "name = ?",
				new String[] { name }, null, null, null)) {
			// True when at least one row matches. The try block closes the cursor on every path.
			return cursor.moveToFirst();
		}
	}

	public ArrayList<ImageItem> getFavorites() {
		ArrayList<ImageItem> items = new ArrayList<>();
		try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null,
				"rowid")) {
			while (cursor.moveToNext())
				items.add(new ImageItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		return items;
	}
}
