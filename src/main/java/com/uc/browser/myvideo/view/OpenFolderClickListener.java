package com.uc.browser.myvideo.view;

import android.view.View;

final class OpenFolderClickListener implements View.OnClickListener {
    final DownloadStorageView owner;

    OpenFolderClickListener(DownloadStorageView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onOpenFolderClick();
        }
    }
}
