/*
 * Wraps a single Session as the nested message under id 1. It is written only when non-null and
 * rebuilt as a new Session instance on parse.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class SessionHolder extends ProtoMessage {
	
	public Session session;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addMessageField(1, "", 2, new Session());
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		if ( session != null) {
			struct.setMessage(1, "", session);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		session = (Session)new Session().serializeFrom(struct, 1);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		// size is ignored; a new empty holder is returned.
		return new SessionHolder();
	}

}
