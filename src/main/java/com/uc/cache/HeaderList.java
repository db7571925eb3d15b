/*
 * Holds a list of Ticket messages as repeated entries under id 1. serializeTo appends each one,
 * and parseFrom clears the list and then rebuilds it by index from getCount.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class HeaderList extends ProtoMessage {
	
	/**
	 * Raw list; each element is cast to Ticket on write, so an element of a different type throws
	 * ClassCastException.
	 */
	public ArrayList headers = new ArrayList();
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addMessageField(1, "", 3, new Ticket());
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		if ( headers != null) {
			for (Iterator i = headers.iterator(); i.hasNext();) {
				Ticket header = (Ticket)i.next();
				struct.addMessage(1, header);
			}
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		// With a struct holding 3 entries, the list ends with exactly 3 Tickets whatever it held
		// before.
		headers.clear();
		int i, c = struct.getCount(1);
		for (i = 0; i < c; i++) {
			headers.add((Ticket)struct.getMessage(1, i, new Ticket()));
		}
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new HeaderList();
	}

}
