/*
 * Moves two private byte strings, an int offset, an int length and a private note through a Struct
 * under ids 1 to 5. Only label and note have String getters. key has no accessor here, so it is
 * reachable only through serialization.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Entry extends ProtoMessage {
	
	private ByteString key;
	private ByteString label;
	public int offset;
	public int length;
	private ByteString note;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addField(1, "", 2, 12);
		struct.addField(2, "", 2, 12);
		struct.addField(3, "", 1, 1);
		struct.addField(4, "", 1, 1);
		struct.addField(5, "", 1, 12);
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// Byte strings are written only when non-null, while offset and length are always written,
		// 0 included.
		if ( key != null) {
			struct.setByteString(1, key);
		}
		if ( label != null) {
			struct.setByteString(2, label);
		}
		struct.setInt(3, offset);
		struct.setInt(4, length);
		if ( note != null) {
			struct.setByteString(5, note);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		// All five fields are reassigned, and in this class parseFrom is the only place the
		// private ones are set.
		key = struct.getByteString(1);
		label = struct.getByteString(2);
		offset = struct.getInt(3);
		length = struct.getInt(4);
		note = struct.getByteString(5);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new Entry();
	}
	
	/**
	 * Returns null for a null label, otherwise its toString form.
	 */
	public String getLabel() {
		return label == null ? null : label.toString();
	}
	
	public String getNote() {
		return note == null ? null : note.toString();
	}

}
