/*
 * One row of the recent-history list: a single-line title whose left compound drawable is the site
 * icon, with a dotted divider along the bottom edge. Rows are pooled and reused. The history
 * filler resets and refills them through setTitle, setIcon and the url and iconKey fields, while
 * applyTheme re-colours text, divider and background.
 */
package com.uc.browser.homepage.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class RecentVisitedItemView extends LinearLayout {
  /**
   * Original URL of the entry shown; set to null when the row goes back to the pool.
   */
  String url;
  /**
   * Icon cache key of the entry shown.
   */
  String iconKey;
  TextView titleView;
  private int iconSize;
  private Drawable icon;
  private Paint dividerPaint;
  private boolean showDivider;

  public RecentVisitedItemView(Context context) {
    super(context);
    // Overwritten below by the theme dimension.
    iconSize = -1;
    dividerPaint = new Paint();
    showDivider = true;
    setOrientation(LinearLayout.HORIZONTAL);
    ThemeManager.getInstance().getThemeResources();
    iconSize = (int) ThemeResources.getDimension(R.dimen.inter_most_recent_visited_item_icon_size);
    dividerPaint.setStyle(Paint.Style.STROKE);
    // Dash pattern of 1 unit drawn and 2 skipped, repeated from an offset of 1, which gives the
    // dotted line.
    dividerPaint.setPathEffect(new DashPathEffect(new float[]{1.0F, 2.0F, 1.0F, 2.0F}, 1.0F));
    int margin = (int) ThemeResources.getDimension(R.dimen.inter_most_recent_visited_item_margin_horizontal);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    // The title spans the row with equal side margins and is centred vertically.
    layoutParams.setMargins(margin, 0, margin, 0);
    titleView = new TextView(context);
    addView(titleView, layoutParams);
    int titleTextSize = (int) ThemeResources.getDimension(R.dimen.inter_most_recent_visited_item_text_size);
    int iconTextPadding =
        (int) ThemeResources.getDimension(R.dimen.inter_most_recent_visited_item_compound_drawable_padding);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) titleTextSize);
    titleView.setCompoundDrawablePadding(iconTextPadding);
    // Long titles are cut with an ellipsis on a single line.
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setGravity(Gravity.CENTER_VERTICAL);
    titleView.setSingleLine(true);
    applyTheme();
  }

  /**
   * The icon is sized to an iconSize square and themed before it is placed left of the text.
   */
  public final void setIcon(Drawable drawable) {
    this.icon = drawable;
    if (this.icon != null) {
      this.icon.setBounds(0, 0, this.iconSize, this.iconSize);
      ThemeResources themeResources = ThemeManager.getInstance().getThemeResources();
      themeResources.transformDrawable(this.icon);
      titleView.setCompoundDrawables(icon, null, null, null);
    }
  }

  public final void setTitle(String title) {
    titleView.setText(title);
  }

  final void applyTheme() {
    ThemeResources tr = ThemeManager.getInstance().getThemeResources();
    titleView.setTextColor(ThemeResources.getColor("inter_most_recent_history_item_textcolor"));
    dividerPaint.setColor(
        ThemeResources.getColor("homepage_most_recent_history_item_dottedline_color"));
    if (icon != null) {
      tr.transformDrawable(this.icon);
      titleView.setCompoundDrawables(icon, null, null, null);
    }

    ThemeDrawable bgDrawable =
        (ThemeDrawable) ThemeResources.getDrawable("most_recent_history_navigationbar_item_bg.xml");
    // The background is fetched again on each theme pass, so it follows theme changes.
    setBackgroundDrawable(bgDrawable);
  }

  @Override
  public final void draw(Canvas canvas) {
    // The divider is drawn after the children, on the last pixel row, across the full width.
    super.draw(canvas);
    if (showDivider) {
      canvas.drawLine(0.0F, (float) (this.getHeight() - 1), (float) this.getWidth(),
          (float) (this.getHeight() - 1), dividerPaint);
    }
  }
}
