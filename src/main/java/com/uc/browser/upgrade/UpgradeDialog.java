/*
 * Upgrade window: the constructor builds a scrolling column with an icon and name, a package-size
 * row, a fixed frame where an action button sits over a hidden progress area, instructions, a
 * divider and a web view for the release notes. setUpgradeInfo stores the update data, fills the
 * sizes and queues the notes HTML; setState then swaps between eight state objects through
 * currentState, which the button's click listener and handleDownloadTask drive. Static helpers
 * post framework messages for update info, link opening and upgrade events, and theme colors are
 * reapplied on every theme change.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Message;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.intent.IntentHandler;
import com.uc.browser.webwindow.WebViewController;
import com.uc.browser.webwindow.WebWindowFactory;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.OpenUrlRequest;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils;
import com.uc.widget.Button;
import com.uc.widget.toast.ToastManager;

public final class UpgradeDialog extends TitleToolbarWindow {
    /**
     * Action button whose clicks go to currentState; its background selector depends on that state
     * at the moment applyColors runs.
     */
    Button actionButton;
    private View.OnClickListener clickListener;
    /**
     * Active state object; it stays null until setState first maps a status, and while it is null
     * the click listener ignores clicks.
     */
    UpgradeState currentState;
    private TextView instructionView;
    private ImageView iconView;
    private TextView nameView;
    /**
     * Saved-size text, filled by setUpgradeInfo but created GONE so it takes no room in the size
     * row until made visible.
     */
    TextView savedSizeView;
    TextView sizeView;
    private TextView sizeTitleView;
    private TextView updateTitleView;
    private ImageView dividerView;
    private ScrollView scrollView;
    /**
     * Not assigned in this class; sendMessage uses it only as a non-null gate, while
     * openDownloadUrl sends through it directly and so needs it set.
     */
    MessageDispatcher messageSender;
    TextView preparingView;
    ProgressView progressBar;
    /**
     * Progress column that shares the button frame and starts INVISIBLE beneath the button.
     */
    View progressContainer;
    /**
     * Set by setUpgradeInfo; setState, resetUpgradeInfo and handleDownloadTask check it for null
     * before use.
     */
    UpdateInfo upgradeInfo;
    /**
     * Set to null by releaseWebView; UpgradeHtmlLoader checks for that before loading.
     */
    WebViewController webView;
    ImageView loadingView;
    /**
     * Wraps UpgradeStatusRunnable, which sets the timed-out state when run.
     */
    Runnable showStateTask;

    /**
     * Posts message 1176 carrying the info; null info sends nothing, and the post also needs the
     * dialog's messageSender to be non-null.
     */
    static void sendUpdateInfo(UpgradeDialog dialog, UpdateInfo info) {
        if (info != null) {
            Message message = new Message();
            message.what = 1176;
            message.obj = info;
            dialog.sendMessage(message);
        }
    }

    // Market links are handed to the store app; any other link is opened as a page.
    static void openDownloadUrl(UpgradeDialog dialog, String url) {
        // Message 1297 is dispatched first with no delay, for store links and ordinary links
        // alike.
        Message message = new Message();
        message.what = 1297;
        MessageDispatcher.sendDelayed(message, 0L);
        // The prefix tests are case-sensitive, and url must not be null since startsWith is called
        // on it before any empty check.
        if (url.startsWith("market://") || url.startsWith("https://market.android.com/details?id=")
                || url.startsWith("https://play.google.com/store/apps") || url.startsWith("samsungapps://")) {
            if (!StringUtils.isEmpty(url)) {
                String lowerUrl = url.toLowerCase();
                if (!IntentHandler.tryStartActivity(dialog.mContext, url, false)
                        && (lowerUrl.startsWith("market://") || lowerUrl.startsWith("samsungapps://"))) {
                    // The theme must be loaded before string 723 is read for the toast.
                    ThemeManager.getInstance().ensureLoaded();
                    String text = ThemeResources.getString(723);
                    ToastManager.getInstance().showToast((byte) 0, text, 0);
                }
            }
        } else {
            // Any other link becomes a request with newWindow and external set and background
            // cleared, sent synchronously through messageSender.
            OpenUrlRequest request = new OpenUrlRequest();
            request.newWindow = true;
            request.background = false;
            request.external = true;
            request.url = url;
            Message openMessage = new Message();
            openMessage.what = 1153;
            openMessage.obj = request;
            dialog.messageSender.sendSync(openMessage);
        }
    }

    /**
     * Fires message 1293 with both integer arguments 0 and the given text as the payload.
     */
    static void postUpgradeEvent(String data) {
        MessageDispatcher.sendMessage(1293, 0, 0, data);
    }

    /**
     * The click listener and timeout task are created before any view; views are then added to the
     * column top to bottom, and applyColors runs last because it dereferences every view built
     * here.
     */
    public UpgradeDialog(Context context, MenuPanelCallback menuPanelCallback) {
        super(context, menuPanelCallback);
        this.clickListener = new UpgradeDialogClickListener(this);
        this.showStateTask = new UpgradeStatusRunnable(this);
        // ensureLoaded is called before each block that reads theme strings or dimensions.
        ThemeManager.getInstance().ensureLoaded();
        setTitle(ThemeResources.getString(1025));
        this.scrollView = new ScrollView(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.scrollView.addView(linearLayout);
        // The scroll view is the only child of the window's content area; every other view goes
        // into its vertical column.
        this.contentView.addView(this.scrollView, createSeparatorLayoutParams());
        ThemeManager.getInstance().ensureLoaded();
        this.iconView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each row below takes its top margin from a theme dimension, and centered rows use
        // horizontal center gravity.
        layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_browser_icon_marginTop);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(this.iconView, layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_browser_name_marginTop);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        this.nameView = new TextView(getContext());
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.upgrade_window_browser_name_textsize));
        this.nameView.setText(ThemeResources.getBrowserName());
        linearLayout.addView(this.nameView, layoutParams2);
        ThemeManager.getInstance().ensureLoaded();
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_apk_size_marginTop);
        layoutParams3.gravity = Gravity.CENTER_HORIZONTAL;
        // Horizontal size row: fixed label, formatted package size, then the saved-size text with
        // its own left margin.
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(linearLayout2, layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.sizeTitleView = new TextView(getContext());
        this.sizeTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.upgrade_window_apk_size_textsize));
        this.sizeTitleView.setGravity(Gravity.CENTER);
        this.sizeTitleView.setText(ThemeResources.getString(1027));
        linearLayout2.addView(this.sizeTitleView, layoutParams4);
        this.sizeView = new TextView(getContext());
        this.sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.upgrade_window_apk_size_textsize));
        this.sizeView.setGravity(Gravity.CENTER);
        linearLayout2.addView(this.sizeView, layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.leftMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_apk_save_size_marginLeft);
        this.savedSizeView = new TextView(getContext());
        this.savedSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.upgrade_window_apk_size_textsize));
        this.savedSizeView.setGravity(Gravity.CENTER);
        this.savedSizeView.setVisibility(View.GONE);
        linearLayout2.addView(this.savedSizeView, layoutParams5);
        ThemeManager.getInstance().ensureLoaded();
        // Frame with theme-fixed width and height; the progress column and the button both fill
        // it, and the button is added later so it draws on top.
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.upgrade_window_button_width), (int) ThemeResources.getDimension(R.dimen.upgrade_window_button_height));
        layoutParams6.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_button_marginTop);
        layoutParams6.gravity = Gravity.CENTER_HORIZONTAL;
        FrameLayout frameLayout = new FrameLayout(getContext());
        linearLayout.addView(frameLayout, layoutParams6);
        FrameLayout.LayoutParams progressContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        progressContainerParams.gravity = Gravity.CENTER;
        ThemeManager.getInstance().ensureLoaded();
        // Progress column: a row holding the loading image and preparing text, with the progress
        // bar below it at full width.
        LinearLayout progressLayout = new LinearLayout(getContext());
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams7.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout progressRow = new LinearLayout(getContext());
        progressRow.setOrientation(LinearLayout.HORIZONTAL);
        progressLayout.addView(progressRow, layoutParams7);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.loadingView = new ImageView(getContext());
        progressRow.addView(this.loadingView, layoutParams8);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams9.gravity = 83;
        // The preparing text sits to the right of the loading image, offset by theme margins on
        // its left and bottom.
        layoutParams9.leftMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_preparing_text_marginLeft);
        layoutParams9.bottomMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_preparing_text_marginBottom);
        this.preparingView = new TextView(getContext());
        this.preparingView.setGravity(Gravity.CENTER_VERTICAL);
        this.preparingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.upgrade_window_button_text_size));
        this.preparingView.setText(ThemeResources.getString(1031));
        progressRow.addView(this.preparingView, layoutParams9);
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ThemeResources.getDimension(R.dimen.upgrade_window_progressbar_height));
        layoutParams10.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_progressbar_marginTop);
        // ProgressView receives this dialog; applyColors later sets its background and foreground
        // drawables.
        this.progressBar = new ProgressView(this, getContext());
        progressLayout.addView(this.progressBar, layoutParams10);
        this.progressContainer = progressLayout;
        // Hidden but not GONE, so the frame still lays it out under the button.
        this.progressContainer.setVisibility(View.INVISIBLE);
        frameLayout.addView(this.progressContainer, progressContainerParams);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        buttonParams.gravity = Gravity.CENTER;
        this.actionButton = new Button(getContext());
        this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.upgrade_window_button_text_size));
        // Clicks go through UpgradeDialogClickListener to whatever state is current at click time.
        this.actionButton.setOnClickListener(this.clickListener);
        frameLayout.addView(this.actionButton, buttonParams);
        ThemeManager.getInstance().ensureLoaded();
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams11.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_instruction_marginTop);
        layoutParams11.gravity = Gravity.CENTER_HORIZONTAL;
        this.instructionView = new TextView(getContext());
        this.instructionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.upgrade_window_instruction_textsize));
        this.instructionView.setText(ThemeResources.getString(1036));
        linearLayout.addView(this.instructionView, layoutParams11);
        ThemeManager.getInstance().ensureLoaded();
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dimension = (int) ThemeResources.getDimension(R.dimen.upgrade_window_marginHorizontal);
        // The divider uses the same horizontal margin on both sides and no bottom margin.
        layoutParams12.setMargins(dimension, (int) ThemeResources.getDimension(R.dimen.upgrade_window_divider_marginTop), dimension, 0);
        this.dividerView = new ImageView(getContext());
        linearLayout.addView(this.dividerView, layoutParams12);
        ThemeManager.getInstance().ensureLoaded();
        LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams13.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_upgrade_msg_title_marginTop);
        layoutParams13.leftMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_marginHorizontal);
        layoutParams13.gravity = 51;
        this.updateTitleView = new TextView(getContext());
        this.updateTitleView.setText(ThemeResources.getString(1026));
        this.updateTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.upgrade_window_upgrade_msg_title_textsize));
        linearLayout.addView(this.updateTitleView, layoutParams13);
        LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams14.topMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_upgrade_msg_marginTop);
        layoutParams14.leftMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_marginHorizontal);
        layoutParams14.rightMargin = (int) ThemeResources.getDimension(R.dimen.upgrade_window_marginHorizontal);
        layoutParams14.gravity = Gravity.CENTER_HORIZONTAL;
        // The client, whose loading-state handler scrolls this window to the top, is created here
        // and attached after the web view is made.
        UpgradeWebViewClient upgradeWebViewClient = new UpgradeWebViewClient(this);
        // Any earlier web view is hidden and dropped before a new one is made.
        releaseWebView();
        this.webView = new WebWindowFactory(getContext()).create();
        this.webView.onPageFinished();
        this.webView.setSettingsListener(upgradeWebViewClient);
        View contentView = this.webView.getContentView();
        // Background color 0 is fully transparent, so the themed scroll view color shows behind
        // the notes.
        contentView.setBackgroundColor(0);
        linearLayout.addView(contentView, layoutParams14);
        // Colors and drawables are applied once here; onThemeChanged repeats this.
        applyColors();
    }

    /**
     * Sets theme colors and drawables on every view; the button selector is picked from
     * currentState at this moment, and in this class that happens only on construction and on
     * theme change.
     */
    private void applyColors() {
        ThemeManager.getInstance().ensureLoaded();
        this.iconView.setImageDrawable(ThemeResources.getDrawable("upgrade_window_browser_icon.png"));
        this.nameView.setTextColor(ThemeResources.getColor("upgrade_window_browser_name_color"));
        this.sizeTitleView.setTextColor(ThemeResources.getColor("upgrade_window_apk_size_color"));
        this.sizeView.setTextColor(ThemeResources.getColor("upgrade_window_apk_size_color"));
        this.savedSizeView.setTextColor(ThemeResources.getColor("upgrade_window_apk_save_size_color"));
        this.actionButton.setTextColor(ThemeResources.getColor("upgrade_window_button_text_color"));
        // During construction currentState is still null, so the normal selector is used.
        if (this.currentState instanceof UpdateSaveState) {
            this.actionButton.setBackgroundDrawable(ThemeResources.getDrawable("upgrade_windown_save_button_selector.xml"));
        } else {
            this.actionButton.setBackgroundDrawable(ThemeResources.getDrawable("upgrade_windown_normal_button_selector.xml"));
        }
        this.loadingView.setImageDrawable(ThemeResources.getDrawable("upgrade_window_loading.png"));
        this.preparingView.setTextColor(ThemeResources.getColor("upgrade_window_updatting_text_color"));
        this.progressBar.background = ThemeResources.getDrawable("upgrade_window_progress_bg.9.png");
        this.progressBar.foreground = ThemeResources.getDrawable("upgrade_window_progress.9.png");
        this.instructionView.setTextColor(ThemeResources.getColor("upgrade_window_instruction_text_color"));
        this.updateTitleView.setTextColor(ThemeResources.getColor("upgrade_window_update_msg_title_color"));
        this.dividerView.setBackgroundDrawable(ThemeResources.getDrawable("upgrade_window_divider.9.png"));
        this.scrollView.setBackgroundColor(ThemeResources.getColor("upgrade_window_bg_color"));
        com.uc.util.hosts.ViewHelper2.setVerticalScrollThumb(this.scrollView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        com.uc.util.hosts.ViewHelper2.setScrollViewEdgeGlow(this.scrollView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
    }

    @Override
    public final void onThemeChanged() {
        // Base theme handling runs first, then this window's own colors are applied.
        super.onThemeChanged();
        applyColors();
    }

    @Override
    public final View createSeparator() {
        // No separator view is supplied for this window.
        return null;
    }

    /**
     * Hides the web content, calls refresh and drops the reference; a second call finds null and
     * does nothing, and queued HTML loads skip once the field is null.
     */
    public final void releaseWebView() {
        if (this.webView != null) {
            this.webView.getContentView().setVisibility(View.GONE);
            this.webView.refresh();
            this.webView = null;
        }
    }

    /**
     * updateInfo must not be null, since getTitle is called on it before the try block;
     * upgradeInfo is stored first and stays set even if a later step throws.
     */
    public final void setUpgradeInfo(UpdateInfo updateInfo) {
        this.upgradeInfo = updateInfo;
        ThemeManager.getInstance().ensureLoaded();
        String str = updateInfo.getTitle();
        try {
            long j = updateInfo.size;
            long j2 = updateInfo.currentSize;
            // formatFileSize turns the byte counts into short readable text, such as a value in
            // MB.
            this.sizeView.setText(Formatter.formatFileSize(getContext(), j));
            this.savedSizeView.setText(Formatter.formatFileSize(getContext(), j2));
            // A null or whitespace-only title, such as "  " which trims to length 0, is replaced
            // by theme string 1024.
            if (str == null || (str != null && str.trim().length() == 0)) {
                str = ThemeResources.getString(1024);
            }
            // UpgradeHtmlLoader loads the HTML 300 ms later and skips it if the web view has been
            // released by then.
            postDelayed(new UpgradeHtmlLoader(this, str), 300);
        } catch (Exception e) {
            // Any exception while formatting or posting is reported, and the notes are then not
            // queued.
            ErrorReporter.report();
        }
    }

    /**
     * Builds a fresh state object for the status; nothing happens while upgradeInfo is null.
     */
    public final void setState(int status) {
        if (this.upgradeInfo != null) {
            UpgradeState upgradeState;
            // The status indexes the switch map at status - 1, so it must be at least 1 and within
            // the map's length or the lookup throws.
            switch (UpgradeStatusSwitchMap.values[status - 1]) {
                case 1:
                    upgradeState = new UpdateRetryState(this, this.upgradeInfo);
                    break;
                case 2:
                    upgradeState = new UpdateInstallState(this, this.upgradeInfo);
                    break;
                case 3:
                    upgradeState = new UpdateAvailableState(this, this.upgradeInfo);
                    break;
                case 4:
                    upgradeState = new UpdateDownloadingState(this, this.upgradeInfo);
                    break;
                case 5:
                    upgradeState = new UpdateOpenUrlState(this, this.upgradeInfo);
                    break;
                case 6:
                    upgradeState = new UpdateWaitingState(this, this.upgradeInfo);
                    break;
                case 7:
                    upgradeState = new UpdateLoadingState(this, this.upgradeInfo);
                    break;
                case 8:
                    upgradeState = new UpdateSaveState(this, this.upgradeInfo);
                    break;
                default:
                    upgradeState = null;
                    break;
            }
            // An unmapped status keeps the current state; otherwise the old state's onHide runs
            // before the new one is stored and its updateView called.
            if (upgradeState != null) {
                if (this.currentState != null) {
                    this.currentState.onHide();
                }
                this.currentState = upgradeState;
                if (this.currentState != null) {
                    this.currentState.updateView();
                }
            }
        }
    }

    /**
     * The message goes out through the static dispatcher with no delay; messageSender is only
     * checked, so with it null the message is dropped.
     */
    void sendMessage(Message message) {
        if (this.messageSender != null) {
            MessageDispatcher.sendDelayed(message, 0L);
        }
    }

    /**
     * Puts the stored info back to INITIAL and overwrites its version with a fixed string; does
     * nothing without info.
     */
    final void resetUpgradeInfo() {
        if (this.upgradeInfo != null) {
            this.upgradeInfo.state = UpgradeStatus.INITIAL;
            this.upgradeInfo.version = "ucmobile";
        }
    }

    /**
     * Takes the finished download task and moves the dialog to the matching state.
     */
    public final void handleDownloadTask(DownloadTaskData downloadInfo) {
        if (this.upgradeInfo == null) {
            setState(UpgradeStatus.DOWNLOAD_FAILED);
        } else if (downloadInfo == null) {
            // A null task marks the download failed and also resets the info through resetUpgradeInfo.
            setState(UpgradeStatus.DOWNLOAD_FAILED);
            resetUpgradeInfo();
        } else {
            String string = downloadInfo.getString("download_taskpath");
            // The path is task path plus task name with no separator added, so "/sdcard/dl/" and
            // "a.apk" give "/sdcard/dl/a.apk".
            this.upgradeInfo.downloadUrl = string + downloadInfo.getString("download_taskname");
            // The info is reset before the state change, so the new state is built from info
            // already set to INITIAL.
            resetUpgradeInfo();
            // The previous state is checked before setState replaces it.
            boolean z = !(this.currentState instanceof UpdateOpenUrlState);
            setState(UpgradeStatus.DOWNLOAD_COMPLETE);
            // The new state's click action runs at once, unless the previous state was
            // UpdateOpenUrlState.
            if (z) {
                this.currentState.onClick();
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Each draw, dispatchDraw, measure, layout and key event sets interactionState before the
        // superclass handles it.
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        this.interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        this.interactionState = 1;
        super.onMeasure(i, i2);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        this.interactionState = 1;
        super.onLayout(z, i, i2, i3, i4);
    }
}
