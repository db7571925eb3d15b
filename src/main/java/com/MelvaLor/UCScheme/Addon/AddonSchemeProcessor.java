/*
 * Base for addon URL processors: holds the result callback and a closed flag, and reports errors
 * only while the callback is set and not closed.
 */
package com.MelvaLor.UCScheme.Addon;

public abstract class AddonSchemeProcessor {

    AddonCallback closed;

    boolean closed2;

    public AddonSchemeProcessor() {
		this.closed2 = false;
    }

    public abstract void loadUrl(String url);

    /**
     * 报告错误信息（仅在未关闭时回调）
     */
    public final void reportError(String error) {
	synchronized (this) {
	    if (closed != null && !closed2) {
		closed.onError(error);
	    }
	}
    }

    public abstract void close();

}
