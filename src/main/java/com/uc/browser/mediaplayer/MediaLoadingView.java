/*
 * Builds the view shown while media loads. A square spinner container is centered in the layout,
 * with the LoadingSpinnerView filling it and the percent text centered on top. Below it sits a row
 * for slow-playback tips. startLoading and stopLoading run the spinner animation through
 * LoadingAnimHandler. updateSlowTips rebuilds the tips row from slowTipsText and the controller's
 * data source; in one mode it adds an underlined download label and makes the row clickable. Child
 * views are created on first use and cached, and the text colors follow theme change
 * notifications.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.DrawableUtils;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ThemeResources;

/**
 * 媒体文件loading时的view。
 */
final class MediaLoadingView extends RelativeLayout implements NotifyListener {

    /**
     * 希望loading文字显示在progress下面。
     * progress的id使用这个值
     */
    private static final int R_ID_PROGRESS_VIEW = 9532;
    // 加载百分比
    private static final int R_ID_PERCENT_TEXT_VIEW = 9531;
    // 加载速度
    private static final int R_ID_SPEED_TEXT_VIEW = 9530;

    // 菊花图标
    private View spinnerView;
    // 动画使用的handler。
    LoadingAnimHandler animHandler = new LoadingAnimHandler(this);

    // 显示loading状态的容器。容器中有菊花和百分比数字
    private FrameLayout spinnerContainer;
    // 放加载百分比
    private RelativeLayout percentContainer;
    // 显示加载百分比
    private TextView percentText;
    // 显示加载速度
    private TextView speedText;
    // 显示播放缓慢的文字提示
    String slowTipsText = "";
    /**
     * Refilled by updateSlowTips; it holds no children until tip text is set and updateSlowTips
     * runs.
     */
    private LinearLayout slowTipsLayout;

    /**
     * Supplies dataSource, which chooses live or non-live sizes here, and receives clicks on
     * the slow-tips row.
     */
    final PlayerControllerView controller;

    public MediaLoadingView(PlayerControllerView controller, Context ctx) {
        super(ctx);

        this.controller = controller;
        // 显示loading状态的容器。container中有菊花和百分比数字
        ViewGroup container = getSpinnerContainer();
        float dimension;
        // Live sources use the fullscreen dimension and other sources use the normal one. The same
        // value is used for width and height, so the container is square.
        if (this.controller.dataSource.isLive()) {
            dimension = ThemeResources
                    .getDimension(R.dimen.video_player_loading_view_width_or_height_in_fullscreen);
        } else {
            dimension = ThemeResources
                    .getDimension(R.dimen.video_player_loading_view_width_or_height);
        }
        int width = (int) dimension;
        int height = width;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(container, params);

        // 添加slowTip
        ViewGroup slowTipContainer = getSlowTipsLayout();
        // The tips row is placed below the view whose id is R_ID_PROGRESS_VIEW.
        // getSpinnerContainer gives that id to the spinner container, so the tips appear under the
        // spinner.
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R_ID_PROGRESS_VIEW);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = (int) ThemeResources
                .getDimension(R.dimen.video_player_view_play_slow_tips_top_margin);
        addView(slowTipContainer, params);

        // Colors are applied once now, and again on every theme change once the registration below
        // is in place.
        updateTextColors();

        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_THEME_CHANGE);
    }

    /**
     * @return 菊花
     */
    final View getSpinnerView() {
        // Created on the first call, which comes from getSpinnerContainer while the container is
        // being built.
        if (spinnerView == null) {
            spinnerView = new LoadingSpinnerView(this, mContext);
        }
        return spinnerView;
    }

    public final void startLoading() {
        if (animHandler != null) {
            // removeMessages后再send消息，保证只有一条消息
            animHandler.removeMessages(0);
            // The first frame is sent with no delay. LoadingAnimHandler then queues the next one
            // every 15 ms.
            animHandler.sendEmptyMessage(0);
        }
    }

    public final void stopLoading() {
        if (animHandler != null) {
            // Removing message 0 breaks the 15 ms loop, so the handler queues no further redraws.
            animHandler.removeMessages(0);
        }
    }

    /**
     * 返回用于显示loading的容器。这个容器分两部分，一个是loading所使用的菊花，另一个是显示
     * 在菊花上面的进度信息
     */
    final ViewGroup getSpinnerContainer() {
        // The spinner fills the container, and the percent container is centered over it.
        if (spinnerContainer == null) {
            spinnerContainer = new FrameLayout(getContext());
            // 菊花
            spinnerContainer.addView(getSpinnerView(), new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            // 进度文字
            spinnerContainer.addView(getPercentContainer(), new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            // The tips row's BELOW rule in the constructor refers to this id.
            spinnerContainer.setId(R_ID_PROGRESS_VIEW);
        }
        return spinnerContainer;
    }

    /**
     * @return 加载百分比的容器
     */
    final ViewGroup getPercentContainer() {
        if (percentContainer == null) {
            percentContainer = new RelativeLayout(getContext());
            percentContainer.addView(getPercentText(), new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT) {
                {
                    // The percent text is centered horizontally in its container. It starts GONE
                    // (see getPercentText), so only the spinner shows until a caller makes the
                    // text visible.
                    addRule(CENTER_HORIZONTAL);
                }
            });
        }
        return percentContainer;
    }

    final ViewGroup getSlowTipsLayout() {
        if (slowTipsLayout == null) {
            slowTipsLayout = new LinearLayout(getContext());
            slowTipsLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        return slowTipsLayout;
    }

    /**
     * 更新slow tips
     */
    final void updateSlowTips() {
        ViewGroup slowTipsLayout = getSlowTipsLayout();
        // Old children are removed first, so repeated calls do not stack tips.
        slowTipsLayout.removeAllViews();
        TextView tipTv = null;
        // With empty text no TextView is made and the row stays empty. Its background and
        // clickable state are left as they were.
        if (!StringUtils2.isEmpty(slowTipsText)) {
            tipTv = new TextView(getContext());
            float textSize;
            // Live sources get the full-screen text size and other sources the smaller size.
            if (controller.dataSource.isLive()) {
                textSize = ThemeResources
                        .getDimension(
                                R.dimen.video_player_view_play_slow_tips_text_size_full_screen);
            } else {
                textSize = ThemeResources
                        .getDimension(
                                R.dimen.video_player_view_play_slow_tips_text_size_not_full_screen);
            }
            tipTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tipTv.setGravity(Gravity.CENTER);
            ThemeManager.getInstance().refresh();
            int color = com.uc.util.hosts.ThemeResources.getColor("play_slow_tips_text_color");
            tipTv.setTextColor(color);
            tipTv.setText(slowTipsText);
        }

        // The background drawable is set only when there is tip text to show.
        if (tipTv != null) {
            // 添加提示文字背景
            getSlowTipsLayout().setBackgroundDrawable(
                    DrawableUtils.loadDrawable("play_slow_tips_background_selector.xml"));

            // tipsTv对齐layout的竖直中间位置
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            // The same margin dimension is used for the tip's left margin and for both margins of
            // the download label.
            int margin = (int) ThemeResources
                    .getDimension(R.dimen.video_player_view_play_slow_tips_margin);
            params.leftMargin = margin;
            getSlowTipsLayout().addView(tipTv, params);

            // 带下划线的下载按钮文字
            TextView downloadTip = null;
            // Only mode 1 adds the download label; in any other mode the row shows the tip alone.
            if (controller.dataSource.getSlowTipsMode() == 1) {
                ThemeManager.getInstance().refresh();
                ThemeManager.getInstance().refresh();
                int downloadColor = com.uc.util.hosts.ThemeResources
                        .getColor("play_slow_tips_download_text_color");
                String downloadText = com.uc.util.hosts.ThemeResources.getString(2374);
                SpannableStringBuilder builder = new SpannableStringBuilder(downloadText);
                // The underline covers the whole label, from index 0 to the text length.
                builder.setSpan(new UnderlineSpan(), 0, downloadText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                downloadTip = new TextView(mContext);
                downloadTip.setTextColor(downloadColor);
                float downloadTextSize;
                if (controller.dataSource.isLive()) {
                    downloadTextSize = ThemeResources
                            .getDimension(
                                    R.dimen.video_player_view_play_slow_tips_dl_btn_text_size_full_screen);
                } else {
                    downloadTextSize = ThemeResources
                            .getDimension(
                                    R.dimen.video_player_view_play_slow_tips_dl_btn_text_size_not_full_screen);
                }
                downloadTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, downloadTextSize);
                downloadTip.setGravity(Gravity.CENTER);
                downloadTip.setText(builder);
            }
            // With a download label, the whole row becomes clickable and passes clicks to
            // controller.onSlowTipsClick through SlowTipsClickListener. Without a label, the row
            // is set to not clickable.
            if (downloadTip != null) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                margin = (int) ThemeResources
                        .getDimension(R.dimen.video_player_view_play_slow_tips_margin);
                params.leftMargin = margin;
                params.rightMargin = margin;
                getSlowTipsLayout().addView(downloadTip, params);
                getSlowTipsLayout().setClickable(true);
                getSlowTipsLayout().setOnClickListener(new SlowTipsClickListener(this));
            } else {
                getSlowTipsLayout().setClickable(false);
            }
        }
    }

    /**
     * @return 加载百分比的TextView
     */
    public final TextView getPercentText() {
        // Starts GONE and centered. createSpeedParams places views below it by this id.
        if (percentText == null) {
            percentText = new TextView(getContext());
            percentText.setId(R_ID_PERCENT_TEXT_VIEW);
            percentText.setGravity(Gravity.CENTER_HORIZONTAL);
            percentText.setVisibility(View.GONE);
        }
        return percentText;
    }

    /**
     * @return 加载速度的TextView
     */
    public final TextView getSpeedText() {
        // updateTextColors calls this, so the speed text exists and has its color from
        // construction on.
        if (speedText == null) {
            speedText = new TextView(getContext());
            speedText.setId(R_ID_SPEED_TEXT_VIEW);
            float fontSize = ThemeResources
                    .getDimension(R.dimen.video_player_view_loading_speed_text_size);
            speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            speedText.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        return speedText;
    }

    /**
     * 加载速度的布局参数
     */
    static ViewGroup.LayoutParams createSpeedParams() {
        // These params place a view below the percent text, by its id, with a themed gap, centered
        // horizontally. They only take effect in a RelativeLayout that also holds the percent
        // text.
        LayoutParams speedParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        speedParams.topMargin = (int) ThemeResources.getDimension(R.dimen.video_player_view_loading_percent_and_speed_space);
        speedParams.addRule(RelativeLayout.BELOW, R_ID_PERCENT_TEXT_VIEW);
        speedParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return speedParams;
    }

    @Override
    public final void notify(NotifyEvent event) {
        // Only theme change events are handled. Both text colors are then read again from the
        // theme.
        if (NotificationCenter.NOTIFY_ID_THEME_CHANGE == event.type) {
            updateTextColors();
        }
    }

    private void updateTextColors() {
        getPercentText().setTextColor(ThemeResources.getColor("media_loading_percent_text_color"));
        getSpeedText().setTextColor(ThemeResources.getColor("media_loading_speed_text_color"));
    }

}
