package com.uc.browser.mediaplayer;

import android.view.View;

final class FadeInEndRunnable
    implements Runnable
{

    final FadeInAnimListener listener;

    FadeInEndRunnable(FadeInAnimListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.view.clearAnimation();
        // Gone, not invisible, so the view stops taking layout space before hiding is reported.
        listener.view.setVisibility(View.GONE);
        listener.controller.notifyControllersHidden();
    }
}
