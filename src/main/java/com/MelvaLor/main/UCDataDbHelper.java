/*
 * Creates and versions the SQLite file behind UCContentProvider: one table, UCDataInfo, with an
 * auto-increment id and two text columns, seeded with a single row on creation.
 */
package com.MelvaLor.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class UCDataDbHelper extends SQLiteOpenHelper {

	private static final String db_name = "UCDataInfo.db";
	private static final int db_version = 1;
	final UCContentProvider provider;


	public UCDataDbHelper(UCContentProvider ucProvider, Context context) {
		// No CursorFactory is passed, so default cursors are used.
		super(context, db_name, null, db_version );
		this.provider = ucProvider;
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		String sql = "Create table UCDataInfo(" +
				"_id integer primary key autoincrement," +
				"ver TEXT, icondata TEXT );";
		db.execSQL(sql);
		ContentValues initialValues = new ContentValues();
		initialValues.put("ver", "10.1.2.540");
		// icondata starts as an empty string rather than NULL, so the seeded row's column is
		// non-null.
		initialValues.put("icondata", "");
		db.insert("UCDataInfo", null, initialValues);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it, so stored rows are replaced by the
		// seed row.
		String sql = " DROP TABLE IF EXISTS " +
				"UCDataInfo";
		db.execSQL(sql);
		onCreate(db);
	}
	

}
