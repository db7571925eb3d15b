/*
 * Draws the position row: a one-line title on the left and an arrow image on the right, over a
 * three-piece background whose pieces depend on whether the row is enabled. The row starts
 * disabled, and BookmarkSelectView enables it while bookmark is selected. Each setEnabled call
 * discards the cached background so the following appearance update rebuilds it. SelectionLayout
 * sets scale from its width and pushes it into the background pieces, and a NOTIFY_ID_3 event
 * reapplies colours and the arrow.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.widget.ThreePieceDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.resources.ResTools;

final class PositionItemView extends FrameLayout implements NotifyListener {
    private TextView titleView;
    private View arrowView;
    final BookmarkSelectView selectView;
    /**
     * Cached per enabled state; null means getStateBackground must build it again.
     */
    StateListDrawable stateBackground;
    /**
     * Ratio given to each ThreePieceDrawable. It stays 0 until SelectionLayout's onSizeChanged
     * sets it to half the item width over the row width, for example 240 / 2 / 720 ≈ 0.167.
     */
    float scale;

    public PositionItemView(BookmarkSelectView selectView, Context context) {
        super(context);
        this.selectView = selectView;
        // Calling the superclass sets the initial state without the override's appearance rebuild,
        // which the constructor instead does once at its end.
        super.setEnabled(false);
        this.scale = (float)0;
        TextView textView = this.getTitleView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        Drawable drawable = this.getArrowDrawable();
        params.leftMargin = (int)ResTools.getDimension(R.dimen.add_bookmark_select_dialog_flag_margin);
        // The title's right margin equals the arrow's width, so long text ends before the arrow
        // instead of running under it.
        params.rightMargin = drawable.getIntrinsicWidth();
        // 19 and 21 are Gravity values for left or right, each combined with vertical centring.
        params.gravity = 19;
        this.addView(textView, params);
        View arrow = this.getArrowView();
        drawable = this.getArrowDrawable();
        params = new FrameLayout.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        params.gravity = 21;
        params.rightMargin = (int)ResTools.getDimension(R.dimen.add_bookmark_select_dialog_flag_margin);
        this.addView(arrow, params);
        this.updateAppearance();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Dropping the cached background makes getStateBackground build a set for the new state;
        // otherwise the old pieces would stay in place.
        this.stateBackground = null;
        super.setEnabled(enabled);
        this.updateAppearance();
    }

    /**
     * The enabled state decides the text colour and the arrow's alpha, while an already cached
     * background is reused as it is.
     */
    private void updateAppearance() {
        StateListDrawable background = this.getStateBackground();
        this.setBackgroundDrawable(background);
        this.setPadding(0, (int)ResTools.getDimension(R.dimen.add_bookmark_selection_bookmark_top_padding), 0, 0);
        int textColor;
        if (this.isEnabled()) {
            textColor = ResTools.getColor("add_bookmark_selection_bookmark_text_color");
        } else {
            textColor = ResTools.getColor("add_bookmark_selection_bookmark_disable_text_color");
        }

        this.getTitleView().setTextColor(textColor);
        Drawable arrow = this.getArrowDrawable();
        this.getArrowView().setBackgroundDrawable(arrow);
    }

    /**
     * When enabled, the pressed pieces are added before the empty state set, because a
     * StateListDrawable uses the first entry that matches and the empty set matches every state.
     * When disabled, one drawable serves both entries, so a press shows no change.
     */
    final StateListDrawable getStateBackground() {
        if (this.stateBackground == null) {
            this.stateBackground = new StateListDrawable();
            Drawable[] drawables;
            ThreePieceDrawable normal;
            ThreePieceDrawable pressed;
            if (this.isEnabled()) {
                drawables = new Drawable[3];

                ThemeManager.getInstance().getTheme();
                drawables[0] = ThemeResources.getDrawable("bookmark_position_left.9.png");
                ThemeManager.getInstance().getTheme();
                drawables[1] = ThemeResources.getDrawable("bookmark_position_middle.9.png");
                ThemeManager.getInstance().getTheme();
                drawables[2] = ThemeResources.getDrawable("bookmark_position_right.9.png");
                normal = new ThreePieceDrawable(drawables);
                normal.setRatio(this.scale);
                drawables = new Drawable[3];

                ThemeManager.getInstance().getTheme();
                drawables[0] = ThemeResources.getDrawable("bookmark_position_left_pressing.9.png");
                ThemeManager.getInstance().getTheme();
                drawables[1] = ThemeResources.getDrawable("bookmark_position_middle_pressing.9.png");
                ThemeManager.getInstance().getTheme();
                drawables[2] = ThemeResources.getDrawable("bookmark_position_right_pressing.9.png");
                pressed = new ThreePieceDrawable(drawables);
                pressed.setRatio(this.scale);
                this.stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressed);
                this.stateBackground.addState(new int[0], normal);
            } else {
                drawables = new Drawable[3];

                ThemeManager.getInstance().getTheme();
                drawables[0] = ThemeResources.getDrawable("bookmark_position_left_disable.9.png");
                ThemeManager.getInstance().getTheme();
                drawables[1] = ThemeResources.getDrawable("bookmark_position_middle_disable.9.png");
                ThemeManager.getInstance().getTheme();
                drawables[2] = ThemeResources.getDrawable("bookmark_position_right_disable.9.png");
                ThreePieceDrawable disabled = new ThreePieceDrawable(drawables);
                disabled.setRatio(this.scale);
                this.stateBackground.addState(new int[]{android.R.attr.state_pressed}, disabled);
                this.stateBackground.addState(new int[0], disabled);
            }
        }

        return this.stateBackground;
    }

    private Drawable getArrowDrawable() {
        ThemeManager.getInstance().getTheme();
        Drawable drawable = ThemeResources.getDrawable("bookmark_position_right_arrow.png");
        // Full opacity when enabled; 76 of 255, about 30%, when disabled.
        if (this.isEnabled()) {
            drawable.setAlpha(255);
        } else {
            drawable.setAlpha(76);
        }

        return drawable;
    }

    private View getArrowView() {
        if (this.arrowView == null)
            this.arrowView = new View(this.getContext());
        return this.arrowView;
    }

    /**
     * Created once as a single line, ellipsized at the end and centred vertically on the left.
     * This class never sets its text.
     */
    final TextView getTitleView() {
        if (this.titleView == null) {
            this.titleView = new TextView(this.getContext());
            this.titleView.setMaxLines(1);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResTools.getDimension(R.dimen.add_bookmark_selection_bookmark_text_size));
            this.titleView.setGravity(19);
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        }

        return this.titleView;
    }

    /**
     * Only NOTIFY_ID_3 is handled. Colours and the arrow are fetched again, but the cached
     * background is kept.
     */
    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 == event.type) {
            this.updateAppearance();
        }

    }
}
