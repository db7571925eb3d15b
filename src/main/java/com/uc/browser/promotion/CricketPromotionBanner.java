/*
 * Decides whether a cricket promotion banner should appear and prepares it. A banner message
 * carries a window id and a page URL; if the id matches the current web window's security level
 * and the URL is on the promotion site list, the stored configuration string is split into banner
 * fields. An image loader is then posted with a view updater as its callback, both sharing one
 * fresh array, and the updater builds the banner when the loads finish. Display also needs the
 * remote switch, an eight-hour gap since the last banner and the app's promotion allowance.
 */
package com.uc.browser.promotion;

import android.os.Message;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.UcParams;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.PromoteBanner;

public final class CricketPromotionBanner implements BannerHandler {
    /**
     * One id shared by every banner this class creates, taken once at class load.
     */
    static final int bannerWindowId = ViewHelper2.nextId();
    String clickUrl;
    String extraText;
    String largeIconUrl;
    ModelListener windowManager;
    String title = null;
    String subtitle = null;
    private String smallIconUrl = null;
    private String bannerImageUrl = null;
    private String extraImageUrl = null;
    private Runnable loadTask = null;
    BannerListener actionListener = null;
    /**
     * Window id from the last accepted message; the updater checks it again after the images load.
     */
    int targetWindowId;

    public CricketPromotionBanner(ModelListener windowManager) {
        this.windowManager = windowManager;
    }

    void adjustIconSize(PromoteBanner banner) {
        ThemeManager.getInstance().getThemeResources();
        int height;
        int width;
        // Large-icon dimensions win whenever a large icon URL is set, matching the icon the loader
        // fetched.
        if (!StringUtils2.isEmpty(this.largeIconUrl)) {
            int bigWidth = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_big_icon_width);
            // a large icon wider than the screen falls back to -1 (match parent)
            width = bigWidth > DeviceInfo.getScreenWidth() ? -1 : bigWidth;
            height = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_big_icon_height);
        } else {
            width = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_small_icon_width);
            height = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_small_icon_height);
        }
        if (banner.descriptionIcon != null) {
            // The cast assumes the icon sits in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.descriptionIcon.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        }
    }

    @Override // com.uc.browser.promotion.BannerHandler
    public final boolean handleBannerMessage(Object msg) {
        Message message = (Message) msg;
        if (message != null && isTargetWindow(message.arg1)) {
            String url = (String) message.obj;
            AccessControlMgr accessControlMgr = new AccessControlMgr();
            // An access result of 0 counts as allowed; an empty URL is refused before the lookup.
            boolean hasPermission = !StringUtils2.isEmpty(url) && accessControlMgr.isResourceAccessible("ResCoreCricketPromotionSiteList", url) == 0;
            if (hasPermission) {
                // Any earlier pending load is cancelled before a newer message takes over.
                TaskScheduler.cancel(this.loadTask);
                this.targetWindowId = message.arg1;
                if (shouldShowBanner()) {
                    boolean parseResult = false;
                    String config = BannerConfig.getInstance().bannerConfig;
                    if (!StringUtils2.isEmpty(config)) {
                        // Fields in order: banner image, title, subtitle, small icon, large icon,
                        // extra image, extra text, click URL. A config with fewer than 8 parts
                        // shows nothing, and parts past the eighth are ignored.
                        String[] parts = StringUtils2.split(config, "|");
                        if (parts.length < 8) {
                            parseResult = false;
                        } else {
                            this.bannerImageUrl = parts[0];
                            this.title = parts[1];
                            this.subtitle = parts[2];
                            this.smallIconUrl = parts[3];
                            this.largeIconUrl = parts[4];
                            this.extraImageUrl = parts[5];
                            this.extraText = parts[6];
                            this.clickUrl = parts[7];
                            parseResult = true;
                        }
                    }
                    if (parseResult) {
                        TaskScheduler.cancel(this.loadTask);
                        String bannerUrl = this.bannerImageUrl;
                        // Example: with a large icon URL set, that URL is loaded into slot 1 and
                        // the small icon URL is skipped.
                        String iconUrl = !StringUtils2.isEmpty(this.largeIconUrl) ? this.largeIconUrl : this.smallIconUrl;
                        String extraUrl = this.extraImageUrl;
                        Object[] images = new Object[3];
                        this.loadTask = new BannerImageLoader(this, images, bannerUrl, iconUrl, extraUrl);
                        TaskScheduler.postWithCallback(1, this.loadTask, new BannerViewUpdater(this, iconUrl, images, extraUrl));
                    }
                }
            }
        }
        // Always reports the message as not consumed, whether or not a banner was scheduled.
        return false;
    }

    static boolean shouldShowBanner() {
        boolean result;
        if (UcParams.getIntParam("promotion_switch_cricket") == 1) {
            result = true;
        } else {
            result = false;
        }
        if (result) {
            int intValue = SettingFlags.getIntValue("0D688A1CC3233B8D7528628AE8DE77AD");
            // Example: last shown at 1000 s and now 30000 s gives a gap of 29000, above 28800, so
            // the app-level allowance decides; at 20000 s it returns false.
            if (SystemUtil.getCurrentSeconds() - intValue > 28800) {
                return AppInfo.isPromotionAllowed();
            }
            return false;
        }
        return result;
    }

    boolean isTargetWindow(int windowId) {
        boolean isTarget = false;
        if (this.windowManager != null) {
            WindowView currentWindow = this.windowManager.getCurrentWindow();
            // The window id is compared against the current WebWindow's security level; any other
            // window type never matches.
            if (currentWindow != null && (currentWindow instanceof WebWindow) && ((WebWindow) currentWindow).getSecurityLevel() == windowId) {
                isTarget = true;
            }
        }
        return isTarget;
    }
}
