package com.uc.browser.bookmark.async;

import com.MelvaLor.model.BookmarkModel;
import com.uc.browser.channel.base.BookmarkItem;

final class AddBookmarkTask implements Runnable {

	final BookmarkDatabase owner;
	
	final BookmarkItem bookmarkItem;

	AddBookmarkTask(BookmarkDatabase owner, BookmarkItem bookmarkItem) {
		this.owner = owner;
		this.bookmarkItem = bookmarkItem;
	}

	@Override
	public final void run() {
		// A folder (1) adds a directory from the title alone; any other type adds a bookmark with title
		// and url, both with 0 as first argument.
		if (this.bookmarkItem.folder == 1) {
			BookmarkModel.addDir(0, this.bookmarkItem.title);
		}
		else {
			BookmarkModel.addBookmark(0, this.bookmarkItem.title, this.bookmarkItem.url);
		}
	}
    
}
