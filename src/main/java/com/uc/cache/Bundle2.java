/*
 * Groups an Article, a Link and a Blob as nested messages under ids 1 to 3. createStruct registers
 * a prototype instance for each id, serializeTo stores whichever are non-null, and parseFrom
 * rebuilds each one from its id.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Bundle2 extends ProtoMessage {
	
	public Article header;
	public Link body;
	public Blob blob;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addMessageField(1, "", 2, new Article());
		struct.addMessageField(2, "", 2, new Link());
		struct.addMessageField(3, "", 2, new Blob());
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// Each nested message is written only when present.
		if ( header != null) {
			struct.setMessage(1, "", header);
		}
		if ( body != null) {
			struct.setMessage(2, "", body);
		}
		if ( blob != null) {
			struct.setMessage(3, "", blob);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		// A fresh instance is created per field and the result of serializeFrom is cast back to
		// the field's type, so a parse replaces any earlier header, body or blob rather than
		// updating it.
		header = (Article)new Article().serializeFrom(struct, 1);
		body = (Link)new Link().serializeFrom(struct, 2);
		blob = (Blob)new Blob().serializeFrom(struct, 3);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new Bundle2();
	}

}
