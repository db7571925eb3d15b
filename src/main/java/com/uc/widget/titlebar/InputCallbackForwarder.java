/*
 * Holds the view rather than its listener, so the listener current at selection time receives the
 * term; if that listener is null, the term is dropped.
 */
package com.uc.widget.titlebar;

/**
 * 关键字选中回调，转发给SmartUrlListener
 */
final class InputCallbackForwarder implements SearchTermListener {
    final AddressInputView inputView;

    InputCallbackForwarder(AddressInputView host) {
        inputView = host;
    }

    @Override
    public final void onTermSelected(String key) {
        if (inputView.listener != null) {
            inputView.listener.onQuerySubmit(key);
        }
    }
}
