/*
 * Combines an Article head, a Link meta, two ints, a repeated list of Tag entries and a detail
 * byte string under ids 1 to 6. Nested and string fields are written only when non-null, and the
 * ints always. parseFrom rebuilds the nested messages as new instances and clears the list before
 * refilling it by index.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class Response extends ProtoMessage {
	
	public Article head;
	public Link meta;
	public int code;
	/**
	 * Private and set only by parseFrom, so a Response built in code writes 0 under id 4.
	 */
	private int flags;
	/**
	 * Raw list whose elements are cast one by one to Tag when serialized.
	 */
	public ArrayList entries = new ArrayList();
	public ByteString detail;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addMessageField(1, "", 2, new Article());
		struct.addMessageField(2, "", 2, new Link());
		struct.addField(3, "", 2, 1);
		struct.addField(4, "", 2, 1);
		struct.addMessageField(5, "", 3, new Tag());
		struct.addField(6, "", 2, 12);
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		if ( head != null) {
			struct.setMessage(1, "", head);
		}
		if ( meta != null) {
			struct.setMessage(2, "", meta);
		}		
		struct.setInt(3, code);
		struct.setInt(4, flags);
		if ( entries != null) {
			for (Iterator i = entries.iterator(); i.hasNext();) {
				Tag entry = (Tag)i.next();
				struct.addMessage(5, entry);
			}
		}
		if ( detail != null) {
			struct.setByteString(6, detail);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		head = (Article)new Article().serializeFrom(struct, 1);
		meta = (Link)new Link().serializeFrom(struct, 2);
		code = struct.getInt(3);
		flags = struct.getInt(4);
		entries.clear();
		// c is the count of repeated entries under id 5, and each one is read into a new Tag.
		int i, c = struct.getCount(5);
		for (i = 0; i < c; i++) {
			entries.add((Tag)struct.getMessage(5, i, new Tag()));
		}
		detail = struct.getByteString(6);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new Response();
	}

}
