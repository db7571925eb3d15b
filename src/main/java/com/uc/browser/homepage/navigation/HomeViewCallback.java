/*
 * Turns folding-bar events into calls on HomepageSearchView and its webHost. Most methods forward
 * directly. removeCardItem first hides a full page that is showing. openFullPage moves the given
 * view into the lazily created full-page view, sets its title, shows it with or without animation,
 * and then tells the host the card and its position.
 */
package com.uc.browser.homepage.navigation;

import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.homepage.data.HomeCardData;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.system.SystemUtil;

final class HomeViewCallback implements FoldingBarListener {
    final HomepageSearchView homePage;

    HomeViewCallback(HomepageSearchView homepageSearchView) {
        this.homePage = homepageSearchView;
    }

    @Override
    public final void onCancel() {
        this.homePage.dismiss();
    }

    @Override
    public final void removeCardItem(HomeCardData homeCardData) {
        // The full page is hidden before the card goes, so it does not stay open after its card is
        // removed.
        if (this.homePage.isFullPageShowing()) {
            this.homePage.setFullPageVisible(false);
        }
        this.homePage.webHost.removeCardItem(homeCardData);
    }

    @Override
    public final void onSiteClick(String str) {
        // Each site click is counted in stats before it is forwarded.
        StatsModel.addHomePageClick(-3, 1);
        this.homePage.webHost.onSiteClickItem(str);
    }

    @Override
    public final void onHide() {
        this.homePage.webHost.onHide();
    }

    @Override
    public final void setHeader(View view) {
        this.homePage.webHost.setHeader(view);
    }

    @Override
    public final void showCardItem(HomeCardData homeCardData) {
        this.homePage.webHost.showCardItem(homeCardData);
    }

    @Override
    public final void openFullPage(View view, HomeCardData homeCardData, int i) {
        // A null view skips all full-page work, but the host is still told about the card.
        if (view != null) {
            // The full-page view is created on first use and reused after that.
            if (this.homePage.fullPageView == null) {
                this.homePage.ensureFullPageView();
            }
            FullPageTitleView pageView = this.homePage.fullPageView;
            if (view != null) {
                // A view can have only one parent, so it is detached before being added.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Only one content view is kept: the previous one is removed first.
                if (pageView.contentView != null) {
                    pageView.removeView(pageView.contentView);
                }
                pageView.contentView = view;
                pageView.addView(pageView.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (homeCardData != null) {
                pageView.titleView.setText(homeCardData.title);
            }
            if (!this.homePage.isFullPageShowing()) {
                // Animation needs both system support and the user setting.
                boolean animationEnabled = SystemUtil.supportsAnimation() && SettingModel.isAnimationEnabled();
                boolean mobileHomeOpenAnimation = animationEnabled;
                if (!pageView.isShowing()) {
                    pageView.clearAnimation();
                    pageView.setVisibility(View.VISIBLE);
                    // With animation, the content stays hidden while the push animation runs;
                    // without it, the page requests focus at once.
                    if (mobileHomeOpenAnimation) {
                        pageView.contentView.setVisibility(View.GONE);
                        pageView.startAnimation(pageView.pushAnimation);
                    } else {
                        pageView.requestFocusFromTouch();
                    }
                    // Reported only the first time the full page is opened.
                    if (!SettingFlags.getFlag("D469CD6D67B15A6A4519FDCAA48B544F")) {
                        SettingFlags.setFlag("D469CD6D67B15A6A4519FDCAA48B544F", true);
                        MessagePackerController.getInstance().sendMessageSync(1800);
                        StatsModel.addCustomStats("lr_040");
                    }
                }
            }
        }
        // Runs on every call, even with a null view or card.
        this.homePage.webHost.showCardItemAt(homeCardData, i);
    }

    @Override
    public final void onItemClick(String str) {
        this.homePage.onItemClick(str);
    }
}
