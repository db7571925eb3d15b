/*
 * Moves a private title and two public byte strings through a Struct under ids 1 to 3. Null values
 * are skipped on write, and all three fields are reassigned on read. title can be read from
 * outside only through getTitle, and only parsing sets it.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Label extends ProtoMessage {
	
	private ByteString title;
	public ByteString primary;
	public ByteString secondary;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addField(1, "", 2, 12);
		struct.addField(2, "", 1, 12);
		struct.addField(3, "", 1, 12);
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// Only non-null values are written, so a Label with all three fields null writes no fields
		// at all.
		if ( title != null) {
			struct.setByteString(1, title);
		}
		if ( primary != null) {
			struct.setByteString(2, primary);
		}
		if ( secondary != null) {
			struct.setByteString(3, secondary);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		title = struct.getByteString(1);
		primary = struct.getByteString(2);
		secondary = struct.getByteString(3);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new Label();
	}
	
	/**
	 * Returns null while title is null, otherwise its toString form.
	 */
	public String getTitle() {
		return title == null ? null : title.toString();
	}

}
