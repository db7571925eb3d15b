/*
 * Response to a sniffing request: a status, an optional title, a title number, a repeated list of
 * SniffResponseItem results and an optional video type. createStruct names fields 1 to 5,
 * parseFrom reads them by that numbering and serializeTo writes them back, so all three must agree
 * on the numbers. The videoItems list is reused from one parse to the next.
 */
package com.uc.browser.mediaplayer.sniff;

import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.base.data.quake.DataString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 视频嗅探请求的返回
 */
public final class SniffResponse extends ProtoMessage {

	private int status;
	private DataString videoTitle;
	public int titleNo;
	public ArrayList videoItems = new ArrayList();
	// 表示视频的格式
	public DataString videoType;
	@Override
	protected Quake createQuake(int version) {
		return new SniffResponse();
	}
	
	public final String getVideoTitle() {
		// Returns null while no title has been set or parsed.
		return videoTitle == null ? null : videoTitle.toString();
	}

	@Override
	protected Struct createStruct() {
		Struct struct = new Struct("SniffResponse", 50);
		struct.addField(1, "status", 2, 1);
		struct.addField(2, "videoTitle", 1, 12);
		struct.addField(3, "titleNo", 1, 1);
		struct.addMessageField(4, "videoItems", 3, new SniffResponseItem());
		struct.addField(5, "videoType", 1, 12);
		return struct;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		status = struct.getInt(1);
		videoTitle = struct.getDataString(2);
		titleNo = struct.getInt(3);
		// Cleared first so that parsing into an instance already in use does not append to its old
		// items.
		videoItems.clear();
        // Field 4 repeats. Each entry is decoded into its own new SniffResponseItem, in order.
        int vseq = struct.getCount(4);
        for (int i = 0; i < vseq; i++) {
        	SniffResponseItem item = (SniffResponseItem) struct.getMessage(4, i, new SniffResponseItem());
        	videoItems.add(item);
        }
        videoType = struct.getDataString(5);
		return true;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// status and titleNo are ints and are always written, even when 0. The DataString fields
		// are written only when non-null.
		struct.setInt(1, status);
        if (videoTitle != null)
        {
            struct.setDataString(2, videoTitle);
        }
        struct.setInt(3, titleNo);
        if (videoItems != null) {
        	for (Iterator it = videoItems.iterator(); it.hasNext();) {
                // Each item is appended to repeated field 4 in list order. The cast fails if the
                // list holds any other type.
                struct.addMessage(4, (SniffResponseItem) it.next());
            }
        }
        if (videoType != null) {
            struct.setDataString(5, videoType);
        }
		return true;
	}
}
