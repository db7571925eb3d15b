/*
 * Wraps a list of Chunk messages stored as repeated entries under id 1. serializeTo appends each
 * element with addMessage, and parseFrom clears the list and refills it by index up to getCount.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class ChunkList extends ProtoMessage {
	
	/**
	 * Raw list whose elements are cast to Chunk when serializing; any other type throws
	 * ClassCastException.
	 */
	public ArrayList chunks = new ArrayList();
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addMessageField(1, "", 3, new Chunk());
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		if ( chunks != null) {
			for (Iterator i = chunks.iterator(); i.hasNext();) {
				Chunk chunk = (Chunk)i.next();
				struct.addMessage(1, chunk);
			}
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		// Clearing first keeps a reused instance from holding chunks left over from an earlier
		// parse.
		chunks.clear();
		int i, c = struct.getCount(1);
		for (i = 0; i < c; i++) {
			chunks.add((Chunk)struct.getMessage(1, i, new Chunk()));
		}
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new ChunkList();
	}

}
