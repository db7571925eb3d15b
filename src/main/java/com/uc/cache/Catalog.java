package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serializes a list of Asset items, five byte strings, an int count, an optional Label and a list
 * of Tag objects into a Struct under ids 1 to 9. The two list ids are declared with 3 in
 * createStruct. They are written one element at a time with addMessage and read back by index up
 * to getCount, while the single values use set and get calls. parseFrom clears both lists first,
 * so repeated parses do not pile up elements.
 */
public final class Catalog extends ProtoMessage {
	/**
	 * Raw list that serializeTo casts element by element to Asset; an element of any other type
	 * throws ClassCastException while serializing.
	 */
	public ArrayList items = new ArrayList();
	public ByteString title;
	public ByteString subtitle;
	public ByteString description;
	public ByteString icon;
	public ByteString banner;
	public int count;
	public Label label;
	/**
	 * Holds Tag elements, cast on write the same way as items.
	 */
	public ArrayList tags = new ArrayList();
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addMessageField(1, "", 3, new Asset());
		struct.addField(2, "", 1, 12);
		struct.addField(3, "", 1, 12);
		struct.addField(4, "", 1, 12);
		struct.addField(5, "", 1, 12);
		struct.addField(6, "", 1, 12);
		struct.addField(7, "", 1, 1);
		struct.addMessageField(8, "", 1, new Label());
		struct.addMessageField(9, "", 3, new Tag());
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		// A null list is skipped, and an empty list adds nothing under id 1.
		if ( items != null) {
			for (Iterator i = items.iterator(); i.hasNext();) {
				Asset item = (Asset)i.next();
				struct.addMessage(1, item);
			}
		}
		
		if ( title != null) { 
			struct.setByteString(2, title);
		}
		if ( subtitle != null) { 
			struct.setByteString(3, subtitle);
		}
		if ( description != null) { 
			struct.setByteString(4, description);
		}		
		if ( icon != null) { 
			struct.setByteString(5, icon);
		}		
		if ( banner != null) { 
			struct.setByteString(6, banner);
		}		

		// count is a separately stored int and is not taken from items.size(); for example, three
		// items with count left at 0 are written with count 0.
		struct.setInt(7, count);

		if ( label != null) {
			struct.setMessage(8, "", label);
		}
		
		if ( tags != null) {
			for (Iterator i = tags.iterator(); i.hasNext();) {
				Tag tag = (Tag)i.next();
				struct.addMessage(9, tag);
			}
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		items.clear();
		// c is the number of repeated entries under id 1; a struct holding 2 of them leaves items
		// with exactly 2 Assets after the clear.
		int i, c = struct.getCount(1);
		for (i = 0; i < c; i++) {
			items.add((Asset)struct.getMessage(1, i, new Asset()));
		}
		
		title = struct.getByteString(2);
		subtitle = struct.getByteString(3);
		description = struct.getByteString(4);
		icon = struct.getByteString(5);
		banner = struct.getByteString(6);
		count = struct.getInt(7);
		label = (Label)new Label().serializeFrom(struct, 8);
		tags.clear();
		// The same counter variables are reused for the tag list under id 9.
		c = struct.getCount(9);
		for (i = 0; i < c; i++) {
			tags.add((Tag)struct.getMessage(9, i, new Tag()));
		}
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new Catalog();
	}
	
}
