package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.IField;
import com.uc.browser.animation.MaskWindow;
import com.uc.browser.mediaplayer.stats.MediaStatReporter;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data.DramaDataObserver;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.DrawableUtils;
import com.uc.upload.EventRecord;
import com.uc.stat.wa.WaStat;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.TabBarListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The overridden callbacks let this view receive episode item picks, episode data refreshes, tab
 * bar changes and NotificationCenter events. Most host interaction is skipped while playerListener
 * is null, so the host must assign it before menus, system UI state or episode actions can work.
 */
public class PlayerControllerView extends FrameLayout implements DramaItemListener, DramaDataObserver, NotifyListener, TabBarListener {

    private static final String TAG = PlayerControllerView.class.getSimpleName();
    /**
     * Fixed view IDs let later calls find the episode panel, its two selector pages and its tab
     * bar with findViewById instead of holding references. isDramaMenuShowing depends on the
     * container ID, and the two page IDs also decide which page each refresh method updates.
     */
    private static final int DRAMA_MENU_CONTAINER_ID = 9526;
    private static final int DRAMA_ID = 9527;
    private static final int DRAMA_SELECT_ID = 9528;
    private static final int DRAMA_TABBAR_ID = 9529;
    @IField("mPlayerView")
    private View playerView = null;
    private View controllerTop = null;
    private View controllerBottom = null;
    private MediaLoadingView loadingView = null;
    @IField("mCenterPlayButton")
    private ImageButton centerPlayButton = null;
    ImageButton pauseButton = null;
    private ImageButton playNextButton = null;
    private ImageButton shareButton = null;
    TextView currentTimeText = null;
    ImageView batteryStatusIcon = null;
    @IField("mFullScreenButton")
    private ImageView fullScreenButton = null;
    Button downloadButton = null;
    Button addFavButton = null;
    IndexedStore playerListener = null;
    View rightCenterArea = null;
    private Button dramaEnterButton = null;
    private View rightCenterDivider = null;
    /**
     * When true, a buffering state shows the loading view in the center. When false, buffering
     * leaves the center empty (see updateCenterDisplay).
     */
    boolean playButtonPending = false;
    /**
     * Set by showHintAreaWith and cleared by hideCenterInfo. While set, the hint block takes
     * priority over the play button and the loading view.
     */
    boolean centerInfoPending = false;
    /**
     * Last system UI request sent to the host, true meaning SHOW_SYSTEM_UI. It starts true, so the
     * first update that also wants the UI shown sends nothing.
     */
    private boolean controlsNotified = true;

    /**
     * Non-null while the quality popup is open. hideControllers refuses to hide the bars in that
     * state, and onQualityMenuDismissed clears it.
     */
    View qualityMenuView;

    /**
     * Holds the whole "more" overlay, not just the menu, so hideMoreMenu removes the
     * click-catching backdrop together with it.
     */
    View moreMenuView;

    @IField("mDataSource")
    PlayerControl dataSource;
    Handler handler;
    View qualityContainer;
    TextView qualityText;
    private FrameLayout centerOverlay;
    private View shareButtonContainer;
    View moreButtonContainer;
    ImageButton moreButton;
    private TextView durationText;
    ImageView networkTypeIcon;

    TextView titleText;

    private FrameLayout floatingLayer;

    private View unlockButton;
    private LinearLayout errorTipsContainer;
    private TextView errorTipsText;
    private View errorTipsImage;

    private MaskWindow freshGuideView;

    /**
     * Set at the start of showControllersWithDuration and cleared in onControllersShown. While a
     * fade-in runs, updateControllerState counts the controllers as already shown.
     */
    private boolean controllerShowing;

    private LockStatusView hintArea;
    @IField("mCenterInfoBlock")
    private HintView centerInfoBlock;

    ViewGroup dramaEnterContainer;

    /**
     * Cleared on every ACTION_UP and whenever the bars are hidden.
     */
    protected boolean touchHandled;

    /**
     * Builds the quality popup only when the current quality is one of the offered ones, so a null
     * or empty set or an unknown current quality shows nothing. The LinkedHashMap keeps insertion
     * order, so entries always appear as superHigh, high, normal and skip missing ones. A
     * full-size overlay catches outside taps, and each row carries the quality it selects.
     */
    static void showQualityMenu(PlayerControllerView controller, Set set, VideoQuality currentQuality) {
        if (currentQuality != null && set != null && set.contains(currentQuality)) {
            Map map = new LinkedHashMap<>();
            if (set != null) {
                if (set.contains(VideoQuality.superHigh)) {
                    map.put(VideoQuality.superHigh, ThemeResources.getString(1907));
                }
                if (set.contains(VideoQuality.high)) {
                    map.put(VideoQuality.high, ThemeResources.getString(1906));
                }
                if (set.contains(VideoQuality.normal)) {
                    map.put(VideoQuality.normal, ThemeResources.getString(1905));
                }
            }
            LinearLayout menuLayout = new LinearLayout(controller.getContext());
            menuLayout.setBackgroundDrawable(MediaUtils.getDrawableNoTint("video_quality_menu_bg.9.png"));
            menuLayout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout overlay = new FrameLayout(controller.getContext());
            overlay.setOnClickListener(new QualityMenuDismissListener(controller, menuLayout));
            boolean isFirstItem = true;
            // A divider is inserted before every row except the first, so n rows get n−1 dividers.
            for (VideoQuality quality : (Set<VideoQuality>) map.keySet()) {
                if (isFirstItem) {
                    isFirstItem = false;
                } else {
                    // Divider between two menu items
                    View divider = new View(controller.getContext());
                    divider.setBackgroundColor(ThemeResources.getColor("video_player_controller_quality_menu_split_line_color"));
                    menuLayout.addView(divider,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    (int) ThemeResources.getDimension(R.dimen.video_sniff_list_view_divider_height)));
                }
                int horizontalMargin = (int) ThemeResources.getDimension(R.dimen.media_quality_menu_text_left_or_right_margin);
                FrameLayout itemLayout = new FrameLayout(controller.getContext());
                itemLayout.setPadding(horizontalMargin, 0, horizontalMargin, 0);
                itemLayout.setOnClickListener(new RemoveViewClickListener(controller, overlay, menuLayout, quality));
                TextView itemText = new TextView(controller.getContext());
                itemText.setGravity(Gravity.CENTER);
                itemText.setText((CharSequence) map.get(quality));
                itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.media_quality_menu_text_size));
                // The current quality uses the selected color in both color states, so it looks
                // selected even when not pressed. Other rows only change color when pressed.
                if (quality == currentQuality) {
                    itemText.setTextColor(MediaUtils.createTextColorList("media_quality_menu_selecting_item_text_color",
                            "media_quality_menu_selecting_item_text_color"));
                } else {
                    itemText.setTextColor(MediaUtils.createTextColorList("media_quality_menu_selecting_item_text_color",
                            "media_quality_menu_normal_item_text_color"));
                }
                itemLayout.addView(itemText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
                menuLayout.addView(itemLayout,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                (int) ThemeResources.getDimension(R.dimen.media_quality_menu_item_height)));
            }
            FrameLayout menuWrapper = new FrameLayout(controller.getContext());
            FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Gravity 81 is BOTTOM | CENTER_HORIZONTAL. The bottom margin adds the bottom bar
            // height so the menu sits just above the bar.
            menuParams.gravity = 81;
            menuParams.bottomMargin = (int) (ThemeResources.getDimension(R.dimen.media_quality_menu_bottom_margin)
                    + ThemeResources.getDimension(R.dimen.media_controller_bottom_bar_height));
            menuWrapper.addView(menuLayout, menuParams);
            // The wrapper is twice the width of the quality button and centered on it, so the
            // bottom-centered menu lines up with the button. Example: with the button at x
            // 600–700, the width is 200, the center is 650 and leftMargin is 550, so the wrapper
            // spans 550–750.
            int wrapperWidth = controller.qualityContainer.getWidth() * 2;
            Rect rect = new Rect();
            controller.qualityContainer.getGlobalVisibleRect(rect);
            int left = rect.left;
            int centerX = (rect.right + left) / 2;
            FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(wrapperWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            wrapperParams.gravity = Gravity.LEFT;
            wrapperParams.leftMargin = centerX - wrapperWidth / 2;
            overlay.addView(menuWrapper, wrapperParams);
            controller.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The overlay is added in any case. Without a listener, though, qualityMenuView stays
            // null, auto-hide is not cancelled and the right-center area stays as it was.
            if (controller.playerListener != null) {
                controller.qualityMenuView = menuLayout;
                controller.playerListener.set(PlayerAction.CANCEL_AUTO_HIDE, null);
                controller.showControllers();
                // The right-center area is hidden while the popup is open. onQualityMenuDismissed
                // makes it visible again.
                controller.hideRightCenterArea();
            }
        }
    }

    /**
     * Records the "ac_ps_dc" stat event and then asks the host to hand playback to another player.
     * Both steps are skipped without a listener.
     */
    static void playWithOtherPlayer(PlayerControllerView controller) {
        if (controller.playerListener != null) {
            EventRecord event = StatEventFactory.createEvent("ac_ps_dc");
            WaStat.getInstance().record(event);
            controller.playerListener.set(PlayerAction.PLAY_WITH_OTHER, null);
        }
    }

    /**
     * Builds the "more" popup with a single "play with" entry below the more button. A full-size
     * overlay catches outside taps through ToggleControlsClickListener.
     */
    static void showMoreMenu(PlayerControllerView controller) {
        FrameLayout overlay = new FrameLayout(controller.getContext());
        overlay.setOnClickListener(new ToggleControlsClickListener(controller));
        FrameLayout menuArea = new FrameLayout(controller.getContext());
        LinearLayout menuLayout = new LinearLayout(controller.getContext());
        TextView playWithText = new TextView(controller.getContext());
        playWithText.setText(ThemeResources.getString(1990));
        playWithText.setGravity(Gravity.CENTER);
        playWithText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.media_controller_play_with_text_size));
        playWithText.setTextColor(ThemeResources.getColor("media_quality_menu_normal_item_text_color"));
        playWithText.setBackgroundDrawable(VideoUtils.createStateDrawable("video_more_menu_bg.9.png",
                "video_more_menu_pressing_bg.9.png"));
        playWithText.setOnClickListener(new PlayWithClickListener(controller));
        int horizontalPadding = (int) ThemeResources.getDimension(R.dimen.media_controller_play_with_text_left_or_right_padding);
        playWithText.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                (int) ThemeResources.getDimension(R.dimen.media_more_menu_item_height));
        itemParams.gravity = Gravity.CENTER_HORIZONTAL;
        menuLayout.addView(playWithText, itemParams);
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Gravity 49 is TOP | CENTER_HORIZONTAL. topMargin places the menu a fixed gap below the
        // button's bottom edge.
        menuParams.gravity = 49;
        Rect rect = new Rect();
        controller.moreButtonContainer.getGlobalVisibleRect(rect);
        menuParams.topMargin = (int) (rect.bottom
                + ThemeResources.getDimension(R.dimen.media_controller_more_menu_top_margin));
        menuArea.addView(menuLayout, menuParams);
        Rect buttonRect = new Rect();
        controller.moreButtonContainer.getGlobalVisibleRect(buttonRect);
        int screenWidth = DeviceInfo.screenWidth;
        int left = buttonRect.left;
        // The area's width is twice the distance from the button's center to the screen's right
        // edge, and the area is right-aligned, so its center falls on the button's center.
        // Example: a screen 1920 wide and the button at 1800–1880 give a center of 1840 and a
        // width of 160, so the area spans 1760–1920.
        int areaWidth = (screenWidth - (buttonRect.right + left) / 2) * 2;
        FrameLayout.LayoutParams areaParams = new FrameLayout.LayoutParams(areaWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        areaParams.gravity = Gravity.RIGHT;
        overlay.addView(menuArea, areaParams);
        controller.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        controller.moreMenuView = overlay;
        // The selected state marks the button while the menu is open, and hideMoreMenu resets it.
        controller.moreButton.setSelected(true);
        if (controller.playerListener != null) {
            controller.playerListener.set(PlayerAction.CANCEL_AUTO_HIDE, null);
            controller.showControllers();
        }
    }

    /**
     * Runs when the quality popup closes. It clears the open-menu marker so hideControllers works
     * again, re-arms auto-hide and shows the right-center area that showQualityMenu hid.
     */
    static void onQualityMenuDismissed(PlayerControllerView controller) {
        controller.qualityMenuView = null;
        if (controller.playerListener != null) {
            controller.playerListener.set(PlayerAction.SCHEDULE_AUTO_HIDE, null);
        }
        controller.rightCenterArea.setVisibility(View.VISIBLE);
    }

    /**
     * The order of addView calls sets the z-order: later children of a FrameLayout draw above
     * earlier ones. That gives, from bottom to top, loading view, controller bars, error tips,
     * floating layer, center overlay. The PlayerControl must be non-null, because building the
     * center play button and the center display already query it.
     */
    public PlayerControllerView(Context paramContext, PlayerControl paramPlayerControl) {
        super(paramContext);
        this.dataSource = paramPlayerControl;
        this.handler = new NamedHandler(
                getClass().getName() + "178");
        MediaLoadingView localMediaLoadingView = getLoadingView();
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        localLayoutParams.gravity = Gravity.CENTER;
        addView(localMediaLoadingView, localLayoutParams);
        this.playerView = LayoutInflater.from(getContext()).inflate(R.layout.media_controller, null);
        addView(this.playerView);
        qualityContainer = this.playerView.findViewById(R.id.quality_containor);
        qualityText = (TextView) this.playerView.findViewById(R.id.quality_textview);
        View errorView = getErrorTipsContainer();
        FrameLayout.LayoutParams localLayoutParams3 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams3.gravity = Gravity.CENTER;
        addView(errorView, localLayoutParams3);
        View errorLayer = getFloatingLayer();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(errorLayer, layoutParams);
        // Builds the center overlay. The unlock button uses gravity 19 (LEFT | CENTER_VERTICAL)
        // plus a left margin, the play button and hint block are centered, and the lock-status
        // area fills the whole overlay. Adding the hint block last puts it above the lock-status
        // area.
        if (this.centerOverlay == null) {
            this.centerOverlay = new FrameLayout(getContext());
            View lockView = getUnlockButton();
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.video_player_lock_switch_button_width), (int) ThemeResources.getDimension(R.dimen.video_player_lock_switch_button_height));
            params1.gravity = 19;
            params1.leftMargin = (int) ThemeResources.getDimension(R.dimen.video_player_lock_switch_button_left_margin);
            this.centerOverlay.addView(lockView, params1);
            ImageButton centerPlayBtn = getCenterPlayButton();
            int playBtnSize = (int) getContext().getResources().getDimension(R.dimen.media_controller_play_button_big_height_width);
            FrameLayout.LayoutParams playBtnParams = new FrameLayout.LayoutParams(playBtnSize, playBtnSize);
            playBtnParams.gravity = Gravity.CENTER;
            this.centerOverlay.addView(centerPlayBtn, playBtnParams);
            View localObject = getHintArea();
            FrameLayout.LayoutParams localObject2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            this.centerOverlay.addView(localObject, localObject2);
            HintView hintView = getCenterInfoBlock();
            int hintSize = (int) ThemeResources.getDimension(R.dimen.media_controller_hint_area_height_width);
            FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintSize, hintSize);
            hintParams.gravity = Gravity.CENTER;
            this.centerOverlay.addView(hintView, hintParams);
        }
        View centerOverlayParent = this.centerOverlay;
        FrameLayout.LayoutParams centerOverlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(centerOverlayParent, centerOverlayParams);
        // These lookups search every child, including the inflated controller layout, which is
        // where all these IDs are defined.
        this.controllerTop = findViewById(R.id.controller_top);
        this.controllerBottom = findViewById(R.id.controller_bottom);
        this.pauseButton = ((ImageButton) findViewById(R.id.pause));
        this.playNextButton = ((ImageButton) findViewById(R.id.play_next));
        playNextButton.setBackgroundDrawable(MediaUtils.getDrawableNoTint("play_next.png"));
        this.playNextButton.setVisibility(View.GONE);
        this.shareButton = ((ImageButton) findViewById(R.id.share));
        shareButtonContainer = findViewById(R.id.share_button_containor);
        moreButtonContainer = findViewById(R.id.more_button_containor);
        moreButton = ((ImageButton) findViewById(R.id.more));
        this.moreButtonContainer.setVisibility(View.VISIBLE);
        this.durationText = ((TextView) findViewById(R.id.time));
        currentTimeText = (TextView) findViewById(R.id.current_time);
        batteryStatusIcon = (ImageView) findViewById(R.id.battery_status);
        this.networkTypeIcon = ((ImageView) findViewById(R.id.network_type));
        fullScreenButton = ((ImageView) findViewById(R.id.fullscreen));
        this.downloadButton = ((Button) findViewById(R.id.download_video));
        this.addFavButton = ((Button) findViewById(R.id.addfav_video));
        this.titleText = ((TextView) findViewById(R.id.control_title));
        this.rightCenterArea = findViewById(R.id.right_center_area);
        dramaEnterContainer = (ViewGroup) findViewById(R.id.select_drama_enter_button_containor);
        this.dramaEnterButton = ((Button) findViewById(R.id.select_drama_enter_button));
        this.rightCenterDivider = findViewById(R.id.right_center_area_divider);
        // Sets the initial state. resetPlayButtonState runs updateCenterDisplay, which needs the
        // center children created above. The download button, episode entry and right-center area
        // start hidden until the host or a layout pass shows them.
        resetPlayButtonState();
        updatePlayButtonIcon();
        hideDownloadButton();
        hideDramaEnterContainer();
        hideRightCenterArea();
        if (downloadButton != null) {
            downloadButton.setText(ThemeResources.getString(1654));
        }
        if (addFavButton != null) {
            addFavButton.setText(ThemeResources.getString(1655));
        }
        if (dramaEnterButton != null) {
            dramaEnterButton
                    .setText(ThemeResources.getString(1656));
        }
        // A single touch listener instance is shared by the pause button and the big center play
        // button.
        TouchStatsListener touchListener = new TouchStatsListener(this);
        pauseButton.setOnTouchListener(touchListener);
        getCenterPlayButton().setOnTouchListener(touchListener);
        fullScreenButton.setOnClickListener(new CollectClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        dramaEnterButton.setOnClickListener(new StatsClickListener(this));
        addFavButton.setOnClickListener(new CollectClickListener(this));
        qualityText.setOnClickListener(new QualityMenuClickListener(this));
        moreButton.setOnClickListener(new BackClickListener(this));
        playNextButton.setOnClickListener(new SettingsClickListener(this));
        this.touchHandled = false;
        getHintArea();
        // Subscribes to NOTIFY_ID_3, which notify() handles.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    /**
     * Created once on first call and hidden at first. The constructor adds it above the error
     * tips.
     */
    final View getFloatingLayer() {
        if (floatingLayer == null) {
            floatingLayer = new TouchInterceptLayout(this, getContext());
            floatingLayer.setVisibility(View.GONE);
        }
        return floatingLayer;
    }

    /**
     * The hint block takes the named image and the text. Setting centerInfoPending makes
     * updateCenterDisplay show the block in place of the play button or loading view, unless error
     * tips are visible.
     */
    final void showHintAreaWith(String drawableName, String text) {
        HintView hintView = getCenterInfoBlock();
        Drawable drawable = MediaUtils.getDrawableNoTint(drawableName);
        hintView.getHintIcon().setImageDrawable(drawable);
        getCenterInfoBlock().getHintText().setText(text);
        this.centerInfoPending = true;
        updateCenterDisplay();
    }

    /**
     * Dropping the flag lets updateCenterDisplay fall back to the play button or the loading view,
     * based on buffering state.
     */
    public final void hideCenterInfo() {
        this.centerInfoPending = false;
        updateCenterDisplay();
    }

    private HintView getCenterInfoBlock() {
        if (this.centerInfoBlock == null) {
            this.centerInfoBlock = new HintView(getContext());
            this.centerInfoBlock.setVisibility(View.GONE);
        }
        return this.centerInfoBlock;
    }

    final LockStatusView getHintArea() {
        if (this.hintArea == null) {
            this.hintArea = new LockStatusView(this, getContext());
            this.hintArea.setVisibility(View.GONE);
        }
        return this.hintArea;
    }

    /**
     * Acts only on an actual visibility change. A visible lock-status area keeps the system UI
     * shown, so updateControllerState is re-evaluated.
     */
    public final void showHintArea() {
        if (getHintArea().getVisibility() != View.VISIBLE) {
            getHintArea().setVisibility(View.VISIBLE);
            updateControllerState();
        }
    }

    /**
     * Mirror of showHintArea: acts only when the area is not already GONE.
     */
    public final void hideHintArea() {
        if (View.GONE != getHintArea().getVisibility()) {
            getHintArea().setVisibility(View.GONE);
            updateControllerState();
        }
    }

    final ImageButton getCenterPlayButton() {
        if (this.centerPlayButton == null) {
            this.centerPlayButton = new ImageButton(this.mContext);
            this.centerPlayButton.setBackgroundColor(0);
            // The first show's picture, as updateLayoutForScreenMode picks it (isLive: full screen).
            this.centerPlayButton.setImageDrawable(loadDrawable(this.dataSource.isLive()
                    ? "media_fullscreen_bigplay_selector.xml" : "media_normalscreen_play_selector.xml"));
        }
        return this.centerPlayButton;
    }

    /**
     * Created once and hidden until showUnlockButton. The nested getUnlockButton call inside
     * returns the field that was just assigned.
     */
    final View getUnlockButton() {
        if (unlockButton == null) {
            this.unlockButton = new View(getContext());
            Drawable drawable = MediaUtils.getDrawableNoTint("video_player_unlock_button.png");
            DrawableUtils.transformDrawable(drawable, 1);
            getUnlockButton().setBackgroundDrawable(drawable);
            this.unlockButton.setOnClickListener(new UnlockClickListener(this));
            // Hidden until showUnlockButton, which shows it only when it is not shown yet.
            this.unlockButton.setVisibility(View.GONE);
        }
        return this.unlockButton;
    }

    /**
     * Created once: a vertical column with the tip image above a text view, hidden at first. Its
     * visibility is what isErrorTipsVisible reports. While it shows, updateCenterDisplay hides all
     * center elements and showUnlockButton does nothing.
     */
    private LinearLayout getErrorTipsContainer() {
        if (this.errorTipsContainer == null) {
            this.errorTipsContainer = new LinearLayout(this.mContext);
            this.errorTipsContainer.setOrientation(LinearLayout.VERTICAL);
            this.errorTipsContainer.setVisibility(View.GONE);
            this.errorTipsContainer.setOnClickListener(new HidePanelClickListener(this));
            LinearLayout localLinearLayout = this.errorTipsContainer;
            View errorTipsImage = getErrorTipsImage();
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                    (int) ThemeResources.getDimension(R.dimen.video_error_tips_image_width),
                    (int) ThemeResources.getDimension(R.dimen.video_error_tips_image_height));
            localLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            localLinearLayout.addView(errorTipsImage, localLayoutParams);
            LinearLayout localObject = this.errorTipsContainer;
            // The text view is created here only if it does not exist yet, so an earlier instance
            // would be reused.
            if (this.errorTipsText == null) {
                this.errorTipsText = new TextView(getContext());
                this.errorTipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) ThemeResources.getDimension(R.dimen.video_player_error_tips_text_size));
                this.errorTipsText.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            TextView errorTipsText = this.errorTipsText;
            ViewGroup.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) localLayoutParams2).gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout.LayoutParams) localLayoutParams2).topMargin =
                    ((int) ThemeResources.getDimension(R.dimen.video_player_error_tips_text_top_margin));
            localObject.addView(errorTipsText, localLayoutParams2);
        }
        return this.errorTipsContainer;
    }

    /**
     * In full screen (isLive) updateLayoutForScreenMode makes this image visible, and otherwise
     * hides it, so outside full screen the tip shows only text.
     */
    private View getErrorTipsImage() {
        if (this.errorTipsImage == null) {
            this.errorTipsImage = new View(getContext());
            Drawable drawable = MediaUtils.getDrawableNoTint("media_error_tips.png");
            DrawableUtils.transformDrawable(drawable, 1);
            this.errorTipsImage.setBackgroundDrawable(drawable);
        }
        return this.errorTipsImage;
    }

    /**
     * The flag is cleared before the event reaches the children, so any handler that runs for this
     * ACTION_UP already sees it as false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.touchHandled = false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Closes the "more" overlay only if it is still attached. If it has no parent, moreMenuView
     * stays set and isMoreMenuShowing keeps returning true.
     */
    final void hideMoreMenu() {
        if (isMoreMenuShowing()) {
            ViewGroup parent = (ViewGroup) this.moreMenuView.getParent();
            if (parent != null) {
                parent.removeView(this.moreMenuView);
                this.moreButton.setSelected(false);
                if (this.playerListener != null) {
                    this.playerListener.set(PlayerAction.SCHEDULE_AUTO_HIDE, null);
                }
                this.moreMenuView = null;
            }
        }
    }

    private boolean isMoreMenuShowing() {
        return this.moreMenuView != null;
    }

    /**
     * The play-next button is shown only in the isLive layout when the host reports HAS_NEXT as
     * true. The result is unboxed directly, so the host must return a Boolean there, because null
     * would fail on unboxing.
     */
    private void updateNextButton() {
        if ((this.dataSource != null) && (this.dataSource.isLive()) && (this.playerListener != null)) {
            if ((Boolean) this.playerListener.get2(PlayerKey.HAS_NEXT)) {
                this.playNextButton.setVisibility(View.VISIBLE);
            } else {
                this.playNextButton.setVisibility(View.GONE);
            }
        } else {
            this.playNextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bars without a fade. The 100 ms duration is used only if an animation runs.
     */
    public final void showControllers() {
        showControllersWithDuration(false, 100L);
    }

    public final void showControllersAnimated(boolean paramBoolean) {
        showControllersWithDuration(paramBoolean, 100L);
    }

    /**
     * Does nothing once playback has completed. With animation, any running animation on the bars
     * is cancelled first so fades cannot stack, then a fade from 0 to 1 runs and
     * FadeOutAnimListener is handed the view. Without animation, the bars become visible and
     * onControllersShown runs right away. A software-rendered view is invalidated so it redraws at
     * once.
     */
    public final void showControllersWithDuration(boolean paramBoolean, long paramLong) {
        if ((!this.dataSource.isCompleted()) && (this.playerView != null)) {
            this.controllerShowing = true;
            if (paramBoolean && SettingModel.getBooleanValueByKey("AnimationIsOpen")
                    && SystemUtil.isHardwareAccelerated()) {
                View localView = this.playerView;
                if (localView.getAnimation() != null) {
                    localView.getAnimation().cancel();
                    localView.clearAnimation();
                }
                AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(paramLong);
                animation.setAnimationListener(new FadeOutAnimListener(this, localView));
                localView.setAnimation(animation);
                animation.start();
            } else {
                this.playerView.setVisibility(View.VISIBLE);
                if (!SystemUtil.isHardwareAccelerated()) {
                    this.playerView.invalidate();
                }
                onControllersShown();
            }
        }
    }

    /**
     * Hides the bars only when they are attached and visible and neither popup is open, so an open
     * quality or "more" menu keeps them on screen. The animated path fades over 300 ms and hands
     * the view to FadeInAnimListener. The direct path sets GONE and then runs the hidden
     * follow-up.
     */
    public final void hideControllers(boolean paramBoolean) {
        if ((isPlayerViewShown()) && (this.qualityMenuView == null)
                && (!isMoreMenuShowing()) && (this.playerView != null)
                && (this.playerView != null) && (this.playerView.getVisibility() == View.VISIBLE)) {
            this.touchHandled = false;
            if (paramBoolean && SettingModel.getBooleanValueByKey("AnimationIsOpen")
                    && SystemUtil.isHardwareAccelerated()) {
                View localView = this.playerView;
                AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
                animation.setDuration(300L);
                animation.setAnimationListener(new FadeInAnimListener(this, localView));
                localView.setAnimation(animation);
                animation.start();
            } else if (this.playerView != null) {
                this.playerView.setVisibility(View.GONE);
                notifyControllersHidden();
            }
        }
    }

    /**
     * Follow-up after the bars are hidden: cancels the pending auto-hide and refreshes the center
     * display and system UI state. All of it is skipped without a listener.
     */
    final void notifyControllersHidden() {
        if (this.playerListener != null) {
            this.playerListener.set(PlayerAction.CANCEL_AUTO_HIDE, null);
            updateCenterDisplay();
            updateControllerState();
        }
    }

    /**
     * The system UI must stay shown outside the isLive layout, while the episode panel, bars,
     * guide or lock-status area are visible, or while a show is in progress. Otherwise it is
     * hidden. Requests are sent only on a change. Example: with controlsNotified true and no
     * condition holding, HIDE is sent once and the flag turns false, and repeat calls send
     * nothing. playerListener is used without a null check, so it must be set whenever the state
     * can flip.
     */
    final void updateControllerState() {
        if (!this.dataSource.isLive() || isDramaMenuShowing() || isPlayerViewShown() || isFreshGuideShown()
                || getHintArea().getVisibility() == View.VISIBLE || this.controllerShowing) {
            if (!this.controlsNotified) {
                this.playerListener.set(PlayerAction.SHOW_SYSTEM_UI, null);
                this.controlsNotified = true;
            }
        } else if (this.controlsNotified) {
            this.playerListener.set(PlayerAction.HIDE_SYSTEM_UI, null);
            this.controlsNotified = false;
        }
    }

    /**
     * Counts as shown only when the bars are attached to a parent and VISIBLE. Both a hidden and a
     * detached view count as not shown.
     */
    public final boolean isPlayerViewShown() {
        return (this.playerView != null) && (this.playerView.getParent() != null) && (this.playerView.getVisibility() == View.VISIBLE);
    }

    /**
     * controllerShowing is cleared first so the later updateControllerState sees the real
     * visibility. Showing the bars closes the episode panel (with animation), hides the
     * lock-status area and refreshes the play-next button.
     */
    final void onControllersShown() {
        this.controllerShowing = false;
        updateCenterDisplay();
        focusTitle();
        hideDramaMenu(true);
        showUnlockButton();
        hideHintArea();
        updateControllerState();
        updateNextButton();
    }

    /**
     * Builds and slides in the episode panel. Each Segment describes one tab: end holds the page's
     * view ID, url its title and start its SelectMode. A select page is always added, and a
     * download page is added only when the list reports hasMore. The panel is not shown when the
     * follow type is cannotFollow or unknown.
     */
    public final void showDramaMenu() {
        if (this.playerListener != null) {
            VideoList currentList = currentVideoList();
            // Stays −1 unless the host returns an Integer for CURRENT_INDEX, and the index is
            // applied only to the select-mode page.
            int selectedIndex = -1;
            Object indexObj = null;
            if ((this.playerListener != null)
                    && ((indexObj = this.playerListener
                    .get2(PlayerKey.CURRENT_INDEX)) != null)
                    && ((indexObj instanceof Integer))) {
                selectedIndex = (Integer) indexObj;
            }
            PlayList playList = new PlayList();
            ArrayList<Segment> segmentList = new ArrayList<Segment>();
            Segment selectSegment = new Segment();
            selectSegment.end = DRAMA_ID;
            // Determine title based on follow type
            if (currentList != null && currentList.follow == FollowType.related) {
                selectSegment.url = ThemeResources.getString(2504);
            } else if (currentList != null && currentList.follow == FollowType.local) {
                selectSegment.url = ThemeResources.getString(2505);
            } else {
                selectSegment.url = ThemeResources.getString(1659);
            }
            selectSegment.start = SelectMode.SELECT_MODE;
            segmentList.add(selectSegment);
            if ((this.playerListener != null) && (currentList != null) && (currentList.hasMore)) {
                Segment downloadSegment = new Segment();
                downloadSegment.end = DRAMA_SELECT_ID;
                downloadSegment.url = ThemeResources.getString(1660);
                downloadSegment.start = SelectMode.DOWNLOAD_MODE;
                segmentList.add(downloadSegment);
            }
            // The "kn_4" stat is counted only when the download tab exists as well.
            if (segmentList.size() >= 2) {
                StatsModel.addCustomStats("kn_4");
            }
            playList.items = segmentList;
            playList.current = currentList;
            FollowType followType = playList.getCurrent().follow;
            if ((FollowType.cannotFollow == followType) || (FollowType.unknown == followType)) {
                return;
            }
            if (currentList != null) {
                if (currentList.follow == FollowType.related) {
                    EventRecord event = StatEventFactory.createEvent("ac_xg_cl");
                    WaStat.getInstance().record(event);
                } else if (currentList.follow == FollowType.local) {
                    EventRecord event = StatEventFactory.createEvent("ac_la_cl");
                    WaStat.getInstance().record(event);
                }
            }
            // A click on the container runs ShowPanelClickListener, and the close button added to
            // the tab bar's action area runs ShowControlsClickListener.
            FrameLayout panelContainer = new FrameLayout(getContext());
            panelContainer.setId(DRAMA_MENU_CONTAINER_ID);
            panelContainer.setOnClickListener(new ShowPanelClickListener(this));
            DramaTabBar tabBar = new DramaTabBar(getContext());
            tabBar.setId(DRAMA_TABBAR_ID);
            tabBar.setTabListener(this);
            tabBar.setTitleBarHeight((int) ThemeResources.getDimension(R.dimen.drama_view_tab_title_bar_height));
            tabBar.setBackgroundColor(ThemeResources.getColor("drama_view_bg_color"));
            tabBar.setIndicatorDrawable((Drawable) null);
            tabBar.initTitleBar();
            tabBar.setTitleTextSize((int) ThemeResources.getDimension(R.dimen.drama_view_tab_title_font_size));
            // Index 0 of these color and background setters is the default state and index 1 the
            // selected one.
            tabBar.setTitleTextColor(0, ThemeResources.getColor("drama_view_tab_title_default_font_color"));
            tabBar.setTitleTextColor(1, ThemeResources.getColor("drama_view_tab_title_selected_font_color"));
            tabBar.setTitleBackground(0, new ColorDrawable(ThemeResources.getColor("drama_view_drama_title_default_bg_color")));
            tabBar.setTitleBackground(1, new ColorDrawable(ThemeResources.getColor("drama_view_drama_title_selected_bg_color")));
            View closeBtnView = new TextView(getContext());
            closeBtnView.setBackgroundDrawable(loadDrawable("drama_view_close_btn_selector.xml"));
            int closeBtnSize = (int) ThemeResources.getDimension(R.dimen.drama_view_tab_close_btn_size);
            FrameLayout.LayoutParams closeBtnParams = new FrameLayout.LayoutParams(closeBtnSize, closeBtnSize);
            closeBtnParams.gravity = Gravity.CENTER;
            tabBar.actionContainer.addView(closeBtnView, closeBtnParams);
            closeBtnView.setOnClickListener(new ShowControlsClickListener(this));
            for (Segment segment : playList.items) {
                DramaSelectorView dramaSelectorView = new DramaSelectorView(getContext(), playList.getCurrent(), this, segment.start);
                dramaSelectorView.setId(segment.end);
                if (SelectMode.SELECT_MODE == segment.start) {
                    dramaSelectorView.setCurrentIndex(selectedIndex);
                }
                dramaSelectorView.applyPendingScroll();
                String segmentTitle = segment.url;
                TextView titleTextView = new TextView(tabBar.getContext());
                titleTextView.setText(segmentTitle);
                titleTextView.setGravity(Gravity.CENTER);
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabBar.titleTextSize);
                tabBar.addTab(dramaSelectorView, titleTextView);
            }
            // The indicator is null while the title bar is initialized and set to a fully
            // transparent color once the tabs exist.
            tabBar.setIndicatorDrawable(new ColorDrawable(0));
            FrameLayout.LayoutParams tabBarParams = new FrameLayout.LayoutParams(
                    (int) ThemeResources.getDimension(R.dimen.drama_view_width),
                    FrameLayout.LayoutParams.MATCH_PARENT);
            tabBarParams.gravity = Gravity.RIGHT;
            panelContainer.addView(tabBar, tabBarParams);
            // The animated path adds the panel first and slides it in from one panel width right
            // of its place over 200 ms, leaving the follow-up to ShowAnimListener. The direct path
            // hides the bars, adds the panel and runs onDramaMenuShown.
            if ((SettingModel.getBooleanValueByKey("AnimationIsOpen")) && (SystemUtil.isHardwareAccelerated())) {
                int width = (int) ThemeResources.getDimension(R.dimen.drama_view_width);
                TranslateAnimation slideIn = new TranslateAnimation(width,
                        0.0F, 0.0F, 0.0F);
                slideIn.setDuration(200L);
                slideIn.setAnimationListener(new ShowAnimListener(this, panelContainer));
                panelContainer.setAnimation(slideIn);
                addView(panelContainer);
                slideIn.start();
            } else {
                hideRightCenterAreaInternal();
                addView(panelContainer);
                onDramaMenuShown();
            }
        }
    }

    /**
     * Detects the panel by looking up its container ID among the children, so no separate flag has
     * to be kept in sync.
     */
    public final boolean isDramaMenuShowing() {
        return findViewById(DRAMA_MENU_CONTAINER_ID) != null;
    }

    /**
     * Hides the bars with a fade and re-evaluates the system UI state. It is called before the
     * episode panel is added without animation.
     */
    final void hideRightCenterAreaInternal() {
        hideControllers(true);
        updateControllerState();
    }

    /**
     * Tells the host the panel is open, passing this view. Then it selects the first tab without
     * animation and re-evaluates the system UI state, which now counts the panel as showing.
     */
    final void onDramaMenuShown() {
        if (this.playerListener != null) {
            this.playerListener.set(PlayerAction.DRAMA_MENU_SHOWN, this);
        }
        View tabBarView = findViewById(DRAMA_TABBAR_ID);
        if ((tabBarView != null) && ((tabBarView instanceof DramaTabBar))) {
            DramaTabBar tabBar = (DramaTabBar) tabBarView;
            tabBar.selectTab(0, false);
        }
        updateControllerState();
    }

    /**
     * Does nothing while the panel still carries an animation, so a second hide or a hide during
     * slide-in does not start another. The animated path slides it right by one panel width over
     * 150 ms and leaves removal to RemoveAnimListener.
     */
    public final void hideDramaMenu(boolean animate) {
        View panelContainer = findViewById(DRAMA_MENU_CONTAINER_ID);
        if ((panelContainer != null) && (panelContainer.getAnimation() == null)) {
            panelContainer.requestFocus();
            if ((animate) && (SettingModel.getBooleanValueByKey("AnimationIsOpen"))
                    && (SystemUtil.isHardwareAccelerated())) {
                TranslateAnimation slideOut = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                        0.0F, TranslateAnimation.ABSOLUTE, ThemeResources.getDimension(R.dimen.drama_view_width), TranslateAnimation.RELATIVE_TO_SELF,
                        0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
                slideOut.setDuration(150L);
                slideOut.setAnimationListener(new RemoveAnimListener(this, panelContainer));
                panelContainer.startAnimation(slideOut);
            } else {
                // This state update runs while the panel is still attached. onDramaMenuHidden runs
                // it again after removal, when the panel no longer counts.
                updateControllerState();
                removeView(panelContainer);
                onDramaMenuHidden();
            }
        }
    }

    /**
     * Informs the host, then shows the bars with a fade only when the host reports LOCKED as
     * Boolean false. A null or non-Boolean answer leaves them hidden.
     */
    final void onDramaMenuHidden() {
        if (this.playerListener != null) {
            this.playerListener.set(PlayerAction.DRAMA_MENU_HIDDEN, this);

            Object resumeObj = null;
            if ((resumeObj = this.playerListener.get2(PlayerKey.LOCKED)) != null) {
                if (((resumeObj instanceof Boolean)) && (!(Boolean) resumeObj)) {
                    showControllersAnimated(true);
                }
            }
        }
        updateControllerState();
    }

    /**
     * The panel is removed at once without animation before the pick is processed, so it is gone
     * even when the list lookup fails. The pick is reported by list type, PLAY_ITEM gets the list
     * and the item as an array, and the item's position is handed to TaskScheduler in a
     * QueryIndexRunnable.
     */
    @Override
    public final void onItemSelected(VideoItem selectedItem) {
        hideDramaMenu(false);
        if ((selectedItem != null) && (this.playerListener != null)) {
            VideoList currentList = currentVideoList();
            if (currentList == null) {
                MediaEventLogger.logSelectResult(false);
                return;
            }
            if (currentList.isNetworkList()) {
                MediaStatReporter.reportCheckResult(currentList, selectedItem, 0);
            } else if (currentList.isLocalList()) {
                PlayerStatsReporter.reportLaPt("3");
            }
            this.playerListener.set(PlayerAction.PLAY_ITEM, new Object[]{
                    currentList, selectedItem
            });
            int itemIndex = currentList.indexOfId(selectedItem.id);
            TaskScheduler.post(1,
                    new QueryIndexRunnable(this, itemIndex));
        }
    }

    /**
     * Returns the host's VIDEO_LIST when it is a VideoList, and null otherwise. Any exception in
     * the lookup, including a NullPointerException when playerListener is null, is reported
     * silently and turns into null.
     */
    private VideoList currentVideoList() {
        VideoList currentList;
        try {
            Object listObj;
            if (((listObj = this.playerListener.get2(PlayerKey.VIDEO_LIST)) != null) &&
                    ((listObj instanceof VideoList))) {
                currentList = (VideoList) listObj;
            } else {
                currentList = null;
            }
        } catch (Exception localException) {
            currentList = null;
            ErrorReporter.reportSilentException();
        }
        return currentList;
    }

    /**
     * Handles the per-item download action. It reports it with result code 1 (picks use 0), asks
     * the host to download the item and counts "mo_11".
     */
    @Override
    public final void onItemAction(VideoItem actionItem) {
        if ((actionItem != null) && (this.playerListener != null)) {
            VideoList currentList = currentVideoList();
            if (currentList != null) {
                MediaStatReporter.reportCheckResult(currentList, actionItem, 1);
            }
            this.playerListener.set(PlayerAction.DOWNLOAD_ITEM, actionItem);
            StatsModel.addCustomStats("mo_11");
        }
    }

    @Override
    public final void onTabScrolled(int position, int offset) {
    }

    /**
     * Tab 0 is the select page and tab 1 the download page, matching the order in which
     * showDramaMenu adds the segments. Other indices and the second argument are ignored.
     */
    @Override
    public final void onTabSelected(int paramInt1, int paramInt2) {
        if (paramInt1 == 0) {
            refreshDramaList();
            return;
        }
        if (1 == paramInt1) {
            StatsModel.addCustomStats("mo_10");
            refreshDramaSelection();
        }
    }

    /**
     * Refreshes the download page (DRAMA_SELECT_ID) with the host's item list and downloaded
     * indices. The adapter is refreshed only when the host returned marked indices. With no panel
     * or no download page nothing changes.
     */
    private void refreshDramaSelection() {
        if (this.playerListener != null) {
            List<VideoItem> items = (List<VideoItem>) this.playerListener.get2(PlayerKey.DRAMA_ITEMS);
            List<Integer> markedIndices = (List<Integer>) this.playerListener.get2(PlayerKey.DOWNLOADED_INDICES);
            View parentContainer = findViewById(DRAMA_MENU_CONTAINER_ID);
            if (parentContainer != null) {
                DramaSelectorView selectView = (DramaSelectorView) parentContainer.findViewById(DRAMA_SELECT_ID);
                if (selectView != null) {
                    selectView.addPendingIndices(items, false);
                    if (markedIndices != null) {
                        // Indices are added to whatever collection getMarkedIndices returns, so
                        // whether repeat refreshes store duplicates depends on that collection.
                        for (int markIndex : markedIndices) {
                            selectView.getMarkedIndices().add(markIndex);
                        }
                        if (selectView.getAdapter() != null) {
                            selectView.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the select page (DRAMA_ID) with the same item list and the host's selected
     * indices. The second argument to addPendingIndices is true exactly when no selected indices
     * were returned.
     */
    private void refreshDramaList() {
        List<VideoItem> items = null;
        List<Integer> markedIndices = null;
        if (this.playerListener != null) {
            items = (List<VideoItem>) this.playerListener.get2(PlayerKey.DRAMA_ITEMS);
            markedIndices = (List<Integer>) this.playerListener.get2(PlayerKey.SELECTED_INDICES);
            View parentContainer = findViewById(DRAMA_MENU_CONTAINER_ID);
            if (parentContainer != null) {
                DramaSelectorView selectView =
                        (DramaSelectorView) parentContainer.findViewById(DRAMA_ID);
                if (selectView != null) {
                    selectView.addPendingIndices(items, markedIndices == null);
                    selectView.addAddedIndices(markedIndices);
                }
            }
        }
    }

    /**
     * Starts INVISIBLE rather than GONE, so it keeps its layout space while hidden.
     */
    public final MediaLoadingView getLoadingView() {
        if (this.loadingView == null) {
            this.loadingView = new MediaLoadingView(this, getContext());
            this.loadingView.setVisibility(View.INVISIBLE);
        }
        return this.loadingView;
    }

    public final void resetPlayButtonState() {
        this.playButtonPending = false;
        updateCenterDisplay();
    }

    /**
     * Picks the center element by priority: visible error tips suppress all three, then a pending
     * hint block wins, then the play button when not buffering, and the loading view only when
     * buffering with playButtonPending set. At most one is shown. Example: no error, no hint,
     * buffering and playButtonPending false leaves the center empty.
     */
    final void updateCenterDisplay() {
        boolean isCenterInfoBlockVisible = false;
        boolean isCenterPlayButtonVisible = false;
        boolean isLoadingViewVisible = false;
        if (!isErrorTipsVisible()) {
            if (this.centerInfoPending) {
                isCenterInfoBlockVisible = true;
            } else if (!this.dataSource.isBuffering()) {
                isCenterPlayButtonVisible = true;
            } else if (this.playButtonPending) {
                isLoadingViewVisible = true;
            }
        }
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("updateCenterDisplay() needCenterInfoBlock=");
        logBuilder.append(isCenterInfoBlockVisible);
        logBuilder.append(",needCenterPlayButton=");
        logBuilder.append(isCenterPlayButtonVisible);
        logBuilder.append(",needLoadingView=");
        logBuilder.append(isLoadingViewVisible);
        // Visibility is written only when it differs, so repeated calls do not touch views that
        // are already right.
        if (isCenterInfoBlockVisible) {
            if (getCenterInfoBlock().getVisibility() != View.VISIBLE) {
                getCenterInfoBlock().setVisibility(View.VISIBLE);
            }
        } else if (View.GONE != getCenterInfoBlock().getVisibility()) {
            getCenterInfoBlock().setVisibility(View.GONE);
        }
        if (isCenterPlayButtonVisible) {
            if (getCenterPlayButton().getVisibility() != View.VISIBLE) {
                getCenterPlayButton().setVisibility(View.VISIBLE);
            }
        } else if (View.GONE != getCenterPlayButton().getVisibility()) {
            getCenterPlayButton().setVisibility(View.GONE);
        }
        if (isLoadingViewVisible) {
            getLoadingView().startLoading();
            getLoadingView().setVisibility(View.VISIBLE);
        } else {
            getLoadingView().setVisibility(View.INVISIBLE);
            getLoadingView().stopLoading();
            // showLoadingPercent clamps −1 to 1, so the percent text is reset to " 1% " and left
            // visible inside the hidden loading view. updatePositionText(−1) clears the speed
            // text.
            showLoadingPercent(-1);
            updatePositionText(-1);
        }
    }

    private void focusTitle() {
        if (this.titleText != null) {
            this.titleText.requestFocus();
        }
    }

    /**
     * A seekable stream gets the normal play selector and any other stream the no-progress image.
     * If the drawable is null, the previous image stays.
     */
    final void updatePlayButtonIcon() {
        if (this.pauseButton != null) {
            Drawable drawable = null;
            if (this.dataSource.isSeekable()) {
                drawable = loadDrawable("media_fullscreen_play_selector.xml");
            } else {
                drawable = loadDrawable("media_play_button_no_progress.png");
            }
            if (drawable != null) {
                this.pauseButton.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Sets the download button's label from a string resource ID.
     */
    public final void setDramaButtonText(int paramInt) {
        if (this.downloadButton != null) {
            this.downloadButton.setText(ThemeResources.getString(paramInt));
        }
    }

    public final void hideDownloadButton() {
        if (this.downloadButton != null) {
            this.downloadButton.setVisibility(View.GONE);
            updateDividerVisibility();
        }
    }

    /**
     * The divider shows only when both buttons beside it are visible. Both buttons are read
     * without null checks, so callers need them inflated.
     */
    final void updateDividerVisibility() {
        if ((this.downloadButton.getVisibility() == View.VISIBLE) &&
                (this.addFavButton.getVisibility() == View.VISIBLE)) {
            if (this.rightCenterDivider != null) {
                this.rightCenterDivider.setVisibility(View.VISIBLE);
            }
        } else if (this.rightCenterDivider != null) {
            this.rightCenterDivider.setVisibility(View.GONE);
        }
    }

    final void hideRightCenterArea() {
        if (this.rightCenterArea != null) {
            this.rightCenterArea.setVisibility(View.GONE);
        }
    }

    public final void hideDramaEnterContainer() {
        if (this.dramaEnterContainer != null) {
            this.dramaEnterContainer.setVisibility(View.GONE);
        }
    }

    public final void setDramaEnterText(String paramString) {
        if (this.dramaEnterButton != null) {
            this.dramaEnterButton.setText(paramString);
        }
    }

    public final void hideAddFavButton() {
        if (this.addFavButton != null) {
            this.addFavButton.setVisibility(View.GONE);
            updateDividerVisibility();
        }
    }

    public final void showBackwardHint(String paramString) {
        showHintAreaWith("media_hint_area_backward.png", paramString);
    }

    public final void showForwardHint(String paramString) {
        showHintAreaWith("media_hint_area_forward.png", paramString);
    }

    /**
     * Example: 45 is shown as "45%" beside the volume image.
     */
    public final void showVolumeHint(int paramInt) {
        showHintAreaWith("media_hint_area_volumn.png", String.valueOf(paramInt) + "%");
    }

    /**
     * Common drawable loader: fetches the untinted drawable and runs it through transformDrawable
     * with mode 1 before returning it.
     */
    static Drawable loadDrawable(String paramString) {
        Drawable drawable = MediaUtils.getDrawableNoTint(paramString);
        DrawableUtils.transformDrawable(drawable, 1);
        return drawable;
    }

    /**
     * Returns false on every path, whatever the host reports.
     */
    public final boolean handleMediaInfo() {
        if (this.playerListener != null) {
            VideoPlayInfo playInfo = (VideoPlayInfo) this.playerListener.get2(PlayerKey.PLAY_INFO);
            currentVideoList();
            if (playInfo != null) {
                StringUtils2.isEmpty(playInfo.pageUrl);
            }
        }
        return false;
    }

    /**
     * Switches the layout between its two modes. The isLive branch gives the full-screen sizes,
     * shows both bars, title, share and right-center area, and shows the unlock button. The other
     * branch shrinks buttons, closes the guide, episode panel and "more" menu, and hides the
     * unlock button. Sizes change through the existing layout params, so the views must already be
     * laid out in parents.
     */
    final void updateLayoutForScreenMode() {
        if (this.dataSource != null) {
            if (this.dataSource.isLive()) {
                getErrorTipsImage().setVisibility(View.VISIBLE);
            } else {
                getErrorTipsImage().setVisibility(View.GONE);
            }
            updateNextButton();
            if (this.dataSource.isLive()) {
                this.controllerTop.setVisibility(View.VISIBLE);
                this.controllerBottom.setVisibility(View.VISIBLE);
                this.pauseButton.setVisibility(View.VISIBLE);
                this.titleText.setVisibility(View.VISIBLE);
                this.shareButtonContainer.setVisibility(View.VISIBLE);
                this.rightCenterArea.setVisibility(View.VISIBLE);
                getCenterPlayButton().getLayoutParams().width = (int) ThemeResources
                        .getDimension(R.dimen.media_controller_play_button_big_fullscreen_height_width);
                getCenterPlayButton().getLayoutParams().height = (int) ThemeResources
                        .getDimension(R.dimen.media_controller_play_button_big_fullscreen_height_width);
                Drawable drawableNoTintP = loadDrawable("media_fullscreen_bigplay_selector.xml");
                if (drawableNoTintP != null) {
                    getCenterPlayButton().setImageDrawable(drawableNoTintP);
                }
                this.pauseButton.getLayoutParams().width = (int) ThemeResources
                        .getDimension(R.dimen.media_controller_normal_button_width_in_full_screen);
                this.pauseButton
                        .setPadding(
                                (int) ThemeResources
                                        .getDimension(R.dimen.media_controller_play_button_padding_left),
                                0,
                                (int) ThemeResources
                                        .getDimension(R.dimen.media_controller_play_button_padding_right),
                                0);
                // In full screen, the full-screen button's width and padding depend on whether the
                // quality selector is visible at this moment, so calling this again after the
                // selector's visibility changes gives a different layout.
                ViewGroup.LayoutParams localLayoutParams = this.fullScreenButton
                        .getLayoutParams();
                // Check if the quality selector is currently visible
                boolean qualityShowing = false;
                if (qualityContainer.getVisibility() == View.VISIBLE) {
                    qualityShowing = true;
                }
                if (qualityShowing) {
                    localLayoutParams.width = ((int) ThemeResources
                            .getDimension(R.dimen.media_controller_normal_button_width_in_full_screen_on_quality_showing));
                    this.fullScreenButton.setPadding(0, 0, 0, 0);
                } else {
                    localLayoutParams.width = ((int) ThemeResources
                            .getDimension(R.dimen.media_controller_normal_button_width_in_full_screen));
                    this.fullScreenButton
                            .setPadding(
                                    (int) ThemeResources
                                            .getDimension(R.dimen.media_controller_play_button_padding_left),
                                    0,
                                    (int) ThemeResources
                                            .getDimension(R.dimen.media_controller_play_button_padding_right),
                                    0);
                }
                updateDividerVisibility();
                if (this.playerListener != null) {
                    VideoPlayInfo playInfo = (VideoPlayInfo) this.playerListener
                            .get2(PlayerKey.PLAY_INFO);
                    // The exit-full icon is set here only when the host reports enabled play info.
                    // Otherwise the full-screen button keeps its earlier icon.
                    if ((playInfo != null) && (playInfo.enabled)) {
                        setFullScreenIcon(loadDrawable("media_exitfull_button_selector.xml"));
                    }
                }
                handleMediaInfo();
                hideAddFavButton();
                focusTitle();
                MediaLoadingView localMediaLoadingView = getLoadingView();
                ViewGroup.LayoutParams loadingLayout = localMediaLoadingView
                        .getSpinnerContainer().getLayoutParams();
                // The spinner is square: one dimension is written to both height and width.
                loadingLayout.height = (loadingLayout.width = (int) ThemeResources
                        .getDimension(R.dimen.video_player_loading_view_width_or_height_in_fullscreen));
                // Slow tips are redrawn only if the tips layout already has content.
                if (localMediaLoadingView.getSlowTipsLayout().getChildCount() > 0) {
                    localMediaLoadingView.updateSlowTips();
                }
                // Stopping and then starting makes the loading view run stopLoading and
                // startLoading again after its size change, even if it was already running.
                getLoadingView().stopLoading();
                getLoadingView().startLoading();
                updatePositionText(this.dataSource.getPosition());
                updateDurationView();
                showUnlockButton();
            } else {
                hideFreshGuide();
                View centerPlayBtn = this.getCenterPlayButton();
                centerPlayBtn.getLayoutParams().width = (int) ThemeResources
                        .getDimension(R.dimen.media_controller_play_button_big_height_width);
                getCenterPlayButton().getLayoutParams().height = (int) ThemeResources
                        .getDimension(R.dimen.media_controller_play_button_big_height_width);
                Drawable localDrawable3 = loadDrawable("media_normalscreen_play_selector.xml");
                if (localDrawable3 != null) {
                    this.getCenterPlayButton().setImageDrawable(localDrawable3);
                }
                this.pauseButton.getLayoutParams().width = (int) ThemeResources
                        .getDimension(R.dimen.media_controller_normal_button_width_in_no_full_screen);
                this.pauseButton
                        .setPadding(
                                ((int) ThemeResources
                                        .getDimension(R.dimen.media_controller_play_button_padding_left_in_no_full_screen)),
                                0,
                                (int) ThemeResources
                                        .getDimension(R.dimen.media_controller_play_button_padding_right_in_no_full_screen),
                                0);
                this.fullScreenButton.getLayoutParams().width = (int) ThemeResources
                        .getDimension(R.dimen.media_controller_normal_button_width_in_no_full_screen);
                this.fullScreenButton
                        .setPadding(
                                ((int) ThemeResources
                                        .getDimension(R.dimen.media_controller_fullscreen_button_padding_left_in_no_full_screen)),
                                0,
                                (int) ThemeResources
                                        .getDimension(R.dimen.media_controller_fullscreen_button_padding_right_in_no_full_screen),
                                0);
                ViewGroup.LayoutParams layoutParams = this.durationText.getLayoutParams();
                // The right margin is set only when the duration text sits in a RelativeLayout,
                // and other parents are left alone.
                if ((layoutParams instanceof RelativeLayout.LayoutParams)) {
                    ((RelativeLayout.LayoutParams) layoutParams).rightMargin = ((int) ThemeResources
                            .getDimension(R.dimen.media_controller_duration_text_view_right_margin_in_no_full_screen));
                }
                // The top bar is INVISIBLE rather than GONE, so it keeps its space and the rest of
                // the layout does not move.
                this.controllerTop.setVisibility(View.INVISIBLE);
                this.controllerBottom.setVisibility(View.VISIBLE);
                this.titleText.setVisibility(View.INVISIBLE);
                this.shareButtonContainer.setVisibility(View.GONE);
                // The divider is forced GONE right after updateDividerVisibility, so outside full
                // screen it never shows, even when both buttons are visible.
                this.updateDividerVisibility();
                this.rightCenterDivider.setVisibility(View.GONE);
                Drawable localDrawable5 = loadDrawable("media_enterfull_button_selector.xml");
                this.fullScreenButton.setImageDrawable(localDrawable5);
                hideAddFavButton();
                hideDramaMenu(true);
                hideMoreMenu();
                MediaLoadingView localMediaLoadingView2 = getLoadingView();
                ViewGroup.LayoutParams localLayoutParams3 = localMediaLoadingView2
                        .getSpinnerContainer().getLayoutParams();
                localLayoutParams3.height = (localLayoutParams3.width = (int) ThemeResources
                        .getDimension(R.dimen.video_player_loading_view_width_or_height));
                if (localMediaLoadingView2.getSlowTipsLayout().getChildCount() > 0) {
                    localMediaLoadingView2.updateSlowTips();
                }
                getLoadingView().stopLoading();
                getLoadingView().startLoading();
                updateDurationView();
                hideUnlockButton();
            }
        }
    }

    /**
     * Updates both episode pages at once. Each does nothing if the panel or its page is absent.
     */
    @Override
    public final void refreshDramaData() {
        refreshDramaList();
        refreshDramaSelection();
    }

    final boolean isErrorTipsVisible() {
        return getErrorTipsContainer().getVisibility() == View.VISIBLE;
    }

    /**
     * Clearing the background to color 0 (fully transparent) also replaces any drawable set
     * through setBackgroundImage. The unlock button comes back only while the bars are shown.
     */
    public final void hideErrorTips() {
        getErrorTipsContainer().setVisibility(View.GONE);
        setBackgroundColor(0);
        if (isPlayerViewShown()) {
            showUnlockButton();
        }
    }

    @Override
    public final void onPlayerProgress(int paramInt) {
    }

    /**
     * Values of 0 or below are shown as 1. The number and the percent sign get different text
     * sizes. Example: 37 gives the prefix " 37" (length 3) and the text " 37% ", with the number
     * size on [0,3) and the sign size on [3,5). The leading space falls inside the number span.
     */
    public final void showLoadingPercent(int paramInt) {
        if (paramInt <= 0) {
            paramInt = 1;
        }
        int localObject = (int) ThemeResources
                .getDimension(R.dimen.video_player_view_loading_number_text_size);
        int sizeSign = (int) ThemeResources
                .getDimension(R.dimen.video_player_view_loading_sign_text_size);
        String paramStr = " " + paramInt;
        SpannableStringBuilder builder = new SpannableStringBuilder(paramStr.toString()
                + "% ");
        builder.setSpan(new AbsoluteSizeSpan(localObject), 0, paramStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(sizeSign), paramStr.length(),
                paramStr.length() + "% ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        getLoadingView().getPercentText().setText(builder);
        getLoadingView().getPercentText().setVisibility(View.VISIBLE);
    }

    /**
     * A value of 0 or more is formatted into the loading view's speed text. A negative value
     * clears that text if it is not already empty. Either way the speed text's placement is then
     * recomputed.
     */
    public final void updatePositionText(int paramInt) {
        if (paramInt >= 0) {
            getLoadingView().getSpeedText()
                    .setText(VideoUtils.formatSpeed(paramInt));
        } else if (!StringUtils2.isEmpty(String.valueOf(getLoadingView().getSpeedText().getText()))) {
            getLoadingView().getSpeedText().setText("");
        }
        updateDurationView();
    }

    /**
     * The speed text sits in the percent container only in the isLive layout while it has text and
     * the percent is visible, and otherwise it is removed. It is added only when it has no parent,
     * because adding a view that already has a parent makes Android throw.
     */
    private void updateDurationView() {
        if ((this.dataSource.isLive())
                && (!StringUtils2.isEmpty(getLoadingView().getSpeedText().getText()
                .toString())) && ((getLoadingView().getPercentText().getVisibility() == View.VISIBLE))) {
            MediaLoadingView localMediaLoadingView = getLoadingView();
            if ((localMediaLoadingView.getSpeedText().getParent() == null)) {
                localMediaLoadingView.getPercentContainer().addView(
                        localMediaLoadingView.getSpeedText(), MediaLoadingView.createSpeedParams());
            }
            return;
        }
        MediaLoadingView localMediaLoadingView2 = this.getLoadingView();
        localMediaLoadingView2.getPercentContainer().removeView(
                localMediaLoadingView2.getSpeedText());
    }

    public final boolean isUnlockButtonShown() {
        return getUnlockButton().getVisibility() == View.VISIBLE;
    }

    /**
     * Shown only in the isLive layout, when not already shown and no error tip is visible. When
     * the bars are hidden, the lock-status area appears with it, which also updates the system UI
     * state.
     */
    public final void showUnlockButton() {
        if ((!isUnlockButtonShown()) && (this.dataSource.isLive()) && (!isErrorTipsVisible())) {
            getUnlockButton().setVisibility(View.VISIBLE);
            if (!isPlayerViewShown()) {
                showHintArea();
            }
        }
    }

    /**
     * Hides the lock-status area together with the button, so neither is left visible on its own.
     */
    public final void hideUnlockButton() {
        if (isUnlockButtonShown()) {
            getUnlockButton().setVisibility(View.GONE);
            hideHintArea();
        }
    }

    /**
     * Removes the guide only when it is attached and visible, then re-evaluates the system UI
     * state because the guide no longer keeps it shown.
     */
    public final void hideFreshGuide() {
        if (isFreshGuideShown()) {
            removeView(getFreshGuideView());
            updateControllerState();
        }
    }

    /**
     * Created once with a background image and content gravity 17 (CENTER). A click runs
     * PlayClickListener. It is not added to this view here, and isFreshGuideShown counts it only
     * once some caller attaches it.
     */
    final View getFreshGuideView() {
        if (this.freshGuideView == null) {
            this.freshGuideView = new MaskWindow(112, super.getContext(),
                    new NoOpDramaCallback());
            this.freshGuideView.setBackgroundImage("media_controller_fresher_guide.png").setContentGravity(17);
            this.freshGuideView.setOnClickListener(new PlayClickListener(this));
        }
        return this.freshGuideView;
    }

    /**
     * Match-parent layout params for children that must cover the whole view.
     */
    static ViewGroup.LayoutParams createFullLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Needs the guide to be created, attached and VISIBLE. A guide that was never created counts
     * as not shown.
     */
    final boolean isFreshGuideShown() {
        return (this.freshGuideView != null) && (this.freshGuideView.getParent() != null) && (this.freshGuideView.getVisibility() == View.VISIBLE);
    }

    /**
     * On NOTIFY_ID_3 it only makes sure the lock-status area exists. Since the constructor already
     * creates it, the call changes nothing once construction is done.
     */
    @Override
    public void notify(NotifyEvent paramNotification) {
        if (NotificationCenter.NOTIFY_ID_3 == paramNotification.type) {
            getHintArea();
        }
    }

    /**
     * Does nothing when the full-screen button is missing.
     */
    public final void setFullScreenIcon(Drawable drawable) {
        if (this.fullScreenButton != null) {
            this.fullScreenButton.setImageDrawable(drawable);
        }
    }

    /** Marks the controllers as shown or not without animating them (HideControlsRunnable). */
    final void setShowing(boolean showing) {
        controllerShowing = showing;
    }

    /**
     * Hides the title with GONE, unlike the non-full-screen layout, which uses INVISIBLE and keeps
     * its space.
     */
    final void setTitleVisible(boolean visible) {
        if (titleText != null) {
            titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A drawable set here is replaced by the transparent color when hideErrorTips runs.
     */
    final void setBackgroundImage(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }

    /** Shows the icon of the mode the full-screen button switches to. */
    final void setFullScreen(boolean fullScreen) {
        setFullScreenIcon(loadDrawable(fullScreen ? "media_exitfull_button_selector.xml" : "media_enterfull_button_selector.xml"));
    }

    /** The slow-loading tip offers a download of the video instead (slow tips mode 1). */
    final void onSlowTipsClick() {
        // Nothing is requested without a listener or data source, or in any other slow-tips mode.
        if (playerListener != null && dataSource != null && dataSource.getSlowTipsMode() == 1) {
            playerListener.set(PlayerAction.DOWNLOAD, null);
        }
    }
}
