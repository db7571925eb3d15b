/*
 * Turns an integer window type into a newly built ModelListener through one switch in get. The
 * only state is the owner kept from construction, and get reads it for a single type. Every other
 * case uses a no-argument constructor, so those objects receive nothing from the factory. get
 * writes no field, so calls leave the factory unchanged and one factory can serve any number of
 * lookups.
 */
package com.uc.framework;

import com.MelvaLor.service.ServiceController;
import com.MelvaLor.service.UpdateUsDataController;
import com.uc.browser.ai.ExternalIntentHandler;
import com.uc.browser.bookmark.BookmarkEditController;
import com.uc.browser.bookmark.BookmarkController;
import com.uc.browser.mediaplayer.MediaPlayerController;

/**
 * Maps an integer window type to a newly created listener. Nothing is cached, so every call builds
 * a fresh instance.
 */
final class WindowFactory implements ItemSource {

    /**
     * Passed only to the object built for type 41.
     */
    private PanelItemProvider owner = null;

    /**
     * No null check is made, so a null owner is stored as given. The field's null initializer runs
     * first and is always overwritten here, so it never survives into a built instance.
     */
    public WindowFactory(PanelItemProvider owner) {
        this.owner = owner;
    }

    /**
     * Returns null for any type without a case. Values have gaps, such as 0, 1, 4, 8 and 10, and
     * anything above 109 or below 2 also yields null.
     */
    @Override
    public final ModelListener get(int windowType) {
        // The local is assigned at most once, by the matching case. The value returned is
        // therefore either that new object or this starting null.
        ModelListener windowListener = null;
        // Case order is not numeric and has no effect, since every label is unique. Adding a
        // second case with an existing value fails to compile, so check the list before adding a
        // type.
        switch (windowType) {
            case 56:
                windowListener = new MediaPlayerController();
                // Each break ends the switch right after its one assignment. Without it, Java
                // falls through to the next label's statement. Removing this break, for example,
                // would make type 56 also construct the type 44 object and return that one
                // instead.
                break;
            case 44:
                windowListener = new com.uc.browser.cloudsync.CloudSyncWindow();
                break;
            case 54:
                windowListener = new com.uc.browser.cloudsync.CloudSyncSettingController();
                break;
            // Types 7, 11, 12 and 15 all build classes from the certificate package, yet each maps
            // to a different class. Type 11 gives the URL info controller and type 15 the
            // certificate controller.
            case 11:
                windowListener = new com.uc.browser.certificate.UrlInfoController();
                break;
            case 12:
                // Classes are named in full here because simple names clash across packages. For
                // example, FileChooseWindow exists in both the download and filebrowser
                // packages, so an import would make one of them ambiguous.
                windowListener = new com.uc.browser.certificate.FileChooseController();
                break;
            case 104:
                windowListener = new com.uc.browser.promotion.BannerMessageHandler();
                break;
            case 15:
                windowListener = new com.uc.browser.certificate.CertificateController();
                break;
            // Types 35 and 96 both come from the picview package: 35 builds a window class and 96
            // a presenter class.
            case 35:
                windowListener = new com.uc.browser.picview.WebPicViewWindow();
                break;
            case 96:
                windowListener = new com.uc.browser.picview.PicViewPresenter();
                break;
            case 92:
                windowListener = new com.MelvaLor.filesync.FileSyncController();
                break;
            case 48:
                windowListener = new com.uc.browser.animation.BrowserGuideController();
                break;
            case 32:
                windowListener = new com.uc.browser.netpanel.UaSwitcherController();
                break;
            case 14:
                windowListener = new com.uc.browser.msgcenter.MsgCenterController();
                break;
            case 100:
                windowListener = new com.uc.browser.pushnotify.PushNotifyController();
                break;
            case 6:
                windowListener = new com.uc.browser.bcmsg.BcMsgNotifier();
                break;
            case 108:
                windowListener = new com.uc.browser.notification.NotificationPanelController();
                break;
            case 107:
                windowListener = new com.MelvaLor.facebook.FacebookUaController();
                break;
            case 102:
                // Type 102 builds the download package's FileChooseWindow. Type 30, further down,
                // builds the filebrowser package's class of the same simple name, so the two types
                // return objects of different classes.
                windowListener = new com.uc.browser.download.FileChooseWindow();
                break;
            case 47:
                windowListener = new com.uc.browser.DownloadManagerWindow();
                break;
            // Types 77, 78, 79, 82, 84, 87, 88, 89 and 90 all build classes from the myvideo
            // package. Their labels are not contiguous: 80, 81, 85 and 86 have no case and give
            // null, while 83 belongs to the webapprec package.
            case 77:
                windowListener = new com.uc.browser.myvideo.MyVideoWindow();
                break;
            case 78:
                windowListener = new com.uc.browser.myvideo.HistoryController();
                break;
            case 82:
                windowListener = new com.uc.browser.myvideo.LocalVideoWindow();
                break;
            case 87:
                windowListener = new com.uc.browser.myvideo.MyVideoTaskWindow();
                break;
            case 88:
                windowListener = new com.uc.browser.myvideo.MyVideoSeriesWindow();
                break;
            case 79:
                windowListener = new com.uc.browser.myvideo.MyVideoController();
                break;
            case 89:
                windowListener = new com.uc.browser.myvideo.VideoTaskHandler();
                break;
            case 90:
                windowListener = new com.uc.browser.myvideo.MultiDownloadHandler();
                break;
            case 84:
                windowListener = new com.uc.browser.myvideo.MyVideoHandler();
                break;
            case 58:
                windowListener = new com.uc.browser.addon.recommend.RecommendMessageReceiver();
                break;
            case 52:
                // Types 52 and 20 are written with simple names imported from one service package,
                // so the import list is what fixes which classes they build.
                windowListener = new ServiceController();
                break;
            case 3:
                windowListener = new com.uc.browser.homepage.HomepageAdController();
                break;
            case 75:
                windowListener = new com.uc.browser.homepage.HomePageBannerController();
                break;
            case 94:
                // Types 23, 41, 68, 93, 94 and 101 all build classes from the bookmark package.
                // Types 94 and 101 are written with their imported simple names and the rest in
                // full, which makes no difference at run time.
                windowListener = new BookmarkController();
                break;
            case 24:
                // Types 24 and 53 both build classes from the defaultbrowser.ui package: a
                // default-browser window here and a setting window for 53.
                windowListener = new com.uc.browser.defaultbrowser.ui.DefaultBrowserWindow();
                break;
            case 68:
                windowListener = new com.uc.browser.bookmark.BookmarkWindow();
                break;
            case 101:
                windowListener = new BookmarkEditController();
                break;
            case 93:
                windowListener = new com.uc.browser.bookmark.BookmarkEditWindow();
                break;
            case 20:
                windowListener = new UpdateUsDataController();
                break;
            case 9:
                windowListener = new com.uc.browser.extension.AddonWindow();
                break;
            case 46:
                windowListener = new com.uc.browser.license.LicenseWindow();
                break;
            case 41:
                // This is the only case that hands its object the owner. If the factory was built
                // with a null owner, this constructor receives null.
                windowListener = new com.uc.browser.bookmark.BookmarkHistoryController(this.owner);
                break;
            case 42:
                windowListener = new com.uc.util.controller.UtilityController();
                break;
            case 30:
                windowListener = new com.uc.browser.filebrowser.FileChooseWindow();
                break;
            case 40:
                windowListener = new com.uc.browser.advfilter.AdFilterController();
                break;
            case 19:
                // Types 18 and 19 build the URL box and search bar controllers of the titlebar
                // widget package. They sit next to each other in the switch, with 19 listed first.
                windowListener = new com.uc.widget.titlebar.SearchBarController();
                break;
            case 18:
                windowListener = new com.uc.widget.titlebar.UrlBoxController();
                break;
            case 16:
                windowListener = new com.uc.browser.plugin.PluginHandler();
                break;
            case 57:
                windowListener = new com.uc.browser.splashscreen.SplashController();
                break;
            case 50:
                windowListener = new com.uc.browser.skinmgmt.SkinMgmtWindow();
                break;
            case 62:
                windowListener = new com.uc.browser.language.LanguageManager();
                break;
            case 83:
                windowListener = new com.uc.browser.webapprec.WebappRecController();
                break;
            case 5:
                // Types 5 and 66 both build classes from the appcenter package, a handler here and
                // a bookmark tip controller for 66.
                windowListener = new com.uc.browser.appcenter.AppCenterHandler();
                break;
            case 66:
                windowListener = new com.uc.browser.appcenter.BookmarkTipController();
                break;
            case 26:
                windowListener = new com.uc.browser.navi.NaviWindow();
                break;
            case 33:
                windowListener = new com.uc.browser.panel.AccountPanelManager();
                break;
            case 21:
                windowListener = new com.uc.browser.launcherlisteners.UploadPicHandler();
                break;
            case 109:
                windowListener = new com.uc.browser.notificationcenter.NotificationHandler();
                break;
            case 25:
                windowListener = new com.MelvaLor.desktopwidget.DesktopFloatController();
                break;
            case 27:
                windowListener = new com.uc.browser.networkcheck.NetworkCheckWindow();
                break;
            case 51:
                windowListener = new com.uc.browser.upgrade.UpgradeWindowHandler();
                break;
            case 97:
                windowListener = new com.uc.browser.confetti.ConfettiController();
                break;
            case 43:
                windowListener = new com.uc.widget.panel.refresh.RefreshTimerController();
                break;
            case 31:
                windowListener = new com.uc.browser.traffic.TrafficModule();
                break;
            case 7:
                windowListener = new com.uc.browser.certificate.CertificateWindow();
                break;
            case 22:
                windowListener = new com.uc.browser.voiceinput.VoiceInputController();
                break;
            case 98:
                windowListener = new com.uc.browser.toolbox.ToolBoxWindow();
                break;
            case 2:
                // ExternalIntentHandler is imported, so type 2, the lowest label in the switch, is
                // written by its simple name.
                windowListener = new ExternalIntentHandler();
                break;
            case 72:
                windowListener = new com.uc.browser.share2.ShareController();
                break;
            case 37:
                windowListener = new com.uc.widget.inputenhance.InputEnhancer();
                break;
            case 23:
                windowListener = new com.uc.browser.bookmark.BookmarkDataController();
                break;
            case 13:
                windowListener = new com.uc.browser.recent.RecentWindow();
                break;
            case 71:
                windowListener = new com.uc.browser.history.HistoryWindow();
                break;
            case 53:
                windowListener = new com.uc.browser.defaultbrowser.ui.SettingWindow();
                break;
            case 17:
                windowListener = new com.uc.browser.actions.ToolbarActionHandler();
                break;
            // An unknown type falls through to the initial null. Callers must therefore handle a
            // null result instead of expecting an exception.
            default:
                break;
        }
        // The new object is built inside get, so an exception from any constructor above
        // propagates to the caller rather than becoming a null result. A null here means only that
        // no label matched.
        return windowListener;
    }
}
