/*
 * Lays out a window list with three controls beneath it and can draw the whole group from a cached
 * bitmap. setChildViews must be called before the first measure or layout, because onMeasure and
 * onLayout read all four stored children directly. onMeasure sizes the three controls exactly from
 * their layout params and gives the list the height that remains. onLayout stacks the controls
 * under the list. draw decides whether to use the cache, and while the cache is in use the
 * measuringCache flag freezes measuring and layout at their last result.
 */
package com.uc.widget.multiwindowlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uc.browser.IField;
import com.uc.util.BitmapUtil;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.ListViewEx;

public class MultiWindowListContainer extends RelativeLayout
{
  private ListViewEx listView;
  private LinearLayout centerPanel;
  private View leftPanel;
  @IField("mIncognitoModeButton")
  private View incognitoButton;
  boolean cacheEnabled = false;
  boolean needsCacheRefresh = true;
  boolean measuringCache = false;
  Bitmap cacheBitmap;
  private Canvas cacheCanvas = new Canvas();
  private boolean drawingCache = false;
  private boolean cacheSupported = false;
  boolean cacheBlocked = false;

  public MultiWindowListContainer(Context paramContext)
  {
    super(paramContext);
    setGravity(Gravity.BOTTOM);
  }

  public MultiWindowListContainer(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    setGravity(Gravity.BOTTOM);
  }

  public MultiWindowListContainer(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setGravity(Gravity.BOTTOM);
  }

  /**
   * Only keeps references to the four children that this container positions; it does not add them
   * to the view tree.
   */
  public final void setChildViews(ListViewEx paramListViewEx, LinearLayout paramLinearLayout, View paramView1, View paramView2)
  {
    this.listView = paramListViewEx;
    this.centerPanel = paramLinearLayout;
    this.leftPanel = paramView1;
    this.incognitoButton = paramView2;
  }

  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Skipped while the bitmap cache is active, so children keep the positions the cached image
    // was drawn with.
    if (!this.measuringCache)
    {
      int i = getPaddingLeft();
      int j = getPaddingTop();
      RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)this.listView.getLayoutParams();
      int k = this.listView.getMeasuredHeight();
      int m = this.listView.getMeasuredWidth();
      // The list sits at the top-left inside padding and its own margins; n, i1 and i3 are its
      // left, right and bottom edges, which then place the other three children.
      int n = i + localLayoutParams1.leftMargin;
      int i1 = m + n;
      int i2 = j + localLayoutParams1.topMargin;
      int i3 = i2 + k;
      this.listView.layout(n, i2, i1, i3);
      RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)this.centerPanel.getLayoutParams();
      int i4 = this.centerPanel.getMeasuredHeight();
      int i5 = this.centerPanel.getMeasuredWidth();
      // Centred across the container's full width, ignoring padding: a 720 px container and a 200
      // px panel give left = (720 - 200) / 2 = 260.
      int i6 = (paramInt3 - paramInt1 - i5) / 2;
      int i7 = i3 + localLayoutParams2.topMargin;
      this.centerPanel.layout(i6, i7, i6 + i5, i7 + i4);
      RelativeLayout.LayoutParams localLayoutParams3 = (RelativeLayout.LayoutParams)this.leftPanel.getLayoutParams();
      int i8 = this.leftPanel.getMeasuredHeight();
      // Left-aligned with the list and placed below it, offset by its own top margin.
      int i9 = n + this.leftPanel.getMeasuredWidth();
      int i10 = i3 + localLayoutParams3.topMargin;
      this.leftPanel.layout(n, i10, i9, i10 + i8);
      RelativeLayout.LayoutParams localLayoutParams4 = (RelativeLayout.LayoutParams)this.incognitoButton.getLayoutParams();
      int i11 = this.incognitoButton.getMeasuredHeight();
      // Right-aligned with the list's right edge, also in the row below the list.
      int i12 = i1 - this.incognitoButton.getMeasuredWidth();
      int i13 = i3 + localLayoutParams4.topMargin;
      this.incognitoButton.layout(i12, i13, i1, i13 + i11);
    }
  }

  protected void onMeasure(int paramInt1, int paramInt2)
  {
		// While the cache is active and a size already exists, the previous size is reported again
		// so the cached content is not remeasured.
		if (this.measuringCache && getMeasuredWidth() != 0 && getMeasuredHeight() != 0)
		{
			setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
		}
		else
		{
			int i = View.MeasureSpec.getSize(paramInt1);
			int j = View.MeasureSpec.getSize(paramInt2);
			int k = getPaddingTop();
			int m = k + getPaddingBottom();
			int n = getPaddingLeft();
			int i1 = n + getPaddingRight();
			RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)this.centerPanel.getLayoutParams();
			// The three fixed children use their layout params width and height directly as exact
			// pixel sizes.
			this.centerPanel.measure(View.MeasureSpec.makeMeasureSpec(localLayoutParams1.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(localLayoutParams1.height, View.MeasureSpec.EXACTLY));
			int i2 = localLayoutParams1.topMargin + localLayoutParams1.bottomMargin;
			int i3 = this.centerPanel.getMeasuredHeight();
			RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)this.leftPanel.getLayoutParams();
			this.leftPanel.measure(View.MeasureSpec.makeMeasureSpec(localLayoutParams2.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(localLayoutParams2.height, View.MeasureSpec.EXACTLY));
			int i4 = localLayoutParams2.topMargin + localLayoutParams2.bottomMargin;
			int i5 = this.leftPanel.getMeasuredHeight();
			RelativeLayout.LayoutParams localLayoutParams3 = (RelativeLayout.LayoutParams)this.incognitoButton.getLayoutParams();
			this.incognitoButton.measure(View.MeasureSpec.makeMeasureSpec(localLayoutParams3.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(localLayoutParams3.height, View.MeasureSpec.EXACTLY));
			RelativeLayout.LayoutParams localLayoutParams4 = (RelativeLayout.LayoutParams)this.listView.getLayoutParams();
			int i6 = localLayoutParams4.topMargin + localLayoutParams4.bottomMargin;
			// The list gets at most the width minus horizontal padding, and the height left after
			// padding, the centre panel with its margins, and the list's own margins; the left
			// panel and button heights are not subtracted, as they share the row under the list
			// with the centre panel.
			this.listView.measure(View.MeasureSpec.makeMeasureSpec(i - i1, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(j - m - i3 - i2 - i6, View.MeasureSpec.AT_MOST));
			// With 1000 px available, no padding, a 100 px centre panel with 10 px margins on each
			// side and no list margins, the list may take 880 px; if it measures 500 px, the
			// container is 500 + 20 + 100 = 620 px tall, and width takes the default size.
			int i7 = i6 + (m + i2 + i3) + this.listView.getMeasuredHeight();
			setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), paramInt1), i7);
		}
  }

  /**
   * All three drawing-cache setters ignore the argument and pass false, so the framework cache
   * stays off and only the bitmap in draw caches this view.
   */
  public void setDrawingCacheEnabled(boolean paramBoolean)
  {
    super.setDrawingCacheEnabled(false);
  }

  protected void setChildrenDrawingCacheEnabled(boolean paramBoolean)
  {
    super.setChildrenDrawingCacheEnabled(false);
  }

  protected void setChildrenDrawnWithCacheEnabled(boolean paramBoolean)
  {
    super.setChildrenDrawnWithCacheEnabled(false);
  }

  /**
   * These are empty overrides, so the superclass handling of animation start and end is not run.
   */
  protected void onAnimationStart()
  {
  }

  protected void onAnimationEnd()
  {
  }

  public void draw(Canvas paramCanvas)
  {
    // drawingCache only marks that the canvas check has run, so hardware acceleration is detected
    // once, on the first draw, and that result is kept.
    if (!this.drawingCache)
    {
      this.drawingCache = true;
      this.cacheSupported = SystemUtil.isCanvasAccelerated(paramCanvas);
    }
    // while caching is on, the content is rendered once into an offscreen bitmap and reused
    if ((this.cacheEnabled) && (!this.cacheSupported) && (!this.cacheBlocked))
    {
      // Setting measuringCache freezes onMeasure and onLayout while the cached image is shown;
      // only the failure branch below clears it.
      this.measuringCache = true;
      if (this.cacheBitmap == null)
      {
        // Created at the view's current size on first use and reused while it is non-null.
        this.cacheBitmap = BitmapUtil.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if (this.cacheBitmap == null)
        {
          // If the bitmap cannot be created, caching is switched off and this frame is drawn
          // directly.
          this.cacheEnabled = false;
          this.measuringCache = false;
          super.draw(paramCanvas);
          return;
        }
        this.cacheCanvas.setBitmap(this.cacheBitmap);
      }
      if (this.needsCacheRefresh)
      {
        // Cleared to transparent before redrawing so no earlier content shows through; the flag
        // then drops, so later frames only copy the bitmap until needsCacheRefresh is set again.
        this.cacheBitmap.eraseColor(0);
        super.draw(this.cacheCanvas);
        this.needsCacheRefresh = false;
      }
      paramCanvas.drawBitmap(this.cacheBitmap, 0.0F, 0.0F, ViewHelper2.plainPaint);
      return;
    }
    // Accelerated canvases, and a disabled or blocked cache, all draw normally.
    super.draw(paramCanvas);
  }
}
