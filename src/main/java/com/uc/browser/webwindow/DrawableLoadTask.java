/*
 * Fetches a banner icon with BookmarkTipController.fetchDrawable on a background thread, then on
 * the main thread puts it on the BannerBuilder, records "cais_1" and shows the built banner in the
 * current window's title bar with 10000.
 */
package com.uc.browser.webwindow;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.appcenter.BookmarkTipController;
import com.uc.widget.banner.BannerBuilder;

final class DrawableLoadTask extends AsyncTask {
    final WebWindowHost owner;
    final BannerBuilder item;

    DrawableLoadTask(WebWindowHost webwindowhost, BannerBuilder bannerbuilder) {
        this.owner = webwindowhost;
        this.item = bannerbuilder;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        String as[];
        as = ((String []) aobj);
        return BookmarkTipController.fetchDrawable(as[0]);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Drawable drawable = (Drawable) obj;
        this.item.icon = drawable;
        StatsModel.addCustomStats("cais_1");
        if (WebWindowHost.getCurrentWebWindow() != null) {
            WebWindowHost.getCurrentWebWindow().showTitleBar(this.item.build(), 10000);
        }
    }
}
