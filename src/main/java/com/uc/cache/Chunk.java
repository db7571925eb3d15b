/*
 * Pairs an int index with a byte payload and moves them through a Struct under ids 1 and 2. index
 * is always written, payload only when it is non-null.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Chunk extends ProtoMessage {
	
	public int index;
	public byte[] payload;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addField(1, "", 2, 1);
		struct.addField(2, "", 2, 13);
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		struct.setInt(1, index);
		if ( payload != null) {
			struct.setBytes(2, payload);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		// Both fields are reassigned on parse, replacing any earlier values.
		index = struct.getInt(1);
		payload = struct.getBytes(2);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		// size is not used; every call returns a new empty Chunk.
		return new Chunk();
	}

}
