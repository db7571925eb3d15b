package com.uc.browser.myvideo.view;

public interface OnOpenFolderListener {
    void onOpenFolderClick();
}
