/*
 * Adapter that turns Android views from a layout into custom BaseView objects, replacing any
 * ProgressBar with a ProgressBarView that keeps its ID, padding and clickability.
 */
package com.uc.browser.appmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.uc.customview.BaseView;
import com.uc.customview.adapter.TextViewAdapter;
import com.uc.customview.fill.ProgressBarView;

public final class ViewCreator extends TextViewAdapter
{
    public ViewCreator(ViewGroup viewgroup)
    {
        super(viewgroup);
    }

    @Override
    public final BaseView wrapView(View view)
    {
        // The base result is computed for every view, but for a progress bar it is replaced below.
        BaseView baseview = super.wrapView(view);
        if(view instanceof ProgressBar)
        {
            ProgressBar progressbar = (ProgressBar)view;
            ProgressBarView progressbarview1 = new ProgressBarView();
            baseview = progressbarview1;
            progressbarview1.setViewID(progressbar.getId());
            // Automatic fill is off, and the fill drawable is the bar's own progress drawable.
            progressbarview1.autoFill = false;
            progressbarview1.fillDrawable = progressbarview1.progressDrawable;
            progressbarview1.setPadding(progressbar.getPaddingLeft(), progressbar.getPaddingTop(), progressbar.getPaddingRight(), progressbar.getPaddingBottom());
            progressbarview1.setClikable(progressbar.isClickable());
        }
        return baseview;
    }
}
