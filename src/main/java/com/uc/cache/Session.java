/*
 * Moves three ints and five byte strings through a Struct under ids 1 to 8. version, count and
 * flags are always written, and each byte string only when non-null. version and extra are private
 * with no accessors, so they change only through parseFrom and are written back as they were read.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Session extends ProtoMessage {
	
	/**
	 * Starts at 0 and is assigned only in parseFrom, so a Session built in code always writes
	 * version 0.
	 */
	private int version;
	public int count;
	public ByteString header;
	public ByteString body;
	/**
	 * Null unless parsed, so id 5 is skipped for a Session built in code.
	 */
	private ByteString extra;
	public ByteString footer;
	public ByteString trailer;
	public int flags;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addField(1, "", 2, 1);
		struct.addField(2, "", 2, 1);
		struct.addField(3, "", 2, 12);
		struct.addField(4, "", 2, 12);
		struct.addField(5, "", 2, 12);
		struct.addField(6, "", 2, 12);
		struct.addField(7, "", 2, 12);
		struct.addField(8, "", 2, 1);
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		struct.setInt(1, version);
		struct.setInt(2, count);
		if (header != null) {
			struct.setByteString(3, header);
		}
		if (body != null) {
			struct.setByteString(4, body);
		}
		if (extra != null) {
			struct.setByteString(5, extra);
		}
		if (footer != null) {
			struct.setByteString(6, footer);
		}
		if (trailer != null) {
			struct.setByteString(7, trailer);
		}
		struct.setInt(8, flags);
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		// All eight fields are reassigned, replacing values from any earlier parse.
		version = struct.getInt(1);
		count = struct.getInt(2);
		header = struct.getByteString(3);
		body = struct.getByteString(4);
		extra = struct.getByteString(5);
		footer = struct.getByteString(6);
		trailer = struct.getByteString(7);
		flags = struct.getInt(8);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new Session();
	}

}
