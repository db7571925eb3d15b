/*
 * Builds one row inside a themed frame: a one-line title, cut off with an ellipsis at the end, on
 * the left and a right-arrow icon on the right. The constructor creates both child views lazily
 * and sizes them from the arrow drawable and dimension resources. It then applies the theme and
 * registers for NOTIFY_ID_3, so notify can reapply colors and drawables when that event arrives.
 * getTitleView is shared, so callers can set the title text on the same TextView the theme colors.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.resources.ResTools;

final class BookmarkDirectoryRow extends FrameLayout implements com.uc.framework.NotifyListener {
    final AddBookmarkPage panel;

    private TextView titleView;
    private View arrowView;

    public BookmarkDirectoryRow(AddBookmarkPage parent, Context context) {
        super(context);
        panel = parent;
        TextView titleTextView = getTitleView();
        // The title fills the row, but its right margin equals the arrow's intrinsic width, so the
        // text stops before the arrow. The left margin comes from the same dimension the arrow
        // uses for its right margin.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        ThemeManager.getInstance().ensureLoaded();
        Drawable arrowDrawable = ThemeResources.getDrawable("bookmark_position_right_arrow.png");
        lp.leftMargin = (int) ResTools.getDimension(R.dimen.add_bookmark_select_dialog_flag_margin);
        lp.rightMargin = arrowDrawable.getIntrinsicWidth();
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        addView(titleTextView, lp);

        View arrow = getArrowView();

        ThemeManager.getInstance().ensureLoaded();
        arrowDrawable = ThemeResources.getDrawable("bookmark_position_right_arrow.png");
        // The arrow view is sized to the drawable's intrinsic width and height because that
        // drawable later becomes its background. A background stretches to the view's size.
        lp = new FrameLayout.LayoutParams(arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        lp.rightMargin = (int) ResTools.getDimension(R.dimen.add_bookmark_select_dialog_flag_margin);
        addView(arrow, lp);
        // The theme is applied only after both children exist, because applyTheme styles both the
        // title color and the arrow background.
        applyTheme();

        // Registers last, so notify can only reapply the theme on a row whose children are built.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    private void applyTheme() {
        ThemeManager.getInstance().ensureLoaded();
        setBackgroundDrawable(ThemeResources.getDrawable("add_bookmark_edit_window_et_single_bg.xml"));
        getTitleView().setTextColor(ResTools.getColor("add_bookmark_selection_bookmark_text_color"));
        View view = getArrowView();
        ThemeManager.getInstance().ensureLoaded();
        view.setBackgroundDrawable(ThemeResources.getDrawable("bookmark_position_right_arrow.png"));
    }

    /**
     * Lazy creation means the constructor and applyTheme always get the same arrow instance,
     * whichever runs first.
     */
    private View getArrowView() {
        if (arrowView == null) {
            arrowView = new View(getContext());
        }

        return arrowView;
    }

    /**
     * Built on the first call and reused afterwards, so text that callers set survives theme
     * changes, which touch only the color.
     */
    final TextView getTitleView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setMaxLines(1);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResTools.getDimension(R.dimen.add_bookmark_selection_bookmark_text_size));
            titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }

        return titleView;
    }

    @Override
    public final void notify(NotifyEvent event) {
        int id = event.type;
        // Only NOTIFY_ID_3 is handled. Every other event type is ignored.
        if (NotificationCenter.NOTIFY_ID_3 == id) {
            applyTheme();
        }
    }
}
