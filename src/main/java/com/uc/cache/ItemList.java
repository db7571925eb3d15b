/*
 * Holds a list of Entry messages as repeated entries under id 1. serializeTo appends each one with
 * addMessage, and parseFrom clears the list and refills it by index up to getCount.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList extends ProtoMessage {
	
	/**
	 * Raw list; serializeTo casts every element to Entry, so any other type throws
	 * ClassCastException.
	 */
	public ArrayList items = new ArrayList();
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addMessageField(1, "", 3, new Entry());
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		if ( items != null) {
			for (Iterator i = items.iterator(); i.hasNext();) {
				Entry item = (Entry) i.next();
				struct.addMessage(1, item);
			}
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		// Clearing before the loop makes the list mirror the struct exactly; 2 entries in, 2 Entry
		// objects out.
		items.clear();
		int i, c = struct.getCount(1);
		for (i = 0; i < c; i++) {
			items.add((Entry)struct.getMessage(1, i, new Entry()));
		}
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new ItemList();
	}

}
