/*
 * Maps two byte strings, four ints, a private byte string and a byte array to and from a Struct
 * under ids 1 to 8. createStruct declares those ids, serializeTo writes each field under its id,
 * and parseFrom reads them back in the same order. The two getters turn the stored byte strings
 * into Strings.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Asset extends ProtoMessage {
	
	public ByteString name;
	public ByteString url;
	public int width;
	public int height;
	public int left;
	public int top;
	private ByteString mime;
	public byte[] data;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addField(1, "", 2, 12);
		struct.addField(2, "", 2, 12);
		struct.addField(3, "", 2, 1);
		struct.addField(4, "", 2, 1);
		struct.addField(5, "", 2, 1);
		struct.addField(6, "", 2, 1);
		struct.addField(7, "", 1, 12);
		struct.addField(8, "", 1, 13);
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// Null byte strings and a null array are left unset, while the four ints are always
		// written, so an unset int goes out as 0.
		if ( name != null) {
			struct.setByteString(1, name);
		}
		if ( url != null) {
			struct.setByteString(2, url);
		}
		struct.setInt(3, width);
		struct.setInt(4, height);
		struct.setInt(5, left);
		struct.setInt(6, top);
		if ( mime != null) {
			struct.setByteString(7, mime);
		}
		if ( data != null) {
			struct.setBytes(8, data);
		}
		
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		// Every field is reassigned here, so values from an earlier parse are replaced by whatever
		// the struct returns for each id.
		name = struct.getByteString(1);
		url = struct.getByteString(2);
		width = struct.getInt(3);
		height = struct.getInt(4);
		left = struct.getInt(5);
		top = struct.getInt(6);
		mime = struct.getByteString(7);
		data = struct.getBytes(8);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		// The size argument is not used; each call yields a new empty Asset.
		return new Asset();
	}
	
	/**
	 * Returns null while name is null, otherwise the byte string's toString form.
	 */
	public String getName() {
		return name == null ? null : name.toString();
	}

	public String getUrl() {
		return url == null ? null : url.toString();
	}

}
