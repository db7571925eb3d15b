/*
 * Carries two ints, start and end, under ids 1 and 2. Both are always written, so a default Range2
 * writes 0 and 0.
 */
package com.uc.cache;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Range2 extends ProtoMessage {
	
	public int start;
	public int end;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addField(1, "", 2, 1);
		struct.addField(2, "", 2, 1);
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		struct.setInt(1, start);
		struct.setInt(2, end);
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		// Parsing replaces both values with whatever the struct holds for ids 1 and 2.
		start = struct.getInt(1);
		end = struct.getInt(2);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new Range2();
	}

}
