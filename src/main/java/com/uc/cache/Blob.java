/*
 * Carries a byte-string key, an int version and a byte array through a Struct under ids 1 to 3.
 * Adding a field means changing createStruct, serializeTo and parseFrom together, since all three
 * must use the same id.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Blob extends ProtoMessage {
	
	public ByteString key;
	public int version;
	public byte[] data;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addField(1, "", 2, 12);
		struct.addField(2, "", 2, 1);
		struct.addField(3, "", 2, 13);
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// key and data are skipped when null, while version is written even when it is 0.
		if ( key != null) {
			struct.setByteString(1, key);
		}
		struct.setInt(2, version);
		if ( data != null) {
			struct.setBytes(3, data);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		key = struct.getByteString(1);
		version = struct.getInt(2);
		data = struct.getBytes(3);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		// size is ignored; a new empty Blob is returned.
		return new Blob();
	}

}
