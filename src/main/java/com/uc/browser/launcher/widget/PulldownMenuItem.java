/*
 * One pulldown menu cell: a centered row holding an icon and a label inside a frame, with a solid
 * highlight painted behind them while selected is set. The theme supplies the icon, text padding
 * and text size at construction. PulldownMenu.updateTheme later recolors the label and calls
 * createHighlight, and no highlight is drawn until that call.
 */
package com.uc.browser.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.SolidColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class PulldownMenuItem extends FrameLayout {
    /**
     * When set, dispatchDraw paints the highlight under the content; deselect clears it.
     */
    public boolean selected;
    private Drawable highlight;
    int itemId;
    private String label;
    /**
     * Theme drawable name, kept so that updateTheme can reload the icon.
     */
    String iconName;
    public PulldownMenuItemListener listener;
    private LinearLayout contentLayout;
    ImageView iconView;
    TextView labelView;

    public PulldownMenuItem(Context context, int id, String title, String icon, PulldownMenuItemListener listener) {
        super(context);
        itemId = id;
        label = title;
        iconName = icon;
        this.listener = listener;
        ThemeManager.getInstance().getTheme();
        Context ctx = getContext();
        contentLayout = new LinearLayout(ctx);
        iconView = new ImageView(ctx);
        Drawable iconDrawable = ThemeResources.getDrawable(iconName);
        // Without a matching drawable, the ImageView stays empty.
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        }
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLp.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(iconView, iconLp);

        labelView = new TextView(ctx);
        labelView.setText(label);
        int paddingLeft = (int) ThemeResources.getDimension(R.dimen.pulldownmenu_text_paddingleft);
        labelView.setPadding(paddingLeft, 0, 0, 0);
        int textSize = (int) ThemeResources.getDimension(R.dimen.pulldownmenu_item_textsize_inter);
        // The dimension is applied as raw pixels, so it is not scaled a second time.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLp.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(labelView, labelLp);

        LayoutParams rootLp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLp.gravity = Gravity.CENTER;
        addView(contentLayout, rootLp);
    }

    public final void createHighlight() {
        ThemeManager.getInstance().getTheme();
        int bgColor = ThemeResources.getColor("launcher_pulldownmenu_highlight_bg_color");
        highlight = new SolidColorDrawable(bgColor);
        // The bounds use the current size, which is 0 before layout; onSizeChanged corrects them
        // later.
        highlight.setBounds(0, 0, getWidth(), getHeight());
    }

    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (highlight != null) {
            // Keeps the highlight covering the whole item after each resize.
            highlight.setBounds(0, 0, w, h);
        }
    }

    protected final void dispatchDraw(Canvas canvas) {
        // Drawn before the children, so the icon and label stay on top.
        if (selected && highlight != null) {
            highlight.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    public final void deselect() {
        // Invalidates only when the state actually changes.
        if (selected) {
            selected = false;
            invalidate();
        }
    }
}
