/*
 * Forwards dialog dismissal to the owner's dismissListener, if one is set, passing the
 * BookmarkEditDialog2 rather than the DialogInterface.
 */
package com.uc.browser.bookmark;

import android.content.DialogInterface;

final class BookmarkEditDismissListener implements DialogInterface.OnDismissListener {
	final BookmarkEditDialog2 owner;
	BookmarkEditDismissListener(BookmarkEditDialog2 dialog) {
		this.owner = dialog;
	}
	
    @Override
	public final void onDismiss(DialogInterface dialog) {
    	if (null != owner.dismissListener) {
    		owner.dismissListener.onResult(owner);
    	}
	}
    
}
