package com.MelvaLor.webkit;

import android.view.View;

/**
 * Represents the stoppable part of the object.
 * 
 */
public interface Suspendable {
    /**
     * The registry matches listeners to a view by reference identity of this value.
     */
    public View getView();

    public void setSuspended(boolean suspended);

    public void onSuspend();
}
