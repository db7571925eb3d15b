/*
 * Serializes a record to and from a Struct under ids 1 to 25: ints and byte strings for most ids,
 * a Tag under id 6, a repeated Tag list under id 24 and a TaskInfo under id 25. createStruct,
 * serializeTo and parseFrom walk the ids in the same ascending order, and each id must mean the
 * same field in all three. Ints are always written, while byte strings and nested messages are
 * written only when non-null. The four private members are set only by parseFrom.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

public final class Record extends ProtoMessage {
	
	public int id;
	public ByteString title;
	public int kind;
	public ByteString author;
	public ByteString summary;
	private Tag owner;
	private ByteString alias;
	public ByteString thumb;
	public ByteString cover;
	public ByteString banner;
	public int rank;
	public int score;
	public ByteString url;
	public ByteString link;
	public ByteString source;
	public ByteString note;
	private ByteString slug;
	public int width;
	public int height;
	public int depth;
	public ByteString tag;
	private int level;
	public ByteString extra;
	/**
	 * Raw list whose elements serializeTo casts to Tag; an element of another type throws
	 * ClassCastException.
	 */
	public ArrayList entries = new ArrayList();
	public TaskInfo meta;
	
	@Override
	protected Struct createStruct() {
		// Ids 6 and 25 register prototype instances for nested messages, and id 24 is declared
		// with 3, the same value the other repeated message lists here use.
		Struct struct =  new Struct("", 50);
		struct.addField(1, "", 2, 1);
		struct.addField(2, "", 2, 12);
		struct.addField(3, "", 2, 1);
		struct.addField(4, "", 2, 12);
		struct.addField(5, "", 2, 12);
		struct.addMessageField(6, "", 1, new Tag());
		struct.addField(7, "", 1, 12);
		struct.addField(8, "", 1, 12);
		struct.addField(9, "", 1, 12);
		struct.addField(10, "", 1, 12);
		struct.addField(11, "", 1, 1);
		struct.addField(12, "", 1, 1);
		struct.addField(13, "", 1, 12);
		struct.addField(14, "", 1, 12);
		struct.addField(15, "", 1, 12);
		struct.addField(16, "", 1, 12);
		struct.addField(17, "", 1, 12);
		struct.addField(18, "", 1, 1);
		struct.addField(19, "", 1, 1);
		struct.addField(20, "", 1, 1);
		struct.addField(21, "", 1, 12);
		struct.addField(22, "", 1, 1);
		struct.addField(23, "", 1, 12);
		struct.addMessageField(24, "", 3, new Tag());
		struct.addMessageField(25, "", 1, new TaskInfo());
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// id, kind, rank, score, width, height, depth and level are written unconditionally, so
		// unset values go out as 0.
		struct.setInt(1, id);
		if ( title != null) {
			struct.setByteString(2, title);
		}
		struct.setInt(3, kind);
		if ( author != null) {
			struct.setByteString(4, author);
		}
		if ( summary != null) {
			struct.setByteString(5, summary);
		}
		// owner is private and set only by parseFrom, so on a Record built in code it is null and
		// id 6 is skipped.
		if ( owner != null) {
			struct.setMessage(6, "", owner);
		}
		if ( alias != null) {
			struct.setByteString(7, alias);
		}
		if ( thumb != null) {
			struct.setByteString(8, thumb);
		}
		if ( cover != null) {
			struct.setByteString(9, cover);
		}
		if ( banner != null) {
			struct.setByteString(10, banner);
		}
		struct.setInt(11, rank);
		struct.setInt(12, score);
		if ( url != null) {
			struct.setByteString(13, url);
		}
		if ( link != null) {
			struct.setByteString(14, link);
		}
		if ( source != null) {
			struct.setByteString(15, source);
		}
		if ( note != null) {
			struct.setByteString(16, note);
		}
		if ( slug != null) {
			struct.setByteString(17, slug);
		}
		struct.setInt(18, width);
		struct.setInt(19, height);
		struct.setInt(20, depth);
		if ( tag != null) {
			struct.setByteString(21, tag);
		}
		struct.setInt(22, level);
		if ( extra != null) {
			struct.setByteString(23, extra);
		}
		// A null list is skipped, and an empty one writes nothing under id 24.
		if (  entries != null) {
			for (Iterator i = entries.iterator(); i.hasNext();) {
				Tag entry = (Tag)i.next();
				struct.addMessage(24, entry);
			}
		}
		if ( meta != null) {
			struct.setMessage(25, "", meta);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		id = struct.getInt(1);
		title = struct.getByteString(2);
		kind = struct.getInt(3);
		author = struct.getByteString(4);
		summary = struct.getByteString(5);
		// The Tag under id 6 is rebuilt as a new instance rather than updating an earlier one.
		owner = (Tag)new Tag().serializeFrom(struct, 6);
		alias = struct.getByteString(7);
		thumb = struct.getByteString(8);
		cover = struct.getByteString(9);
		banner = struct.getByteString(10);
		rank = struct.getInt(11);
		score = struct.getInt(12);
		url = struct.getByteString(13);
		link = struct.getByteString(14);
		source = struct.getByteString(15);
		note = struct.getByteString(16);
		slug = struct.getByteString(17);
		width = struct.getInt(18);
		height = struct.getInt(19);
		depth = struct.getInt(20);
		tag = struct.getByteString(21);
		level = struct.getInt(22);
		extra = struct.getByteString(23);
		// Clearing before the loop keeps entries from an earlier parse out of the result; parsing
		// a struct with 2 entries twice leaves 2 entries, not 4.
		entries.clear();
		int i, c = struct.getCount(24);
		for (i = 0; i < c; i++) {
			entries.add((Tag)struct.getMessage(24, i, new Tag()));
		}
		// meta is rebuilt last from id 25, replacing any earlier TaskInfo.
		meta = (TaskInfo)new TaskInfo().serializeFrom(struct, 25);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new Record();
	}

}
