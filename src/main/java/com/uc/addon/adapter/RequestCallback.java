/*
 * Work to run once a pending permission request is resolved.
 */
package com.uc.addon.adapter;

public abstract class RequestCallback {
    public abstract void onComplete();
}
