/*
 * Background body of a save. It writes the handler's pending request through writeToAddonShare,
 * then posts what 3 for a 0 result and what 2 otherwise. The callback therefore runs on the
 * handler's thread.
 */
package com.uc.browser.webwindow;

final class SaveFileTask implements Runnable {
    final SaveFileHandler owner;

    SaveFileTask(SaveFileHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void run() {
        if (this.owner.pending == null) {
            this.owner.sendEmptyMessage(2);
        }
        if (this.owner.bridge.writeToAddonShare(this.owner.pending.content, 
        		this.owner.pending.fileName, this.owner.pending.base64) == 0) {
        	this.owner.sendEmptyMessage(3);
            return;
        }
        this.owner.sendEmptyMessage(2);
    }
}
