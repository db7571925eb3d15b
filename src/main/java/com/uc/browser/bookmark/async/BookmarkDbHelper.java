/*
 * Creates the SQLite schema for the local bookmark store on first open. The bookmark table keeps
 * each node's tree position (parent_id, path, order_index), its content, sync bookkeeping columns
 * and spare ext columns. A separate anchor table holds integer anchor values. The schema version
 * passed to SQLiteOpenHelper is fixed at 1.
 */
package com.uc.browser.bookmark.async;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class BookmarkDbHelper extends SQLiteOpenHelper {
   public BookmarkDbHelper(Context context, String name) {
      // A null cursor factory gives default cursors, and version 1 is what SQLiteOpenHelper
      // compares against the version stored in the file before choosing onCreate or onUpgrade.
      super(context, name, null, 1);
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      StringBuilder bookmarkSql = new StringBuilder();
      // luid is declared INTEGER PRIMARY KEY, so in SQLite it aliases the rowid, and an insert
      // that leaves luid out gets the next key assigned automatically.
      bookmarkSql.append("CREATE TABLE ").append("bookmark").append("(").append("luid").append(" INTEGER PRIMARY KEY,").append("guid").append(" TEXT,").append("parent_id").append(" INTEGER,").append("title").append(" TEXT,").append("url").append(" TEXT,").append("path").append(" TEXT,").append("order_index").append(" INTEGER,").append("property").append(" INTEGER,").append("folder").append(" INTEGER,").append("last_modify_time").append(" INTEGER,").append("create_time").append(" INTEGER,").append("device_type").append(" TEXT,").append("platform").append(" TEXT,").append("opt_state").append(" INTEGER,").append("sync_state").append(" INTEGER,").append("modify_flag").append(" INTEGER,").append("fingerprint").append(" TEXT,").append("ext_int1").append(" INTEGER,").append("ext_int2").append(" INTEGER,").append("ext_string1").append(" TEXT").append(");");
      database.execSQL(bookmarkSql.toString());
      StringBuilder anchorSql = new StringBuilder();
      // Uses the same rowid-alias key pattern as the bookmark table, with one integer value per
      // row.
      anchorSql.append("CREATE TABLE ").append("anchor").append("(").append("_id").append(" INTEGER PRIMARY KEY,").append("anchor").append(" INTEGER").append(");");
      database.execSQL(anchorSql.toString());
   }

   /**
    * The constructor always requests version 1, so a database created by this helper never reaches
    * this hook.
    */
   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }
}
