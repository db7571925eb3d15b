/*
 * Stacks a list above a fixed footer for the choice dialog. onMeasure gives the footer its natural
 * height at full width and gives the list whatever height remains. When the list needs less space,
 * the whole layout shrinks to fit. onLayout then pins the footer to the bottom edge and places the
 * list in the space above it.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.uc.util.assistant.ErrorReporter;

public final class ChoiceDialogLayout extends ViewGroup {
    
    private ListView listView;
    private View footerView;
    final ChoiceDialog dialog;
    
    public ChoiceDialogLayout(ChoiceDialog choiceDialog, Context context, ListView listView, View footerView) {
        super(context);
        dialog = choiceDialog;
        this.listView = listView;
        this.footerView = footerView;
        this.addView(this.listView);
        this.addView(this.footerView);
    }

    /**
     * The first spec (named top) carries the width and the second (named right) carries the
     * height.
     */
    protected final void onMeasure(int top, int right) {
        if (null == this.listView || null == this.footerView) {
            super.onMeasure(top, right);
        } else {
            int widthMode = MeasureSpec.getMode(top);
            int heightMode = MeasureSpec.getMode(right);
            // The custom path needs a bounded size in both directions; an UNSPECIFIED width or
            // height falls back to the default ViewGroup measurement.
            if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY) {
                super.onMeasure(top, right);
            } else {
                int parentWidth = MeasureSpec.getSize(top);
                int parentHeight = MeasureSpec.getSize(right);
                try {
                	int footerWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
                    int footerHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    this.footerView.measure(footerWidthMeasureSpec, footerHeightMeasureSpec);
                    int footerHeight = this.footerView.getMeasuredHeight();
                    int listViewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
                    // AT_MOST lets the list report less than the space left. For example, a parent
                    // height of 800 and a footer of 100 leave at most 700; if the list measures
                    // 500, the layout becomes 600 tall.
                    int listViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight - footerHeight, MeasureSpec.AT_MOST);
                    this.listView.measure(listViewWidthMeasureSpec, listViewHeightMeasureSpec);
                    int listViewHeight = this.listView.getMeasuredHeight();
                    // If the list still reports more than fits, it is measured again at exactly
                    // the remaining height so the footer stays visible.
                    if (listViewHeight + footerHeight > parentHeight) {
                    	listViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight - footerHeight, MeasureSpec.EXACTLY);
                        this.listView.measure(listViewWidthMeasureSpec, listViewHeightMeasureSpec);
                    } else {
                        parentHeight = listViewHeight + footerHeight;
                    }
                } catch (Exception e) {
                    // A measurement failure is reported, and the layout collapses to zero height
                    // at the parent width.
                    parentHeight = 0;
                    ErrorReporter.report();
                }
                this.setMeasuredDimension(parentWidth, parentHeight);
            }
        }
    }
    
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (null != this.listView && null != this.footerView) {
            int viewHeight = this.footerView.getMeasuredHeight();
            int width = right - left;
            int height = bottom - top;
            // The footer is placed at its measured height against the bottom edge, even when that
            // leaves no room above it.
            this.footerView.layout(0, height - viewHeight, width, height);
            // The list is laid out only when some height is left; otherwise it keeps its previous
            // bounds.
            if (0 < height - viewHeight) {
                this.listView.layout(0, 0, width, height - viewHeight);
            }
        }
    }
}
