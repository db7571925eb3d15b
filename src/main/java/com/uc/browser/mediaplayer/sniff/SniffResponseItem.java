/*
 * One sniffing result, holding the page URL, source name and icon URL of a found video as struct
 * fields 1 to 3. SniffResponse uses it as its repeated entry.
 */
package com.uc.browser.mediaplayer.sniff;

import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.base.data.quake.DataString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * 视频嗅探结果
 */
public final class SniffResponseItem extends ProtoMessage {

	public DataString pageUrl;
	public DataString srcName;
	public DataString iconUrl;
	
	@Override
	protected Quake createQuake(int version) {
		return new SniffResponseItem();
	}

	@Override
	protected Struct createStruct() {
		Struct struct = new Struct("SniffResponseItem", 50);
		struct.addField(1, "pageUrl", 2, 12);
		struct.addField(2, "srcName", 2, 12);
		struct.addField(3, "iconUrl", 2, 12);
		return struct;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		pageUrl = struct.getDataString(1);
		srcName = struct.getDataString(2);
		iconUrl	= struct.getDataString(3);
		return true;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// Null fields are left out of the struct, so a partly filled item serializes only the
		// fields that are set.
		if (pageUrl != null) {
			struct.setDataString(1, pageUrl);
		}
		if (srcName != null) {
			struct.setDataString(2, srcName);
		}
		if (iconUrl != null) {
			struct.setDataString(3, iconUrl);
		}
		return true;
	}
}
