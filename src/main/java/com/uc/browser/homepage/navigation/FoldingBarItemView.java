/*
 * Draws one grid card by hand: an icon centred above a title and a subtitle, an optional corner
 * badge at the top right, and a pressed background while touched. bind copies title, subtitle and
 * icon from the card data, then scans its flag children. Those children can set a hot or new badge
 * and highlight the subtitle while their time window is active. onSizeChanged computes every
 * rectangle and the shortened texts that onDraw paints. A click hides a new badge, saves its time
 * window under the card's cache key so it stays hidden, and passes the click to the listener.
 */
package com.uc.browser.homepage.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.browser.homepage.HomePageWebHolder;
import com.uc.browser.homepage.data.HomeCardData;
import com.uc.browser.homepage.data.InfoReader;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.system.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class FoldingBarItemView extends View implements View.OnClickListener {
  /**
   * Card shown by this view; FoldingBar reads it on clicks and in findItem.
   */
  HomeCardData data;
  /**
   * Web page opened for this card, built by FoldingBar on the first click; null until then.
   */
  HomePageWebHolder pageHolder;

  /**
   * Set when a reload arrives while another item is open; FoldingBar reloads the page on the next
   * click.
   */
  boolean needsRefresh;
  /**
   * Position given by FoldingBar, starting at 1, and passed to the listener with the page view.
   */
  int index;
  Rect iconRect;
  private Rect cornerRect;
  private Rect titleRect;
  private Rect subtitleRect;
  private int iconWidth;
  private int iconHeight;
  private int cornerWidth;
  private int cornerHeight;
  private int iconMarginBottom;
  private int titleHeight;
  private int titleMarginBottom;
  private int subtitleHeight;
  private Point titlePos;
  private Point subtitlePos;
  private String title;
  private String subtitle;
  @IField("mVisibleTitle")
  private String visibleTitle;
  private String visibleSubtitle;
  private Drawable iconDrawable;
  private Drawable cornerIcon;
  private TextPaint titlePaint;
  private TextPaint subtitlePaint;
  private int titleColor;
  private int subtitleColor;
  private int highlightColor;
  private int pressedColor;
  private OnItemClickListener listener;
  /**
   * ItemState value that picks the subtitle colour.
   */
  private int state;
  /**
   * True while the new badge from a pflag of 2 is showing; a click clears it.
   */
  private boolean showNewBadge;

  public FoldingBarItemView(Context context, OnItemClickListener listener, int index) {
    super(context);
    iconRect = new Rect();
    cornerRect = new Rect();
    titleRect = new Rect();
    subtitleRect = new Rect();
    titlePos = new Point();
    subtitlePos = new Point();
    state = ItemState.NORMAL;
    this.listener = listener;
    this.index = index;
    ThemeManager.getInstance().getThemeResources();
    int titleTextSize = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_title_text_size);
    int subtitleTextSize = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_subtitle_text_size);
    iconWidth = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_icon_background_width);
    iconHeight = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_icon_background_height);
    cornerWidth = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_corner_icon_width);
    cornerHeight = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_corner_icon_height);
    iconMarginBottom = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_icon_margin_bottom);
    titleHeight = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_title_bounds_height);
    titleMarginBottom = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_title_margin_bottom);
    subtitleHeight = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_subtitle_bounds_height);
    titlePaint = new TextPaint();
    titlePaint.setAntiAlias(true);
    titlePaint.setTextAlign(Paint.Align.CENTER);
    titlePaint.setTextSize(titleTextSize);
    subtitlePaint = new TextPaint();
    subtitlePaint.setAntiAlias(true);
    subtitlePaint.setTextAlign(Paint.Align.CENTER);
    subtitlePaint.setTextSize(subtitleTextSize);
    // Runs after both paints exist, because it sets their colours.
    applyTheme();
    setOnClickListener(this);
  }

  /**
   * Re-reads theme colours and re-themes both drawables; any state other than NORMAL gives the
   * subtitle the highlight colour.
   */
  private void applyTheme() {
    ThemeResources theme = ThemeManager.getInstance().getThemeResources();
    titleColor = ThemeResources.getColor("inter_foldingbar_item_title_text_color");
    subtitleColor = ThemeResources.getColor("inter_foldingbar_item_subtitle_text_color");
    highlightColor = ThemeResources.getColor("inter_foldingbar_item_subtitle_text_highlight_color");
    pressedColor = ThemeResources.getColor("inter_foldingbar_item_icon_background_pressed_color");
    if (iconDrawable != null) {
      theme.transformDrawable(iconDrawable);
    }
    if (cornerIcon != null) {
      theme.transformDrawable(cornerIcon);
    }
    titlePaint.setColor(titleColor);
    if (state == ItemState.NORMAL) {
      subtitlePaint.setColor(subtitleColor);
    } else {
      subtitlePaint.setColor(highlightColor);
    }
  }

  /**
   * Each child titled pflag or sflag is a flag: its subtitle is the begin time, its url the end
   * time and its icon URL the numeric value. A value that does not parse counts as 0, and later
   * entries override earlier ones.
   */
  private void applyFlags(HomeCardData card) {
    if (card == null) {
      return;
    }
    ArrayList children = card.children;
    if (children == null || children.size() == 0) {
      return;
    }
    for (Object entry : children) {
      InfoReader info = (InfoReader) entry;
      if (info == null) {
        continue;
      }
      String cardId = info.getTitle();
      if ("pflag".equals(cardId)) {
        String pBegin = info.getSubtitle();
        String pEnd = info.getUrl();
        if (isWithinTimeRange(pBegin, pEnd)) {
          int pflag = 0;
          try {
            String s = info.getIconUrl();
            pflag = Integer.valueOf(s);
          } catch (Throwable ignored) {
          }
          // An active pflag of 1 shows the hot badge and 2 the new badge; other values add no
          // badge.
          switch (pflag) {
            case 1:
              ThemeManager.getInstance().getThemeResources();
              setCornerIcon(ThemeResources.getDrawable("navigationbar_hot.png"));
              break;
            case 2:
              // The "new" badge is shown until this time range has been clicked once.
              String savedTime = PrefsHelper.getString(card.cacheKey, "");
              // The saved text is begin and end joined by one space, exactly as onClick stores it;
              // a different window shows the badge again.
              if (TextUtils.isEmpty(savedTime) || !savedTime.equals(pBegin + " " + pEnd)) {
                ThemeManager.getInstance().getThemeResources();
                setCornerIcon(ThemeResources.getDrawable("navigationbar_new.png"));
                showNewBadge = true;
              }
              break;
            default:
              break;
          }
        }
      } else if ("sflag".equals(cardId)) {
        String sBegin = info.getSubtitle();
        String sEnd = info.getUrl();
        if (isWithinTimeRange(sBegin, sEnd)) {
          int sflag = 0;
          try {
            String s = info.getIconUrl();
            sflag = Integer.valueOf(s);
          } catch (Throwable ignored) {
          }
          // An active sflag of 1 highlights the subtitle; any other value returns it to normal.
          switch (sflag) {
            case 1:
              setState(ItemState.HIGHLIGHTED);
              break;
            default:
              setState(ItemState.NORMAL);
              break;
          }
        }
      }
    }
  }

  // A blank range always counts as active.
  private static boolean isWithinTimeRange(String pBegin, String pEnd) {
    Date beginDate;
    Date endDate = null;
    if (pBegin == null || (pBegin.trim().length() == 0 && (pEnd == null || pEnd.trim().length() == 0))) {
      return true;
    }
    SimpleDateFormat sdf = SystemUtil.getDateFormat("yyyy-MM-dd HH:mm:ss");
    Date now = new Date();
    beginDate = null;
    try {
      beginDate = sdf.parse(pBegin);
      endDate = sdf.parse(pEnd);
    } catch (Throwable ignored) {
    }
    // Times are read as yyyy-MM-dd HH:mm:ss. The range is active once now is strictly after begin
    // and not after end: begun an hour ago with end tomorrow gives beginValue 3600000 > 0 and a
    // positive endValue. A begin that fails to parse leaves beginValue 0, so the range is
    // inactive; an end that fails to parse counts as open-ended.
    long nowValue = now.getTime();
    long beginValue = beginDate == null ? 0 : nowValue - beginDate.getTime();
    long endValue = endDate == null ? 0 : endDate.getTime() - nowValue;
    return beginValue > 0 && endValue >= 0;
  }

  /**
   * Skipped until the view has a width; onSizeChanged calls it again once sized. The text is
   * centred, and its baseline sits at top minus ascent: with top 100 and ascent -20 it is drawn at
   * y 120, so its top meets the rectangle's edge.
   */
  private void layoutTitle() {
    if (TextUtils.isEmpty(title) || titleRect.width() <= 0) {
      return;
    }
    CharSequence ellipsized = TextUtils.ellipsize(title, titlePaint, (float) titleRect.width(),
        TextUtils.TruncateAt.END);
    visibleTitle = ellipsized == null ? "" : ellipsized.toString();
    titlePos.set(titleRect.width() / 2, titleRect.top - (int) titlePaint.ascent());
  }

  /**
   * Same placement as the title, within subtitleRect.
   */
  private void layoutSubtitle() {
    if (TextUtils.isEmpty(subtitle) || subtitleRect.width() <= 0) {
      return;
    }
    CharSequence ellipsized = TextUtils.ellipsize(subtitle, subtitlePaint, (float) subtitleRect.width(),
        TextUtils.TruncateAt.END);
    visibleSubtitle = ellipsized == null ? "" : ellipsized.toString();
    subtitlePos.set(subtitleRect.width() / 2, subtitleRect.top - (int) subtitlePaint.ascent());
  }

  private void setHighlighted(boolean highlighted) {
    if (highlighted) {
      setBackgroundColor(pressedColor);
    } else {
      setBackgroundColor(Color.TRANSPARENT);
    }
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    boolean handled = super.onTouchEvent(event);

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        setHighlighted(true);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
        setHighlighted(false);
        break;
      case MotionEvent.ACTION_MOVE:
      default:
        break;
    }

    return handled;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The icon, its bottom margin and the title are centred as one block, and the subtitle hangs
    // below it. With h 200, icon 80, margin 10 and title 30, iconTop is (200 - 120) / 2 = 40.
    int iconTop = (h - (iconHeight + iconMarginBottom + titleHeight)) / 2;
    int left = (w - iconWidth) / 2;
    iconRect.set(left, iconTop, left + iconWidth, iconTop + iconHeight);
    if (iconDrawable != null) {
      iconDrawable.setBounds(iconRect);
    }
    // The badge sits in the top right corner.
    cornerRect.set(w - cornerWidth, 0, w, cornerHeight);
    if (cornerIcon != null) {
      cornerIcon.setBounds(cornerRect);
    }
    int iconBottom = iconRect.bottom;
    int titleTop = iconBottom + iconMarginBottom;
    titleRect.set(0, titleTop, w, titleTop + titleHeight);
    layoutTitle();
    int titleBottom = titleRect.bottom;
    int subTitleTop = titleBottom + titleMarginBottom;
    subtitleRect.set(0, subTitleTop, w, subTitleTop + subtitleHeight);
    layoutSubtitle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The badge is drawn after the icon, so it lies on top.
    super.onDraw(canvas);
    if (iconDrawable != null) {
      iconDrawable.draw(canvas);
    }
    if (cornerIcon != null) {
      cornerIcon.draw(canvas);
    }
    if (!TextUtils.isEmpty(visibleTitle)) {
      canvas.drawText(visibleTitle, titlePos.x, titlePos.y, titlePaint);
    }
    if (!TextUtils.isEmpty(visibleSubtitle)) {
      canvas.drawText(visibleSubtitle, subtitlePos.x, subtitlePos.y, subtitlePaint);
    }
  }

  @Override
  public void onClick(View v) {
    // Only a visible new badge is cleared here.
    if (showNewBadge && data != null && showNewBadge) {
      setCornerIcon((Drawable) null);
      showNewBadge = false;
      ArrayList children = data.children;
      // The window of the first pflag child is saved, so applyFlags finds a match on the next
      // bind; without a cache key nothing is saved.
      if (children != null && children.size() != 0 && !TextUtils.isEmpty(data.cacheKey)) {
        Iterator iterator = children.iterator();

        search:
        while (true) {
          InfoReader child;
          do {
            do {
              if (!iterator.hasNext()) {
                break search;
              }

              child = (InfoReader) iterator.next();
            } while (child == null);
          } while (!"pflag".equals(child.getTitle()));

          // Remember the clicked time range so the "new" badge stays hidden.
          String pflag_begin = child.getSubtitle();
          String pflag_end = child.getUrl();
          PrefsHelper.putString(data.cacheKey, pflag_begin + " " + pflag_end);
          break;
        }
      }
    }

    // The click is passed on whenever a listener is set, badge or not.
    if (listener != null) {
      listener.onItemClick(this);
    }
  }

  /**
   * Re-colours and redraws the item, for use after a theme change.
   */
  public void refresh() {
    applyTheme();
    invalidate();
  }

  /**
   * Bounds come from cornerRect, which is empty until the first onSizeChanged fills it.
   */
  private void setCornerIcon(Drawable drawable) {
    cornerIcon = drawable;
    if (cornerIcon != null) {
      cornerIcon.setBounds(cornerRect);
      ThemeManager.getInstance().getThemeResources().transformDrawable(cornerIcon);
      invalidate(cornerRect);
    }
  }

  /**
   * Repaints only the subtitle area, and only when the state actually changes.
   */
  private void setState(int state) {
    if (this.state != state) {
      this.state = state;
      if (this.state == ItemState.NORMAL) {
        subtitlePaint.setColor(subtitleColor);
      } else {
        subtitlePaint.setColor(highlightColor);
      }
      invalidate(subtitleRect);
    }
  }

  public View getPageView() {
    return pageHolder != null ? pageHolder.getView() : null;
  }

  /**
   * Title and subtitle are laid out at once but stay unpainted until the view has a size. Flags
   * are applied last, so a badge or highlight overrides the defaults.
   */
  public final void bind(HomeCardData item) {
    this.data = item;
    if (item != null) {
      this.title = this.data.title;
      layoutTitle();
      this.subtitle = this.data.url;
      layoutSubtitle();
      Bitmap bitmap = data.icon;
      if (bitmap != null) {
        // The icon is replaced only when the data carries a bitmap; otherwise the earlier drawable
        // stays.
        iconDrawable = new BitmapDrawable(bitmap);
        if (this.iconDrawable != null) {
          this.iconDrawable.setBounds(this.iconRect);
          ThemeManager.getInstance().getThemeResources().transformDrawable(this.iconDrawable);
        }
      }
      applyFlags(this.data);
    }
  }
}
