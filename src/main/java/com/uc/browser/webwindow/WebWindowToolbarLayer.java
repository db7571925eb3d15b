/*
 * An overlay on a web window that hosts a full-screen button, a stop button, page-up and page-down
 * buttons, a zoom control, a floating download button and a refresh-timer button with a one-time
 * hint. Most controls are created lazily by their getter the first time they must be shown, then
 * restyled on theme changes and shown or hidden from the display mode and flag setters. Touch
 * events are offered to the draggable controls in a fixed priority before normal dispatch, and
 * clicks are turned into calls on the window action listener. Dragged positions live in static
 * fields of the control classes, which savePositions writes to shared preferences under encoded
 * keys.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.IField;
import com.uc.browser.addon.floatview.FloatView;
import com.uc.browser.addon.floatview.FloatViewContainer;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.SegmentedDrawable;
import com.uc.framework.resources.PatchDrawableSet;
import com.uc.framework.resources.StateDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.stats.StatsReporter;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.ZoomControl;
import com.uc.widget.ZoomListener;
import com.uc.widget.toolbar.AnimatedToolbar;

/**
 * Children are inserted at fixed indices so that the later-added controls stack above the earlier
 * ones, with the add-on container added first in the constructor.
 */
public final class WebWindowToolbarLayer extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, NotifyListener, ZoomListener {
    /**
     * Static so that every layer and the static savePositions share one instance; the first
     * constructor to run fills it in.
     */
    static SharedPreferences preferences = null;

    @IField("mBtnFullScreen")
    FullscreenButton fullScreenButton;
    StopButton stopButton;
    PageButtonsLayout pageButton;
    ZoomControl zoomWidget;
    View downloadButton;
    Animation showAnimation;
    Animation hideAnimation;
    TextView refreshTextView;
    private ImageButton refreshButton;
    private StateDrawable normalSelector;
    private StateDrawable fullScreenSelector;
    private StateDrawable stopSelector;
    /**
     * Starts at -1, which no caller-supplied type is likely to match, so the first
     * placeDownloadButton call with any type sets the tag and background.
     */
    private int downloadButtonType = -1;
    private WindowActionListener listener;
    private WebWindow toolbarHost;
    private Resources resources;

    private Rect screenBounds = new Rect(0, 0, 480, 800);
    /**
     * Reused by every dispatchTouchEvent call to hold this layer's bounds in parent coordinates
     * rather than allocating a new Rect per event.
     */
    private Rect touchBounds = new Rect();
    /**
     * While true, refreshPageButtonVisibility and refreshFullScreenVisibility both force their
     * controls hidden, so a new layer starts with both hidden.
     */
    private boolean readModeEnabled = true;
    private boolean bottomOffsetEnabled = true;
    private boolean pinned = false;
    /**
     * Compared against 0, 1 and 2 throughout; the stop button can only be shown in mode 1, and
     * mode 2 switches the full-screen button to its alternate background.
     */
    private int displayMode;

    // Toolbar size
    private int addressBarHeight;
    private int toolbarHeight;

    // Touch handling
    boolean touchConsumed;
    /**
     * When set, dispatchTouchEvent reports the touch as consumed even if no control is being
     * dragged or hit.
     */
    boolean touchPassThrough;
    public FloatViewContainer addonContainer;

    /**
     * Posted by setRefreshButtonShown to run three seconds after the refresh hint text first
     * appears.
     */
    private Runnable hideRefreshHintTask = new HideTitleBarTask(this);

    // Encodes the key as the concatenated codes of each character plus its index.
    static String shiftChars(String key) {
        if (key == null) {
            return null;
        }
        // Each code is appended as a decimal number, for example "AB" gives 65+0 and 66+1, so the
        // result is "6567".
        String result = "";
        for (int i = 0; i < key.length(); i++) {
            result = result + (key.charAt(i) + i);
        }
        return result;
    }

    /**
     * The coordinates are static, so this affects every layer at once, setting the portrait and
     * landscape x and y of all three movable controls to -1.
     */
    public static void resetButtonPositions() {
        FullscreenButton.portraitX = -1.0f;
        FullscreenButton.portraitY = -1.0f;
        FullscreenButton.landscapeX = -1.0f;
        FullscreenButton.landscapeY = -1.0f;
        StopButton.portraitX = -1.0f;
        StopButton.portraitY = -1.0f;
        StopButton.landscapeX = -1.0f;
        StopButton.landscapeY = -1.0f;
        PageButtonsLayout.portraitX = -1.0f;
        PageButtonsLayout.portraitY = -1.0f;
        PageButtonsLayout.landscapeX = -1.0f;
        PageButtonsLayout.landscapeY = -1.0f;
    }

    // Positions are stored scaled by -123.
    public static void savePositions() {
        // The editor is opened only when at least one control has a saved position, and only the
        // groups whose flag is set are written.
        SharedPreferences.Editor editor = null;
        try {
            if (FullscreenButton.positionSaved || StopButton.positionSaved || PageButtonsLayout.positionSaved) {
                editor = preferences.edit();
            }
            if (FullscreenButton.positionSaved) {
                // The cast applies before the multiplication, so the float is truncated first: a
                // portraitX of 10.7 becomes 10 and is stored as -1230. Portrait values go under
                // the H keys and landscape values under the V keys.
                editor.putInt(shiftChars("FULLSCREENBTN_H_X"), (int) FullscreenButton.portraitX * -123);
                editor.putInt(shiftChars("FULLSCREENBTN_H_Y"), (int) FullscreenButton.portraitY * -123);
                editor.putInt(shiftChars("FULLSCREENBTN_V_X"), (int) FullscreenButton.landscapeX * -123);
                editor.putInt(shiftChars("FULLSCREENBTN_V_Y"), (int) FullscreenButton.landscapeY * -123);
            }
            if (StopButton.positionSaved) {
                editor.putInt(shiftChars("STOPBTN_H_X"), (int) StopButton.portraitX * -123);
                editor.putInt(shiftChars("STOPBTN_H_Y"), (int) StopButton.portraitY * -123);
                editor.putInt(shiftChars("STOPBTN_V_X"), (int) StopButton.landscapeX * -123);
                editor.putInt(shiftChars("STOPBTN_V_Y"), (int) StopButton.landscapeY * -123);
            }
            if (PageButtonsLayout.positionSaved) {
                editor.putInt(shiftChars("PAGEBTN_H_X"), (int) PageButtonsLayout.portraitX * -123);
                editor.putInt(shiftChars("PAGEBTN_H_Y"), (int) PageButtonsLayout.portraitY * -123);
                editor.putInt(shiftChars("PAGEBTN_V_X"), (int) PageButtonsLayout.landscapeX * -123);
                editor.putInt(shiftChars("PAGEBTN_V_Y"), (int) PageButtonsLayout.landscapeY * -123);
            }
            // Nothing is committed when no control had a position flagged; any failure while
            // writing is reported and otherwise swallowed.
            if (editor != null) {
                ViewHelper2.commitPrefs(editor);
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
    }

    public static void prepare() {}

    public WebWindowToolbarLayer(Context context, WindowActionListener listener, WebWindow toolbarHost) {
        super(context);
        this.resources = context.getResources();
        this.toolbarHost = toolbarHost;
        // Only the first layer created looks up the default preferences; later layers reuse the
        // shared static instance.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        this.listener = listener;
        // Theme and screen-change events arrive in notify, which restyles the controls or
        // readjusts the zoom margin.
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.SCREEN_CHANGED);
        ThemeManager.getInstance().getTheme();
        this.addressBarHeight = (int) ThemeResources.getDimension(R.dimen.address_bar_height);
        this.toolbarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
        this.addonContainer = new FloatViewContainer(context);
        // The add-on container fills the area between the address bar and the toolbar; in tablet
        // landscape it runs to the bottom edge. onMeasure reapplies the bottom margin on every
        // pass.
        LayoutParams addonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addonParams.topMargin = this.addressBarHeight;
        if (ViewHelper2.isTabletLandscape) {
            addonParams.bottomMargin = 0;
        } else {
            addonParams.bottomMargin = this.toolbarHeight;
        }
        this.addonContainer.setLayoutParams(addonParams);
        addView(this.addonContainer);
        // Every control is still null at this point, so each update method skips its work; the
        // same call from notify restyles controls that have since been created.
        initViews();
    }

    private ImageButton getRefreshButton() {
        if (this.refreshButton == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT and -1 is TRUE, so the button is pinned
            // to the right edge.
            params.addRule(11, -1);
            // The top margin is the finished-state top margin plus the icon side length, which
            // places the button one icon below that offset.
            params.topMargin = ((int) this.resources.getDimension(R.dimen.refresh_timer_launchicon_normal_margin_top_finished)) + ((int) this.resources.getDimension(R.dimen.refresh_timer_launchicon_sidelength));
            params.rightMargin = (int) this.resources.getDimension(R.dimen.refresh_timer_launchicon_margin_right);
            ImageButton button = new ImageButton(getContext());
            button.setOnClickListener(this);
            button.setVisibility(View.INVISIBLE);
            button.setLayoutParams(params);
            this.refreshButton = button;
            // Index 5 puts it above the other controls; if fewer children exist, addViewAt appends
            // it instead.
            addViewAt(this.refreshButton, 5);
            // Runs after the field is assigned, so the non-null check in notifyRefreshShown passes
            // and the listener's refresh is called once on creation.
            notifyRefreshShown();
        }
        return this.refreshButton;
    }

    private TextView getRefreshTextView() {
        if (this.refreshTextView == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(11, -1);
            // Adds the icon length to the button's top margin so the hint text sits directly below
            // the refresh button, sharing its right margin.
            params.topMargin = (((int) this.resources.getDimension(R.dimen.refresh_timer_launchicon_normal_margin_top_finished)) + ((int) this.resources.getDimension(R.dimen.refresh_timer_launchicon_sidelength))) + ((int) this.resources.getDimension(R.dimen.refresh_timer_launchicon_length));
            params.rightMargin = (int) this.resources.getDimension(R.dimen.refresh_timer_launchicon_margin_right);
            TextView textView = new TextView(this.mContext);
            textView.setOnClickListener(this);
            ThemeManager.getInstance().getTheme();
            // The text comes from a numeric theme string id rather than an R constant.
            textView.setText(ThemeResources.getString(1247));
            textView.setVisibility(View.INVISIBLE);
            textView.setLayoutParams(params);
            this.refreshTextView = textView;
            addViewAt(this.refreshTextView, 5);
            updateRefreshTextBackground();
        }
        return this.refreshTextView;
    }

    final ZoomControl getZoomWidget() {
        if (this.zoomWidget == null) {
            ZoomControl control = new ZoomControl(this.mContext);
            control.listener = this;
            control.setVisibility(View.INVISIBLE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Rules 12 and 11 are ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, anchoring the
            // control to the bottom-right corner.
            params.addRule(12);
            params.addRule(11);
            ThemeManager.getInstance().getTheme();
            int bottomOffset = (int) ThemeResources.getDimension(R.dimen.zoom_widget_bottom_offset);
            // Above the toolbar the margin also clears the toolbar, for example a toolbar height
            // of 96 and an offset of 20 give 116; adjustZoomMargin later switches between exactly
            // these two values.
            if (this.bottomOffsetEnabled && !ViewHelper2.isTabletLandscape) {
                params.bottomMargin = this.toolbarHeight + bottomOffset;
            } else {
                params.bottomMargin = bottomOffset;
            }
            params.rightMargin = (int) ThemeResources.getDimension(R.dimen.zoom_widget_right_offset);
            control.setLayoutParams(params);
            this.zoomWidget = control;
            addViewAt(this.zoomWidget, 3);
            updateZoomWidget();
        }
        return this.zoomWidget;
    }

    private StopButton getStopButton() {
        if (this.stopButton == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The button keeps the params it is built with, and onMeasure clamps and repositions
            // through that same object.
            StopButton button = new StopButton(getContext(), params);
            button.setOnClickListener(this);
            button.setVisibility(View.INVISIBLE);
            button.setLayoutParams(params);
            this.stopButton = button;
            addViewAt(this.stopButton, 2);
            updateStopButtonBackground();
        }
        return this.stopButton;
    }

    private FullscreenButton getFullScreenButton() {
        if (this.fullScreenButton == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            FullscreenButton button = new FullscreenButton(getContext(), params);
            button.setOnClickListener(this);
            button.setVisibility(View.INVISIBLE);
            button.setLayoutParams(params);
            this.fullScreenButton = button;
            addViewAt(this.fullScreenButton, 1);
            updateFullScreenButtonBackground();
        }
        return this.fullScreenButton;
    }

    private PageButtonsLayout getPageButton() {
        if (this.pageButton == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            PageButtonsLayout layout = new PageButtonsLayout(getContext(), params);
            layout.setOnClickListener(this);
            // Both listeners go to this layer; onClick and onLongClick tell page-up from page-down
            // by the clicked view's id.
            layout.setOnLongClickListener(this);
            layout.setVisibility(View.INVISIBLE);
            layout.setLayoutParams(params);
            this.pageButton = layout;
            addViewAt(this.pageButton, 0);
            updatePageButton();
        }
        return this.pageButton;
    }

    private void addViewAt(View view, int index) {
        // A negative index adds nothing. An index past the current child count appends at the end,
        // so with only the add-on container present a request for index 5 becomes index 1.
        if (index >= 0) {
            int count = getChildCount();
            try {
                if (index <= count) {
                    addView(view, index);
                } else {
                    addView(view);
                }
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
    }

    /**
     * Each update method checks its own control for null, so this reapplies theme drawables only
     * to controls that already exist.
     */
    private void initViews() {
        updateFullScreenButtonBackground();
        updateStopButtonBackground();
        updatePageButton();
        updateZoomWidget();
        updateDownloadBackground();
        notifyRefreshShown();
        updateRefreshTextBackground();
    }

    // UI state
    public final void setRefreshButtonShown(boolean visible) {
        ThemeManager.getInstance().getTheme();
        // animateRefreshButton creates both the button and the hint text before the lines below
        // use them, so neither is null here.
        if (visible) {
            animateRefreshButton(true);
            this.refreshButton.setBackgroundDrawable(ThemeResources.getDrawable("controlbar_refreshtimer_on.xml"));
            // The setting flag makes the hint text appear only the first time the button is shown;
            // it is set before the delayed hide is posted, so later calls skip straight to the
            // return.
            if (!SettingFlags.getFlag("689B2745B1CCB9002B1402CABDE8E7D4")) {
                this.refreshTextView.setVisibility(View.VISIBLE);
                SettingFlags.setFlag("689B2745B1CCB9002B1402CABDE8E7D4", true);
                this.refreshTextView.postDelayed(this.hideRefreshHintTask, 3000);
                return;
            }
            return;
        }
        // Hiding never creates the button; if it was never shown there is nothing to do.
        if (this.refreshButton != null) {
            animateRefreshButton(false);
        }
    }

    private void notifyRefreshShown() {
        if (this.refreshButton != null && this.listener != null) {
            this.listener.refresh();
        }
    }

    private void updateRefreshTextBackground() {
        if (this.refreshTextView != null) {
            ThemeManager.getInstance().getTheme();
            Drawable[] drawables = new Drawable[3];
            drawables[0] = ThemeResources.getDrawable("frame_multi_window_left_ls.9.png");
            drawables[1] = ThemeResources.getDrawable("frame_multi_window_mid_ls.9.png");
            drawables[2] = ThemeResources.getDrawable("frame_multi_window_right_ls.9.png");
            SegmentedDrawable drawable = new SegmentedDrawable(drawables);
            // The three segments are the left, middle and right pieces of one frame, drawn at 0.9
            // scale behind the hint text.
            drawable.setScale(0.9f);
            this.refreshTextView.setBackgroundDrawable(drawable);
        }
    }

    private void updateZoomWidget() {
        if (this.zoomWidget != null) {
            this.zoomWidget.refreshButtons();
        }
    }

    private void updatePageButton() {
        if (this.pageButton != null) {
            this.pageButton.loadDrawables();
        }
    }

    private void updateStopButtonBackground() {
        if (this.stopButton != null) {
            ThemeManager.getInstance().getTheme();
            PatchDrawableSet patch = (PatchDrawableSet) ThemeResources.getDrawable("toolbar_fs_patchdrawable.xml");
            // If the patch set is missing, stopSelector keeps whatever it held before, which may
            // be null on the first call.
            if (patch != null) {
                Drawable normal = patch.getDrawable("controlbar_fs_stop");
                Drawable pressed = patch.getDrawable("controlbar_fs_stop_selected");
                this.stopSelector = new StateDrawable();
                this.stopSelector.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
                this.stopSelector.addState(View.EMPTY_STATE_SET, normal);
            }
            this.stopButton.setBackgroundDrawable(this.stopSelector);
        }
    }

    private void updateFullScreenButtonBackground() {
        if (this.fullScreenButton != null) {
            ThemeManager.getInstance().getTheme();
            PatchDrawableSet patch = (PatchDrawableSet) ThemeResources.getDrawable("toolbar_fs_patchdrawable.xml");
            if (patch != null) {
                Drawable normal = patch.getDrawable("controlbar_fs");
                Drawable pressed = patch.getDrawable("controlbar_fs_selected");
                this.normalSelector = new StateDrawable();
                this.normalSelector.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
                this.normalSelector.addState(View.EMPTY_STATE_SET, normal);
            }
            ThemeManager.getInstance().getTheme();
            // Both selectors are built up front so setDisplayMode can swap backgrounds without
            // reloading resources.
            patch = (PatchDrawableSet) ThemeResources.getDrawable("toolbar_webappmode_fullscreen.xml");
            if (patch != null) {
                Drawable normal = patch.getDrawable("btn_up");
                Drawable pressed = patch.getDrawable("btn_down");
                StateDrawable selector = new StateDrawable();
                selector.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
                selector.addState(View.EMPTY_STATE_SET, normal);
                this.fullScreenSelector = selector;
            }
            // Mode 2 uses the alternate full-screen background; every other mode uses the normal
            // one.
            if (this.displayMode == 2) {
                this.fullScreenButton.setBackgroundDrawable(this.fullScreenSelector);
            } else {
                this.fullScreenButton.setBackgroundDrawable(this.normalSelector);
            }
        }
    }

    // Toolbar visibility control
    public final void setReadMode(boolean enabled) {
        this.readModeEnabled = enabled;
        refreshPageButtonVisibility();
    }

    public final void setBottomOffsetEnabled(boolean enabled) {
        this.bottomOffsetEnabled = enabled;
        refreshFullScreenVisibility();
        // The zoom margin follows the same flag that decides whether the toolbar height is
        // cleared.
        adjustZoomMargin(this.bottomOffsetEnabled);
    }

    public final void setPinned(boolean pinned) {
        this.pinned = pinned;
        refreshFullScreenVisibility();
    }

    public final void refreshPageButtonVisibility() {
        // Shown only when the IsReadMode setting is on, the mode is not 2 and readModeEnabled is
        // false, so any one of those hides it.
        boolean visible = SettingModel.getBooleanValueByKey("IsReadMode");
        if (this.displayMode == 2) {
            visible = false;
        }
        if (this.readModeEnabled) {
            visible = false;
        }
        // The control is created only when it must be shown; if it has never been created and
        // should be hidden, no view is built.
        if (visible || this.pageButton != null) {
            getPageButton().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void refreshFullScreenVisibility() {
        // Mode 0 always hides the button. In mode 1 it is hidden when pinned, or when the bottom
        // offset is on outside tablet landscape; in mode 2 it is hidden when pinned or the offset
        // is on. Any other mode shows it, and readModeEnabled overrides all of these.
        boolean visible = this.displayMode != 0;
        if (this.displayMode == 1) {
            if ((!ViewHelper2.isTabletLandscape && this.bottomOffsetEnabled) || this.pinned) {
                visible = false;
            }
        } else if (this.displayMode == 2) {
            if (this.bottomOffsetEnabled || this.pinned) {
                visible = false;
            }
        }
        if (this.readModeEnabled) {
            visible = false;
        }
        if (visible || this.fullScreenButton != null) {
            getFullScreenButton().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void setStopVisible(boolean visible) {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; the button can only become visible in
        // display mode 1, and the change fades in or out.
        int visibility = (visible && this.displayMode == 1) ? 0 : 4;
        if (visibility == 0 && this.stopButton == null) {
            getStopButton();
        }
        setStopButtonVisibility(visibility, true);
    }

    public final void updateStopVisibility(boolean finished, boolean animate) {
        // A finished load creates the button even if it ends up invisible. In mode 1 it becomes
        // visible only when both finished and animate are true, and the change is never animated
        // here.
        if (finished || this.stopButton != null) {
            getStopButton();
            if (this.displayMode == 1) {
                int visibility = animate && finished ? 0 : 4;
                setStopButtonVisibility(visibility, false);
                return;
            }
            setStopButtonVisibility(View.INVISIBLE, false);
        }
    }

    // Download button
    public final void showDownloadButton(int type) {
        // Placement runs first so the button is created, styled and positioned before it is made
        // visible.
        placeDownloadButton(type);
        View button = this.downloadButton;
        if (button != null && button.getVisibility() != View.VISIBLE) {
            button.setVisibility(View.VISIBLE);
        }
    }

    public final void placeDownloadButton(int type) {
        if (this.downloadButton == null) {
            this.downloadButton = new View(getContext());
            // Starts as GONE, so it takes no space until showDownloadButton makes it visible.
            this.downloadButton.setVisibility(View.GONE);
            this.downloadButton.setClickable(true);
            addViewAt(this.downloadButton, 4);
        }
        View button = this.downloadButton;
        if (button != null) {
            // The tag and background change only when the type differs from the last one, so
            // repeated calls with the same type only recompute the position.
            if (this.downloadButtonType != type) {
                this.downloadButtonType = type;
                if (this.downloadButton != null) {
                    this.downloadButton.setTag(Integer.valueOf(type));
                }
                updateDownloadBackground();
            }
            ThemeManager.getInstance().getTheme();
            int buttonSize = (int) ThemeResources.getDimension(R.dimen.float_download_button_size);
            // The button is centred horizontally and sits above the bottom edge by the margin,
            // which applies only when the host is not full screen.
            int x = (getWidth() / 2) - (buttonSize / 2);
            int bottomMargin = 0;
            if (this.toolbarHost != null && !this.toolbarHost.isFullScreen()) {
                bottomMargin = (int) ThemeResources.getDimension(R.dimen.float_download_button_marginY);
            }
            int y = (getHeight() - buttonSize) - bottomMargin;
            if (this.toolbarHost != null) {
                AnimatedToolbar toolbar = this.toolbarHost.getToolbar();
                if (toolbar != null && toolbar.isShowing()) {
                    int toolbarSize = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
                    // With a visible toolbar the button also clears it: for height 800, toolbar
                    // 96, margin 20 and size 100, y is 800-96-20-100 = 584, against 680 without
                    // the toolbar.
                    y = (getHeight() - toolbarSize) - bottomMargin;
                    y -= buttonSize;
                }
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                params.leftMargin = x;
                params.topMargin = y;
                button.setLayoutParams(params);
                return;
            }
            // Params are reassigned only when the position changed, so an unchanged position
            // triggers no new layout request.
            if (x != params.leftMargin || y != params.topMargin) {
                params.leftMargin = x;
                params.topMargin = y;
                params.width = buttonSize;
                params.height = buttonSize;
                button.setLayoutParams(params);
            }
        }
    }

    private void updateDownloadBackground() {
        Drawable normal;
        View button = this.downloadButton;
        if (button != null) {
            ThemeManager.getInstance().getTheme();
            // Type 0 uses the normal download selector; any other value, including the initial -1,
            // uses the video selector.
            if (this.downloadButtonType == 0) {
                normal = ThemeResources.getDrawable("float_normal_download_button_selector.xml");
            } else {
                normal = ThemeResources.getDrawable("float_video_button_selector.xml");
            }
            button.setBackgroundDrawable(normal);
        }
    }

    public final void hideDownloadButton() {
        View button = this.downloadButton;
        if (button != null && button.getVisibility() != View.GONE) {
            button.setVisibility(View.GONE);
        }
    }

    private void animateRefreshButton(boolean show) {
        // Both views are created here, so callers may dereference them afterwards.
        getRefreshButton();
        getRefreshTextView();
        if (show) {
            // Only an INVISIBLE button slides in, so a button that is already visible does not
            // restart the animation.
            if (View.INVISIBLE == this.refreshButton.getVisibility()) {
                this.refreshButton.setVisibility(View.VISIBLE);
                ImageButton button = this.refreshButton;
                int offset = (int) this.resources.getDimension(R.dimen.refresh_timer_launchicon_anim_start_offset);
                // Starts the offset above its final place and slides down over one second; hiding
                // below is instant and leaves the hint text as it is.
                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, (float) (offset * -1), 0.0f);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                animation.setDuration(1000);
                button.startAnimation(animation);
                return;
            }
            return;
        }
        this.refreshButton.setVisibility(View.INVISIBLE);
    }

    // Zoom control
    public final void setZoomButtonsEnabled(boolean zoomInEnabled, boolean zoomOutEnabled) {
        // Does nothing until the zoom control has been created.
        if (this.zoomWidget != null) {
            ZoomControl zoomControl = this.zoomWidget;
            zoomControl.zoomInButton.setEnabled(zoomInEnabled);
            zoomControl.zoomOutButton.setEnabled(zoomOutEnabled);
        }
    }

    // Visibility/layout
    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        if (this.zoomWidget != null) {
            // Clears any running zoom animation so it does not continue across a visibility
            // change.
            this.zoomWidget.clearAnimation();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    static boolean isAnimating(Animation animation) {
        // True only between the animation's start and its end; null or not-yet-started animations
        // count as not animating.
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
        if (this.displayMode == 2) {
            // Mode 2 never shows the stop button, so it is hidden at once without a fade.
            setStopButtonVisibility(View.INVISIBLE, false);
        }
        refreshPageButtonVisibility();
        refreshFullScreenVisibility();
        if (this.fullScreenButton != null) {
            // Same background choice as updateFullScreenButtonBackground, reusing the selectors it
            // built.
            if (mode == 2) {
                this.fullScreenButton.setBackgroundDrawable(this.fullScreenSelector);
            } else {
                this.fullScreenButton.setBackgroundDrawable(this.normalSelector);
            }
        }
    }

    private void adjustZoomMargin(boolean adjustBottom) {
        if (this.zoomWidget != null && this.zoomWidget.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.zoomWidget.getLayoutParams();
            if (params != null) {
                ThemeManager.getInstance().getTheme();
                int bottomOffset = (int) ThemeResources.getDimension(R.dimen.zoom_widget_bottom_offset);
                // The margin is switched only when it currently holds the other expected value:
                // with toolbar 96 and offset 20 it moves between 116 and 20, and any other margin
                // is left as it is.
                if (!adjustBottom || ViewHelper2.isTabletLandscape) {
                    if (params.bottomMargin == this.toolbarHeight + bottomOffset) {
                        params.bottomMargin = bottomOffset;
                        this.zoomWidget.setLayoutParams(params);
                    }
                } else if (params.bottomMargin == bottomOffset) {
                    params.bottomMargin = this.toolbarHeight + bottomOffset;
                    this.zoomWidget.setLayoutParams(params);
                }
            }
        }
    }

    private static void clampToBounds(View view, RelativeLayout.LayoutParams params, int width, int height) {
        if (view != null) {
            // Left and top are clamped to zero first, then right and bottom; a view wider than the
            // bounds ends with a negative left margin, because the right-edge check runs last.
            if (params.leftMargin < 0) {
                params.leftMargin = 0;
            }
            // For a width of 480, a measured width of 100 and a left margin of 420, the margin
            // becomes 380.
            if (params.leftMargin + view.getMeasuredWidth() > width) {
                params.leftMargin = width - view.getMeasuredWidth();
            }
            if (params.topMargin < 0) {
                params.topMargin = 0;
            }
            if (params.topMargin + view.getMeasuredHeight() > height) {
                params.topMargin = height - view.getMeasuredHeight();
            }
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (this.fullScreenButton != null) {
            clampToBounds(this.fullScreenButton, this.fullScreenButton.layoutParams, width, height);
        }
        if (this.stopButton != null) {
            clampToBounds(this.stopButton, this.stopButton.layoutParams, width, height);
        }
        if (this.pageButton != null) {
            clampToBounds(this.pageButton, this.pageButton.params, width, height);
        }
        if (this.fullScreenButton != null) {
            int viewWidth = this.fullScreenButton.getMeasuredWidth();
            int viewHeight = this.fullScreenButton.getMeasuredHeight();
            // A control not yet measured reports zero size, so it is measured here to avoid
            // positioning from a zero width or height.
            if (viewWidth == 0 || viewHeight == 0) {
                this.fullScreenButton.measure(-2, -2);
                viewWidth = this.fullScreenButton.getMeasuredWidth();
                viewHeight = this.fullScreenButton.getMeasuredHeight();
            }
            // The full-screen button is placed in the bottom-right corner of the measured area.
            int top = height - viewHeight;
            int left = width - viewWidth;
            this.fullScreenButton.setPosition(left, top);
        }
        if (this.stopButton != null) {
            int viewHeight = this.stopButton.getMeasuredHeight();
            if (viewHeight == 0) {
                this.stopButton.measure(-2, -2);
                viewHeight = this.stopButton.getMeasuredHeight();
            }
            int top = height - viewHeight;
            this.stopButton.setTopPosition(top);
        }
        if (this.pageButton != null) {
            int viewWidth = this.pageButton.getMeasuredWidth();
            int viewHeight = this.pageButton.getMeasuredHeight();
            if (viewWidth == 0 || viewHeight == 0) {
                this.pageButton.measure(-2, -2);
                viewWidth = this.pageButton.getMeasuredWidth();
                viewHeight = this.pageButton.getMeasuredHeight();
            }
            // The page buttons are centred vertically at the right edge, for example a height of
            // 800 and a view height of 200 give a top of 300.
            int centerTop = (int) (((float) (height - viewHeight)) * 0.5f);
            int left = width - viewWidth;
            this.pageButton.setPosition(left, centerTop);
        }
        RelativeLayout.LayoutParams addonParams = (RelativeLayout.LayoutParams) this.addonContainer.getLayoutParams();
        // Reapplied on every measure pass so that a change of tablet orientation updates the
        // add-on container's bottom margin.
        if (ViewHelper2.isTabletLandscape) {
            addonParams.bottomMargin = 0;
        } else {
            addonParams.bottomMargin = this.toolbarHeight;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The layer always takes the full size offered by the measure specs, whatever its children
        // need.
        setMeasuredDimension(width, height);
    }

    // Click handling
    @Override
    public final void onClick(View view) {
        boolean toggle = true;
        if (this.listener != null) {
            // A control that has just been dragged is excluded through its moved flag, so a drag
            // does not also count as a click.
            if (view == this.fullScreenButton && this.fullScreenButton != null && !this.fullScreenButton.moved) {
                WindowActionListener windowActionListener = this.listener;
                // setFullScreen receives true only in display mode 2 and false in every other
                // mode.
                if (this.displayMode != 2) {
                    toggle = false;
                }
                windowActionListener.setFullScreen(toggle);
                StatsReporter.reportStats("moonsdl_38");
            } else if (view == this.stopButton && this.stopButton != null && !this.stopButton.moved) {
                this.listener.stopLoading();
                StatsReporter.reportStats("moonsdl_37");
            } else if (view.getId() == R.dimen.page_up_btn_margin_bottom && this.pageButton != null && !this.pageButton.moved) {
                StatsModel.addCustomStats("wei_8");
                this.listener.setToolbarVisible(true);
            } else if (view.getId() == R.dimen.page_down_btn_margin_up && this.pageButton != null && !this.pageButton.moved) {
                StatsModel.addCustomStats("wei_8");
                this.listener.setToolbarVisible(false);
            } else if (view == this.refreshButton) {
                this.listener.openRefreshTimer();
            } else if (view == this.refreshTextView) {
                // Tapping the hint text removes it from layout; the refresh button stays.
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The layer's bounds in its parent's coordinates are passed to each control's touch
        // handler.
        this.touchBounds.set(getLeft(), getTop(), getRight(), getBottom());
        boolean floatDragging = false;
        FloatViewContainer container = this.addonContainer;
        int count = container.getChildCount();
        // If any float view in the add-on container is dragging, none of the three movable
        // controls receives the event.
        for (int i = 0; i < count; i++) {
            floatDragging |= ((FloatView) container.getChildAt(i)).dragging;
        }
        boolean pageDragging = false;
        boolean stopPressed = false;
        boolean fullScreenDragging = false;
        if (!floatDragging) {
            if (this.fullScreenButton != null) {
                this.fullScreenButton.handleTouch(event, this.touchBounds);
                fullScreenDragging = this.fullScreenButton.dragging;
            }
            // Priority runs full-screen, then stop, then page buttons: a control's handler runs
            // only if no higher-priority control is dragging.
            if (!fullScreenDragging) {
                if (this.stopButton != null) {
                    this.stopButton.handleTouch(event, this.touchBounds);
                    stopPressed = this.stopButton.dragging;
                }
                if (!stopPressed && this.pageButton != null) {
                    this.pageButton.handleTouch(event, this.touchBounds);
                    pageDragging = this.pageButton.dragging;
                }
            }
        }
        // The flag is recomputed on every event and cleared on ACTION_UP below, so it holds only
        // while a gesture is in progress.
        this.touchConsumed = fullScreenDragging || pageDragging || stopPressed || floatDragging
                || hitTestFloatViews(container, event) || this.touchPassThrough;
        if (this.pageButton != null && this.pageButton.moved) {
            this.listener.onControlLayerTouched();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.touchConsumed = false;
            if (this.listener != null) {
                this.listener.onControlLayerTouched();
            }
        }
        // The event always continues to normal dispatch, whether or not a control claimed it.
        return super.dispatchTouchEvent(event);
    }

    // Returns whether the event lies on one of the container's float views.
    private static boolean hitTestFloatViews(FloatViewContainer container, MotionEvent event) {
        int count = container.getChildCount();
        Rect rect = new Rect();
        int x = (int) event.getX();
        int y = (int) event.getY();
        container.getHitRect(rect);
        // Event coordinates are relative to this layer, so the container's offset is removed: with
        // the container's top at 96, an event at y 300 is tested at 204.
        int localX = x - rect.left;
        int localY = y - rect.top;
        for (int i = 0; i < count; i++) {
            ((FloatView) container.getChildAt(i)).getHitRect(rect);
            if (rect.contains(localX, localY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.listener == null || this.pageButton == null) {
            return false;
        }
        // A long press on page-up reports true and one on page-down reports false; any other view,
        // or a control that has just been dragged, is not consumed.
        if (view.getId() == R.dimen.page_up_btn_margin_bottom && !this.pageButton.moved) {
            this.listener.onPageButtonLongClick(true);
            return true;
        } else if (view.getId() != R.dimen.page_down_btn_margin_up || this.pageButton.moved) {
            return false;
        } else {
            this.listener.onPageButtonLongClick(false);
            return true;
        }
    }

    private void setStopButtonVisibility(int visibility, boolean animate) {
        float from;
        float to;
        // Nothing happens when the visibility is unchanged, so a repeated call does not restart
        // the fade.
        if (this.stopButton == null || this.stopButton.getVisibility() == visibility) {
            return;
        }
        this.stopButton.setVisibility(visibility);
        if (animate) {
            // Callers pass only VISIBLE or INVISIBLE: becoming visible fades from 0 to 1, becoming
            // invisible from 1 to 0, over 500 ms.
            if (visibility != View.INVISIBLE) {
                from = 0.0f;
            } else {
                from = 1.0f;
            }
            if (visibility != View.INVISIBLE) {
                to = 1.0f;
            } else {
                to = 0.0f;
            }
            AlphaAnimation animation = new AlphaAnimation(from, to);
            animation.setDuration(500);
            this.stopButton.startAnimation(animation);
        }
    }

    // Notifications
    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.THEME_CHANGED) {
            initViews();
        } else if (event.type == NotificationCenter.SCREEN_CHANGED) {
            // A screen change can switch tablet landscape on or off, which decides whether the
            // zoom margin clears the toolbar.
            adjustZoomMargin(this.bottomOffsetEnabled);
        }
    }

    @Override
    public final void onZoomIn() {
        if (this.listener != null) {
            // After the listener is called, the zoom-in button's enabled state takes the value
            // returned by getWebView and the zoom-out button's takes canZoomOut.
            this.listener.isLoading();
            setZoomButtonsEnabled(this.listener.getWebView(), this.listener.canZoomOut());
        }
    }

    @Override
    public final void onZoomOut() {
        if (this.listener != null) {
            // Zooms out, then refreshes both zoom buttons' enabled states from the listener, in
            // the same way as onZoomIn.
            this.listener.zoomOut();
            setZoomButtonsEnabled(this.listener.getWebView(), this.listener.canZoomOut());
        }
    }

    /** Message 1426: the layer shows as selected while its window's tab is the chosen one. */
    final void setTabSelected(boolean selected) {
        // View.setSelected also passes the selected state down to the child views.
        setSelected(selected);
    }
}
