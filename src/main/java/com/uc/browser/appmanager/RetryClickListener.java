package com.uc.browser.appmanager;

import com.uc.customview.BaseView;
import com.uc.customview.ClickListener;

/**
 * Forwards a retry button click to the owning row's callback. The callback must be non-null by the
 * time of the click.
 */
final class RetryClickListener implements ClickListener {

    final LoadingRetryView owner;

    RetryClickListener(LoadingRetryView loadingretryview) {
        owner = loadingretryview;
    }

    @Override
    public final void onClick(BaseView baseview)
    {
        owner.callback.onRetry();
    }

}
