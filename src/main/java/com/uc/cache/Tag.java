/*
 * Stores a title and an author as private byte strings under ids 1 and 2 and converts them to and
 * from Strings. The setters are the only way to fill them in code, and the getters return them as
 * Strings. serializeTo writes whichever are non-null, and parseFrom reassigns both.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class Tag extends ProtoMessage {
	
	private ByteString title;
	private ByteString author;
	
	@Override
	protected Struct createStruct() {
		Struct struct =  new Struct("", 50);
		struct.addField(1, "", 2, 12);
		struct.addField(2, "", 2, 12);
		return struct;
	}

	@Override
	protected boolean serializeTo(Struct struct) {
		if ( title != null) {
			struct.setByteString(1, title);
		}
		if ( author != null) {
			struct.setByteString(2, author);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct struct) {
		title = struct.getByteString(1);
		author = struct.getByteString(2);
		return true;
	}

	@Override
	protected Quake createQuake(int size) {
		return new Tag();
	}

	public void setTitle(String title) {
		// A null String stores null, so serializeTo skips id 1 rather than writing an empty value.
		this.title = title == null ? null : ByteString.fromString(title);
	}

	/**
	 * Returns null when title is null, otherwise toString on the stored byte string.
	 */
	public String getTitle() {
		return title == null ? null : title.toString();
	}

	public void setAuthor(String author) {
		// Follows the same null rule as setTitle, applied to id 2.
		this.author = author == null ? null : ByteString.fromString(author);
	}

	public String getAuthor() {
		return author == null ? null : author.toString();
	}

}
