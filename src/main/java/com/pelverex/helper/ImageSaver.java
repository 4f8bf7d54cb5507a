/*
 * Works with three places: the assets folder the bundled designs are listed from, a hidden folder
 * on external storage holding one PNG copy per image URI, and the public pictures folder named
 * after the app. copyOf maps each URI to the same file name every time, so saveBitmap, loadBitmap
 * and deleteImage called with one URI always reach one file.
 */
package com.pelverex.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.pelverex.mehndidesigns.MehndiHelper;
import com.pelverex.model.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Lists the designs shipped in the app's assets, keeps private copies of favourite bitmaps and
 * saves images to the public pictures folder.
 */
public class ImageSaver {
	private static final String DESIGNS_FOLDER = "designs";
	private static final String COPIES_FOLDER = ".mehndidesigns";

	public static String getDirectoryName() {
		return DESIGNS_FOLDER;
	}

	/**
	 * The entries of an assets folder, sorted; empty when it can't be read. An asset manager that
	 * also lists nested files (as "folder/file") gives their folder once.
	 */
	public static ArrayList<String> listCategories(String path, Context context) {
		TreeSet<String> names = new TreeSet<>();
		try {
			// A listed entry such as "floral/a.png" yields "floral". The TreeSet drops repeats and
			// keeps the names sorted.
			for (String name : context.getAssets().list(path))
				names.add(name.split("/")[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new ArrayList<>(names);
	}

	/**
	 * One item per image of the category, named by its file name, loaded from its assets:// URI.
	 */
	public static ArrayList<ImageItem> listImagePaths(Context context, String path, String category) {
		ArrayList<ImageItem> items = new ArrayList<>();
		String folder = path + "/" + category;
		for (String file : listCategories(folder, context)) {
			String uri = "assets://" + folder + "/" + file;
			items.add(new ImageItem(file, uri, uri));
		}
		return items;
	}

	// the private copy of the bitmap loaded from uri, in the app's own folder on external storage
	private static File copyOf(String uri) {
		File folder = new File(Environment.getExternalStorageDirectory(), COPIES_FOLDER);
		folder.mkdirs();
		return new File(folder, uri.replaceAll("[^A-Za-z0-9._-]", "_"));
	}

	public static boolean saveBitmap(Bitmap bitmap, String uri) {
		return write(bitmap, copyOf(uri));
	}

	public static Bitmap loadBitmap(String uri) {
		File file = copyOf(uri);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public static boolean deleteImage(String uri) {
		return copyOf(uri).delete();
	}

	/**
	 * Returns 0 when the image can't be written, 2 when it is already saved, 1 when written.
	 */
	public static int saveImage(Context context, Bitmap bitmap, String name) {
		if (bitmap == null)
			return 0;
		File folder = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), MehndiHelper.appName);
		folder.mkdirs();
		File file = new File(folder, name);
		// An existing file with that name counts as already saved and is left as it is.
		if (file.exists())
			return 2;
		if (!write(bitmap, file))
			return 0;
		// The scan enters the new file into the media store so that gallery apps can find it.
		MediaScannerConnection.scanFile(context, new String[] { file.getPath() }, null, null);
		return 1;
	}

	private static boolean write(Bitmap bitmap, File file) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The try block closes the stream whether or not compress succeeds. PNG is lossless,
			// so the quality value has no effect.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
