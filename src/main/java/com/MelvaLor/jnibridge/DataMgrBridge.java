/*
 * Declares native operations for loading and saving user data and for creating, deleting, querying
 * and updating items in tables. Every table name, field name and string value is passed as a byte
 * array, and all the work happens in native code. Most item operations take a user ID, but
 * native_selectString matches on a field name and value instead.
 */
package com.MelvaLor.jnibridge;

public class DataMgrBridge {
	public DataMgrBridge() {
	}

	public native boolean native_load(byte[] userName);

	public native boolean native_loadAll();

	public native boolean native_save(byte[] user);

	public native boolean native_saveAll();

	public native boolean native_reload(byte[] user);

	public native int native_createItem(byte[] table, int userId);

	public native boolean native_deleteItem(byte[] table, int itemId);

	public native int native_selectInt(byte[] table, int item, byte[] string,
			int userId);

	public native byte[] native_getItemString(byte[] table, byte[] field,
			int userId);

	public native int native_getItemInt(byte[] table, byte[] field, int userId);

	public native int native_getItemId(byte[] table, int rowIndex, int userId);

	public native int native_selectString(byte[] table, int item,
			byte[] fieldName, byte[] value);

	public native boolean native_updateItemInt(byte[] table, byte[] field,
			int fieldValue, int userId);

	public native boolean native_updateItemString(byte[] table, byte[] field,
			byte[] fieldValue, int userId);

	public native int native_getItemCount(byte[] table, int userId);

}
