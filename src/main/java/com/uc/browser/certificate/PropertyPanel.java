/*
 * Themed vertical panel built by chained calls. addRow starts a new horizontal row that later
 * addBigText, addSmallText and addButton calls fill, while addSeparator adds a line to the panel
 * itself. Each button's id is forwarded on click to the PanelClickListener given to create. The
 * constructor reads sizes from dimension resources, applies theme colours and registers for
 * THEME_CHANGED so that notify can reapply them.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.BitmapUtil;

final class PropertyPanel extends LinearLayout implements View.OnClickListener, NotifyListener
{
  private int padding;
  private int itemMargin;
  private int halfItemMargin;
  private int bigTextSize;
  private int smallTextSize;
  private int buttonPadding;
  private int separatorHeight;
  /**
   * These colours are cached from the theme and applied to each view as it is created.
   */
  private int bigTextColor;
  private int smallTextColor;
  private int separatorColor;
  private ColorStateList buttonTextColor;
  private PanelClickListener listener;
  private LinearLayout itemRow;

  /**
   * The background is refreshed at once, but views already added keep their colours; only views
   * added later pick up the new values.
   */
  private void applyTheme()
  {
    ThemeManager.getInstance().ensureLoaded();
    setBackgroundDrawable(ThemeResources.getDrawable("property_list_item_bg.9.png"));
    this.bigTextColor = ThemeResources.getColor("property_big_text_color");
    this.smallTextColor = ThemeResources.getColor("property_small_text_color");
    this.buttonTextColor = ThemeResources.getColorStateList("property_button_text_color_selector.xml");
    this.separatorColor = ThemeResources.getColor("property_separator_color");
  }

  public static PropertyPanel create(Context paramContext, PanelClickListener paramCertificatePage)
  {
    return new PropertyPanel(paramContext, paramCertificatePage);
  }

  /**
   * Must be called before any text or button is added, since those go into itemRow, which is null
   * until the first row exists.
   */
  public final PropertyPanel addRow(int paramInt)
  {
    this.itemRow = new LinearLayout(getContext());
    // 0x10 is Gravity.CENTER_VERTICAL, so callers pass only the horizontal part: 3 (LEFT) for text
    // rows and 1 (CENTER_HORIZONTAL) for centred ones.
    this.itemRow.setGravity(paramInt | 0x10);
    this.itemRow.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Rows get the full margin at the sides and half of it above and below, e.g. a 20 px margin
    // gives 10 px at top and bottom.
    localLayoutParams.setMargins(this.itemMargin, this.halfItemMargin, this.itemMargin, this.halfItemMargin);
    addView(this.itemRow, localLayoutParams);
    return this;
  }

  public final PropertyPanel addSeparator()
  {
    // a 2x1 bitmap with a line in the separator colour, stretched as the background of a thin view
    Bitmap localBitmap = BitmapUtil.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
    // If the bitmap cannot be created, no separator is added and the chain still continues.
    if (localBitmap != null)
    {
      BitmapDrawable localBitmapDrawable = new BitmapDrawable(localBitmap);
      Canvas localCanvas = new Canvas(localBitmapDrawable.getBitmap());
      Paint localPaint = new Paint();
      localPaint.setColor(this.separatorColor);
      localCanvas.drawLine(0.0F, 0.0F, 2.0F, 0.0F, localPaint);
      View localView = new View(getContext());
      localView.setBackgroundDrawable(localBitmapDrawable);
      // The view spans the full width at separatorHeight pixels, stretching the 2x1 bitmap to fill
      // it.
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.separatorHeight);
      addView(localView, localLayoutParams);
    }
    return this;
  }

  public final PropertyPanel addBigText(String paramString)
  {
    TextView localTextView = new TextView(getContext());
    localTextView.setText(paramString);
    // Big text gets id -1 and small text id 1; CopyPanel finds its small text by id 1.
    localTextView.setId(-1);
    localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.bigTextSize);
    localTextView.setTextColor(this.bigTextColor);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.weight = 1.0F;
    // Weight 1 lets the text take whatever space is left after a button in the same row.
    this.itemRow.addView(localTextView, localLayoutParams);
    return this;
  }

  public final PropertyPanel addSmallText(String paramString)
  {
    TextView localTextView = new TextView(getContext());
    localTextView.setText(paramString);
    localTextView.setId(1);
    localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.smallTextSize);
    localTextView.setTextColor(this.smallTextColor);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.weight = 1.0F;
    this.itemRow.addView(localTextView, localLayoutParams);
    return this;
  }

  public final PropertyPanel addButton(String paramString, int paramInt)
  {
    Button localButton = new Button(getContext());
    localButton.setText(paramString);
    // The id is the code passed to the listener on click, e.g. 2 for the certificate panel's view
    // button.
    localButton.setId(paramInt);
    localButton.setOnClickListener(this);
    localButton.setTextColor(this.buttonTextColor);
    localButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.smallTextSize);
    ThemeManager.getInstance().ensureLoaded();
    localButton.setBackgroundDrawable(ThemeResources.getDrawable("property_copy_button_selecotr.xml"));
    localButton.setPadding(this.buttonPadding, 0, this.buttonPadding, 0);
    int i = this.mContext.getResources().getDimensionPixelSize(R.dimen.property_button_height);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, i);
    this.itemRow.addView(localButton, localLayoutParams);
    return this;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.listener != null)
    {
      // The view's id is forwarded unchanged, and clicks are dropped when no listener was given.
      int i = paramView.getId();
      this.listener.onClick(i);
    }
  }

  @Override
  public final void notify(NotifyEvent paramNotifyEvent)
  {
    if (paramNotifyEvent.type == NotificationCenter.THEME_CHANGED) {
      applyTheme();
    }
  }

  private PropertyPanel(Context paramContext, PanelClickListener paramCertificatePage)
  {
    super(paramContext);
    Resources localResources = getContext().getResources();
    this.padding = ((int)localResources.getDimension(R.dimen.property_padding));
    this.itemMargin = ((int)localResources.getDimension(R.dimen.property_panel_item_margin));
    // Integer division means an odd margin loses a pixel, e.g. 15 gives 7.
    this.halfItemMargin = (this.itemMargin / 2);
    this.bigTextSize = ((int)localResources.getDimension(R.dimen.property_big_text_size));
    this.smallTextSize = ((int)localResources.getDimension(R.dimen.property_small_text_size));
    this.separatorHeight = ((int)localResources.getDimension(R.dimen.property_separator_bold));
    this.buttonPadding = ((int)localResources.getDimension(R.dimen.property_button_padding));
    applyTheme();
    NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    this.listener = paramCertificatePage;
    setOrientation(LinearLayout.VERTICAL);
    setPadding(this.padding, this.padding, this.padding, this.padding);
  }
}
