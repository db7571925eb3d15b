/*
 * Builds the overlay shown while the screen is locked. A themed top bar holds a right-aligned row
 * with the current time, a battery icon and a status icon, and a LockProgressView is pinned to the
 * bottom. Child views are created by their getters on first call and cached, so the constructor,
 * updateColors and outside callers all get the same instances. Sizes come from theme dimensions.
 * The top bar background and the time text color are applied again whenever a theme change
 * notification arrives.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;

/**
 * 画面をロックしている時、画面上部のバーと画面下部の進捗バーを表示する。
 */
final class LockStatusView extends FrameLayout implements NotifyListener {

    /**
     * progressを表示するためのview
     */
    private LockProgressView progressBar;

    // 画面をロックしている時、画面上部に表示するバーで、次の要素を含む：状態アイコン、バッテリー表示と時刻表示。
    private FrameLayout controlsContainer;
    /**
     * A horizontal row inside controlsContainer that holds the time text and the two icons.
     */
    private LinearLayout topBarLayout;
    private ImageView statusIcon;
    private ImageView batteryIcon;
    private TextView currentTimeText;

    final PlayerControllerView owner;

    public LockStatusView(PlayerControllerView controllerView, Context ctx) {
        super(ctx);
        this.owner = controllerView;

        // The top bar spans the full width at its themed height. It has no gravity set, so
        // FrameLayout places it at the top.
        addView(getTopBar(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) ThemeResources.getDimension(R.dimen.video_player_view_locking_status_top_bar_height)));

        // The progress bar also spans the full width at its own themed height, and gravity BOTTOM
        // keeps it on the bottom edge.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int)ThemeResources.getDimension(R.dimen.video_player_locking_status_progress_bottom_bar_height));
        lp.gravity = Gravity.BOTTOM;
        addView(getProgressBar(), lp);

        // Colors are applied only after both bars exist, because updateColors calls the getters.
        // Registering afterwards makes later theme changes refresh the same views.
        updateColors();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_THEME_CHANGE);
    }

    /**
     * @return progress view
     */
    final LockProgressView getProgressBar() {
        // The bar is created once, so progress set through this getter reaches the view that was
        // added to the layout.
        if (progressBar == null) {
            progressBar = new LockProgressView(getContext());
        }
        return progressBar;
    }

    /**
     * 画面をロックしている時、画面上部に表示するバーで、次の要素を含む：状態アイコン、バッテリー表示と時刻表示。
     * 
     * @return 含有アイコン的View
     */
    private View getTopBar() {
        // The outer frame fills the top bar and carries the themed background. The row inside
        // wraps its content and is pushed to the right edge.
        if (controlsContainer == null) {
            controlsContainer = new FrameLayout(getContext());
            controlsContainer.addView(getLinearLayoutTopBar(), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }
        return controlsContainer;
    }

    /**
     * @return 画面上部バーの実装，中には時刻表示やバッテリー表示など
     */
    private LinearLayout getLinearLayoutTopBar() {
        // Built once. Each child's getter is also cached, so each child is added to the row only
        // here.
        if (topBarLayout == null) {
            topBarLayout = new LinearLayout(getContext());
            topBarLayout.setOrientation(LinearLayout.HORIZONTAL);
            topBarLayout.setGravity(Gravity.CENTER_VERTICAL);
            // 表示順：
            // 現在時刻 >> バッテリー >> 状態アイコン。
            topBarLayout.addView(getCurrentTimeText(), new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) {
                {
                    // The left margin separates the time text from the start of the row, and
                    // CENTER gravity centers it in the full row height.
                    leftMargin = (int) ThemeResources.getDimension(
                            R.dimen.media_controller_current_time_margin_left);
                    gravity = Gravity.CENTER;
                }
            });
            // The battery and status icons share the battery width and height dimensions, so both
            // icons have the same size.
            topBarLayout.addView(getBatteryIcon(), new LinearLayout.LayoutParams(
                    (int) ThemeResources.getDimension(R.dimen.media_controller_title_battery_width),
                    (int) ThemeResources.getDimension(R.dimen.media_controller_title_battery_height)) {
                {
                    leftMargin = (int) ThemeResources
                            .getDimension(R.dimen.media_controller_title_battery_margin_left);
                    rightMargin = (int) ThemeResources
                            .getDimension(R.dimen.media_controller_title_battery_margin_right);
                }
            });
            // The status icon is added last, so it sits at the right end of the row, next to the
            // screen edge.
            topBarLayout.addView(getStatusIcon(), new LinearLayout.LayoutParams(
                    (int) ThemeResources.getDimension(R.dimen.media_controller_title_battery_width),
                    (int) ThemeResources.getDimension(R.dimen.media_controller_title_battery_height)) {
                {
                    rightMargin = (int) ThemeResources
                            .getDimension(R.dimen.media_controller_title_battery_margin_right);
                    gravity = Gravity.CENTER_VERTICAL;
                }
            });
        }
        return topBarLayout;
    }

    /**
     * @return 状態アイコン
     */
    final ImageView getStatusIcon() {
        if (statusIcon == null) {
            statusIcon = new ImageView(getContext());
        }
        return statusIcon;
    }

    /**
     * @return バッテリー表示 
     */
    final ImageView getBatteryIcon() {
        if (batteryIcon == null) {
            batteryIcon = new ImageView(getContext());
        }
        return batteryIcon;
    }

    /**
     * @return 时刻表示view
     */
    final TextView getCurrentTimeText() {
        if (currentTimeText == null) {
            currentTimeText = new TextView(getContext());
            // The text shows "--:--" until a caller sets a time.
            currentTimeText.setText("--:--");
            // COMPLEX_UNIT_PX makes the theme dimension count as raw pixels.
            currentTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources
                    .getDimension(R.dimen.media_controller_titlebar_text_size));
        }
        return currentTimeText;
    }

    @Override
    public final void notify(NotifyEvent event) {
        // Only theme change events are handled; any other event type is ignored.
        if (NotificationCenter.NOTIFY_ID_THEME_CHANGE == event.type) {
            updateColors();
        }
    }

    private void updateColors() {
        // The background goes on the outer container, not the row, so the color fills the whole
        // top bar width.
        getTopBar().setBackgroundColor(ThemeResources.getColor(
                "video_player_view_locking_status_top_bar_bg_color"));
        getCurrentTimeText().setTextColor(ThemeResources.getColor(
                "video_player_view_current_time_text_colors"));
    }

}
