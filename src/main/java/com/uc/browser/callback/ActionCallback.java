package com.uc.browser.callback;

public interface ActionCallback {
    void invoke();
}
