/*
 * Serves read-only queries over the single UCDataInfo table that UCDataDbHelper creates. query
 * maps one of three path segments under the provider's authority to a column projection and runs
 * it against the helper's readable database; delete, insert and update do nothing and return 0 or
 * null.
 */
package com.MelvaLor.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class UCContentProvider extends ContentProvider {
	private static final UriMatcher uriMatcher;
	private static final int all_item = 1;
	private static final int version_item = 2;
	private static final int icondata_item = 3;
	/**
	 * Public and static so other code can reach the helper; it is null until onCreate runs.
	 */
	public static SQLiteOpenHelper dbHelper;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.MelvaLor.main.UCContentProvider", "getall", all_item);
		uriMatcher.addURI("com.MelvaLor.main.UCContentProvider", "getversion", version_item);
		uriMatcher.addURI("com.MelvaLor.main.UCContentProvider", "geticondata", icondata_item);
		dbHelper = null;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	
	
	@Override
	public boolean onCreate() {
		// The helper is created here, but the database file is opened lazily on the first
		// getReadableDatabase call in query.
		dbHelper = new UCDataDbHelper(this, this.getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] newprojection = null;
		switch (uriMatcher.match(uri)) {
		case all_item:
			// getall keeps the caller's projection, so a null projection returns every column; the
			// other two paths ignore it and return one column each.
			newprojection = projection;
			qb.setTables("UCDataInfo");
			break;
		case version_item:
			newprojection = new String[]{"ver"};
			qb.setTables("UCDataInfo");
			break;
		case icondata_item:
			newprojection = new String[]{"icondata"};
			qb.setTables("UCDataInfo");
			break;
		default:
			// Any other URI, including one with the right authority but an extra segment, throws
			// instead of returning null.
			throw new IllegalArgumentException("Unknow Uri "+uri);
		}
		// Selection, its arguments and the sort order pass through unchanged; grouping and having
		// are not used.
		Cursor c = qb.query(
				dbHelper.getReadableDatabase(),
				newprojection, selection, selectionArgs, null, null, sortOrder);
		
        if (c != null) {
            // Registers the cursor for change notifications on the queried URI.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
		return c;
    }

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
