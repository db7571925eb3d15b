package com.uc.widget.common.base.callback;

/**
 * Receives a list of ids.
 */
public interface IdArrayCallback {
    void onIds(int[] ids);
}
