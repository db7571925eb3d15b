/*
 * Arranges children in vertical bands: a top bar, a bottom bar, a center area between them, and
 * overlays that fill the whole padded area, chosen by each child's BarLayoutParams slot. onMeasure
 * sorts the visible children into four lists and records the tallest top and bottom child, margins
 * included. onLayout then places children from those same lists using those band heights, so it
 * relies on a measure pass having run first. Children in one band all start at the same left and
 * top edge, so they overlap rather than sit side by side.
 */
package com.uc.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BarLayout extends ViewGroup
{
  /**
   * Cleared and refilled by each onMeasure and read back by onLayout, so both passes see the same
   * grouping of children.
   */
  private List topViews = new ArrayList();
  private List bottomViews = new ArrayList();
  private List centerViews = new ArrayList();
  private List otherViews = new ArrayList();
  // Largest measured heights (margins included) seen so far for the top and bottom bars
  private int topBandHeight = 0;
  private int bottomBandHeight = 0;

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams()
  {
    // Default params match the parent in both directions and keep slot 0, so a child added without
    // params becomes an overlay filling the padded area.
    return new BarLayoutParams(-1);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams paramLayoutParams)
  {
    // ViewGroup calls this when checkLayoutParams rejects a child's params, which keeps the
    // BarLayoutParams casts below valid; the converted params start with slot 0.
    return new BarLayoutParams(paramLayoutParams);
  }

  public BarLayout(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    // Resetting first keeps children removed or hidden since the last pass out of this one, and
    // lets band heights shrink as well as grow.
    this.topViews.clear();
    this.bottomViews.clear();
    this.centerViews.clear();
    this.otherViews.clear();
    this.topBandHeight = 0;
    this.bottomBandHeight = 0;
    int childCount = getChildCount();
    for (int index = 0; index < childCount; index++)
    {
      View localView = getChildAt(index);
      // GONE children go into no list, so they are neither measured nor laid out and add nothing
      // to a band.
      if (localView.getVisibility() != View.GONE)
      {
        switch (((BarLayoutParams)localView.getLayoutParams()).slot)
        {
        case 1:
          this.centerViews.add(localView);
          break;
        case 2:
          this.topViews.add(localView);
          break;
        case 3:
          this.bottomViews.add(localView);
          break;
        default:
          this.otherViews.add(localView);
        }
      }
    }
    int verticalPadding = getPaddingTop() + getPaddingBottom();
    int horizontalPadding = getPaddingLeft() + getPaddingRight();
    // Available space is the spec size less padding: a spec of 1080 wide with 16 px padding on
    // each side leaves 1048.
    int width = View.MeasureSpec.getSize(paramInt1) - horizontalPadding;
    int height = View.MeasureSpec.getSize(paramInt2) - verticalPadding;
    int count = this.topViews.size();
    for (int index = 0; index < count; index++)
    {
      View localView = (View)this.topViews.get(index);
      BarLayoutParams localBarLayoutParams = (BarLayoutParams)localView.getLayoutParams();
      // A top child gets the padded width less its side margins, and its params height used as an
      // exact size, such as the titlebar_height dimension.
      localView.measure(View.MeasureSpec.makeMeasureSpec(width - (localBarLayoutParams.leftMargin + localBarLayoutParams.rightMargin), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(localBarLayoutParams.height, View.MeasureSpec.EXACTLY));
      int bandHeight = localBarLayoutParams.topMargin + localBarLayoutParams.bottomMargin + localView.getMeasuredHeight();
      // The band is the tallest child plus its vertical margins: a 48 px child and a 56 px child
      // with a 2 px top margin give a band of 58.
      if (this.topBandHeight < bandHeight)
        this.topBandHeight = bandHeight;
    }
    count = this.bottomViews.size();
    for (int index = 0; index < count; index++)
    {
      View localView = (View)this.bottomViews.get(index);
      BarLayoutParams localBarLayoutParams = (BarLayoutParams)localView.getLayoutParams();
      // Bottom children are measured the same way and set bottomBandHeight.
      localView.measure(View.MeasureSpec.makeMeasureSpec(width - (localBarLayoutParams.leftMargin + localBarLayoutParams.rightMargin), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(localBarLayoutParams.height, View.MeasureSpec.EXACTLY));
      int bandHeight = localBarLayoutParams.topMargin + localBarLayoutParams.bottomMargin + localView.getMeasuredHeight();
      if (this.bottomBandHeight < bandHeight)
        this.bottomBandHeight = bandHeight;
    }
    // Center children are measured after both bars because their height is what the bars leave:
    // 800 px of padded height with a 58 px top band and a 96 px bottom band leaves 646, less the
    // child's own vertical margins.
    count = this.centerViews.size();
    for (int index = 0; index < count; index++)
    {
      View localView = (View)this.centerViews.get(index);
      BarLayoutParams localBarLayoutParams = (BarLayoutParams)localView.getLayoutParams();
      int horizontalMargins = localBarLayoutParams.leftMargin + localBarLayoutParams.rightMargin;
      int verticalMargins = localBarLayoutParams.topMargin + localBarLayoutParams.bottomMargin;
      localView.measure(View.MeasureSpec.makeMeasureSpec(width - horizontalMargins, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height - this.topBandHeight - this.bottomBandHeight - verticalMargins, View.MeasureSpec.EXACTLY));
    }
    count = this.otherViews.size();
    for (int index = 0; index < count; index++)
    {
      View localView = (View)this.otherViews.get(index);
      BarLayoutParams localBarLayoutParams = (BarLayoutParams)localView.getLayoutParams();
      int horizontalMargins = localBarLayoutParams.leftMargin + localBarLayoutParams.rightMargin;
      int verticalMargins = localBarLayoutParams.topMargin + localBarLayoutParams.bottomMargin;
      // Overlays ignore the bars and fill the whole padded area less their margins.
      localView.measure(View.MeasureSpec.makeMeasureSpec(width - horizontalMargins, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height - verticalMargins, View.MeasureSpec.EXACTLY));
    }
    // The layout's own size comes from the incoming specs through getDefaultSize, not from the
    // children's sizes.
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), paramInt1), getDefaultSize(getSuggestedMinimumHeight(), paramInt2));
  }

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    // The center area spans from below the top band to above the bottom band, using the band
    // heights kept from the last onMeasure.
    int centerTop = paddingTop + this.topBandHeight;
    // paramInt4 minus paramInt2 is this layout's own height, so the bottom limit is measured from
    // its own top edge.
    int centerBottom = paramInt4 - paramInt2 - paddingBottom - this.bottomBandHeight;
    int count = this.topViews.size();
    for (int index = 0; index < count; index++)
    {
      View localView = (View)this.topViews.get(index);
      BarLayoutParams localBarLayoutParams = (BarLayoutParams)localView.getLayoutParams();
      int left = paddingLeft + localBarLayoutParams.leftMargin;
      // Each top child sits at the padded top plus its own top margin.
      int top = paddingTop + localBarLayoutParams.topMargin;
      localView.layout(left, top, left + localView.getMeasuredWidth(), top + localView.getMeasuredHeight());
    }
    count = this.bottomViews.size();
    for (int index = 0; index < count; index++)
    {
      View localView = (View)this.bottomViews.get(index);
      BarLayoutParams localBarLayoutParams = (BarLayoutParams)localView.getLayoutParams();
      // Bottom children are anchored to the padded bottom edge and extend upward by their measured
      // height.
      int bottom = paramInt4 - paramInt2 - paddingBottom - localBarLayoutParams.bottomMargin;
      int top = bottom - localView.getMeasuredHeight();
      int left = paddingLeft + localBarLayoutParams.leftMargin;
      localView.layout(left, top, left + localView.getMeasuredWidth(), bottom);
    }
    count = this.centerViews.size();
    for (int index = 0; index < count; index++)
    {
      View localView = (View)this.centerViews.get(index);
      BarLayoutParams localBarLayoutParams = (BarLayoutParams)localView.getLayoutParams();
      int left = paddingLeft + localBarLayoutParams.leftMargin;
      // The center child's top and bottom come from the band limits and its margins rather than
      // its measured height, so it fills exactly the gap between the bars.
      localView.layout(left, centerTop + localBarLayoutParams.topMargin, left + localView.getMeasuredWidth(), centerBottom - localBarLayoutParams.bottomMargin);
    }
    count = this.otherViews.size();
    for (int index = 0; index < count; index++)
    {
      View localView = (View)this.otherViews.get(index);
      BarLayoutParams localBarLayoutParams = (BarLayoutParams)localView.getLayoutParams();
      int left = paddingLeft + localBarLayoutParams.leftMargin;
      // Overlays span the full padded height regardless of the bars.
      localView.layout(left, paddingTop + localBarLayoutParams.topMargin, left + localView.getMeasuredWidth(), paramInt4 - paramInt2 - paddingBottom - localBarLayoutParams.bottomMargin);
    }
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams paramLayoutParams)
  {
    // Rejecting other param types makes ViewGroup convert them through generateLayoutParams when a
    // child is added.
    return paramLayoutParams instanceof BarLayoutParams;
  }
}
