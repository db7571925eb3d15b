/*
 * Drives the home page banner. It builds the banner view on request, loads and applies banner data
 * through a BannerLoadTask and BannerApplyTask pair, and reacts to taps, long presses, theme
 * changes and foreground changes. bannerData and bannerView are the shared state: the apply task
 * writes bannerData and bannerView's visibility, and the other handlers read them. A close,
 * whether from the close button or from the delayed 1696 expiry message, goes through
 * HomePageBannerInterface.closeBanner with the current banner id. Taps and context menu choices
 * send PageOpenRequest messages through the dispatcher.
 */
package com.uc.browser.homepage;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.MelvaLor.service.ServiceManager;
import com.uc.uidl.gen.homepagebanner.HomePageBannerData;
import com.uc.uidl.gen.homepagebanner.HomePageBannerInterface;
import com.uc.uidl.gen.homepagebanner.HomePageBannerInterfaceAdaptor;
import com.uc.util.assistant.TaskScheduler;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuItem;

/**
 * banner 控制器
 */
public final class HomePageBannerController extends ModelListener implements BannerViewListener, HomePageBannerInterface.HomePageBannerInterfaceListener {

    public HomePageBannerController() {
        // Registers for theme and foreground change notifications, both handled in notify. It also
        // registers an adaptor wrapping this controller as a service under id 1114112.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_FOREGROUND_CHANGED);
        HomePageBannerInterfaceAdaptor adaptor = new HomePageBannerInterfaceAdaptor(this);
        ServiceManager.getInstance().registerService(1114112, adaptor);
    }

    @Override
    public final Object handleMessageSync(Message msg) {
        Object result;
        switch (msg.what) {
            case 1622: {
                // The view is created once. Later 1622 requests return the same instance, and only
                // the first one triggers a load.
                if (bannerView == null) {
                    bannerView = new HomePageBannerView(mContext);
                    // The controller becomes the view's listener and receives its onAction and
                    // onLongPress calls.
                    bannerView.closeButton = this;
                    refreshBanner();
                }
                result = bannerView;
            }
            break;
            default:
                result = super.handleMessageSync(msg);
                break;
        }
        return result;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            //广告显示时间到
            case 1696: {
                // bannerData is read when the message arrives, so it closes whichever banner is
                // current then. BannerApplyTask removes older pending 1696 messages to keep the
                // two in step.
                if (bannerData != null) {
                    HomePageBannerInterface.closeBanner(bannerData.id);
                }
            }
            break;
            default:
                break;
        }
    }

    //刷新广告
    private void refreshBanner() {
        if (bannerView != null) {
            // One-element arrays hand results between the two tasks: the load task fills them, and
            // the apply task, passed as the callback, reads them.
            final HomePageBannerData[] inData
                    = new HomePageBannerData[1];
            final Bitmap[] outBmp = new Bitmap[1];
            TaskScheduler.postWithCallback(0, new BannerLoadTask(this, outBmp, inData)
                    , new BannerApplyTask(this, inData, outBmp));
        }
    }


    @Override
    public final void notify(NotifyEvent event) {
        if (event.id == NotificationCenter.NOTIFY_THEME_CHANGED) {
            //只有皮肤更改通知，刷新皮肤，无其他处理
            if (bannerView != null) {
                // Reloads theme colours and drawables, then recomputes the image and close button
                // bounds and redraws.
                HomePageBannerView bannerView = this.bannerView;
                bannerView.refreshResources();
                bannerView.updateBounds();
                bannerView.invalidate();
            }
        } else if (event.id == NotificationCenter.NOTIFY_FOREGROUND_CHANGED) {
            //如果广告控件不可见，刷新图片
            if (bannerData == null && bannerView != null && event.data instanceof Boolean) {
                if ((Boolean) event.data && bannerView.getVisibility() != View.VISIBLE) {
                    refreshBanner();
                }
            }
        }
    }

    @Override
    public final void onRefreshRequest(int flags) {
        switch (flags) {
            //加载新的图片
            case 1:
                // Only flag 1 triggers a reload; any other flag is ignored.
                refreshBanner();
                break;
        }
    }

    @Override
    public final void onAction(int button) {
        switch (button) {
            //关闭
            case HomePageBannerView.PRESS_STATE_CLOSE_BUTTON:
                // Without loaded data, both the close and the banner action do nothing.
                if (bannerData != null) {
                    HomePageBannerInterface.closeBanner(bannerData.id);
                    StatsModel.addCustomStats("leftnavi_banner_close");
                }
                break;
            //banner
            case HomePageBannerView.PRESS_STATE_BANNER:
                if (bannerData != null) {
                    String url = bannerData.url;
                    // Opens the banner URL by sending message 1153 with source 50.
                    PageOpenRequest po = new PageOpenRequest();
                    po.url = url;
                    po.from = 50;
                    Message message = new Message();
                    message.obj = po;
                    message.what = 1153;
                    mDispatcher.send(message);
                    StatsModel.addCustomStats("leftnavi_banner");
                }
                break;
        }
    }

    @Override
    public final void onLongPress() {
        if (bannerData != null) {
            ThemeResources resources = ThemeManager.getInstance().getThemeResources();
            // The shared context menu is cleared and given one item, id 20002, tagged with the
            // banner URL. That tag comes back as o in onContextMenuItemClick.
            ContextMenuAdapter menu = getContextMenuManager().adapter;
            menu.clear();
            menu.addItem(ThemeResources.getString(618), 20002);
            menu.setTag(bannerData.url);
            getContextMenuManager().show(this);
        }
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object o) {
        // Only a String tag is handled. 20002 sends the flag with outdate true, and 20003 sends it
        // with false.
        if (o instanceof String) {
            String url = (String) o;
            switch (item.getItemId()) {
                case 20002:
                    dispatchBannerFlag(url, true);
                    break;
                case 20003:
                    dispatchBannerFlag(url, false);
                    break;
            }
        }
    }

    /**
     * 发送附属标记
     *
     * @param url     URL
     * @param outdate 标记值
     */
    private static void dispatchBannerFlag(String url, boolean outdate) {
        // Builds a flagged PageOpenRequest for the URL and sends it as message 1154, again with
        // source 50.
        PageOpenRequest po = new PageOpenRequest();
        po.from = 50;
        po.flagged = true;
        po.outdated = outdate;
        po.url = url;
        Message message = new Message();
        message.what = 1154;
        message.obj = po;
        mDispatcher.send(message);
    }

    /**
     * Created lazily by message 1622 and null until then, so every handler checks it first.
     */
    HomePageBannerView bannerView;
    /**
     * The banner currently applied. BannerApplyTask sets it on each load, and sets it to null when
     * nothing was loaded.
     */
    HomePageBannerData bannerData;
    HomePageBannerInterface bannerInterface = new HomePageBannerInterface();
}
