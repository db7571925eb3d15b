/*
 * Request message for video sniffing: two strings plus nested Article and Link messages, mapped to
 * struct fields 1 to 4. createStruct declares the layout, parseFrom fills the fields from a
 * struct, and serializeTo writes them back. The field numbers in all three methods must stay in
 * step.
 */
package com.uc.browser.mediaplayer.sniff;

import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.base.data.quake.DataString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.cache.Article;
import com.uc.cache.Link;

/**
 * 视频嗅探的请求
 */
public final class SniffRequest extends ProtoMessage {
	
	
	public DataString name;
	public DataString value;
	public Article extra;
	public Link options;

	@Override
	protected Quake createQuake(int version) {
		// Ignores version and returns a fresh, empty instance.
		return new SniffRequest();
	}

	@Override
	protected Struct createStruct() {
		Struct struct = new Struct("", 50);
		struct.addField(1, "", 2, 12);
		struct.addField(2, "", 2, 12);
		struct.addMessageField(3, "", 2, new Article());
		struct.addMessageField(4, "", 2, new Link());
		return struct;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		name = struct.getDataString(1);
		value = struct.getDataString(2);
		// Fields 3 and 4 are read by having a new Article and a new Link deserialize themselves
		// from their slot in the struct.
		extra = (Article )new Article().serializeFrom(struct, 3);
		options = (Link) new Link().serializeFrom(struct, 4);
		return true;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// Null fields are skipped, so they stay unset in the struct instead of being written
		// empty.
		if (name != null) {
			struct.setDataString(1, name);
		}
		if (value != null) {
			struct.setDataString(2, value);
		}
		if (extra != null) {
			struct.setMessage(3, "", extra);
		}
		if (options != null) {
			struct.setMessage(4, "", options);
		}
		return true;
	}
}
