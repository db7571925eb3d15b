/*
 * Maps each TextView leaf to an EllipsisTextView wrapper that copies its id, padding, text size,
 * gravity, background, text and clickable flag. It writes the wrappers' text and layout params
 * back to the TextViews found by the same id; other view types get no wrapper.
 */
package com.uc.customview.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc.customview.BaseView;
import com.uc.customview.fill.EllipsisTextView;

import java.util.Collection;
import java.util.Iterator;

public class TextViewAdapter extends ViewAdapter {

    public TextViewAdapter(ViewGroup container) {
        super(container);
    }

    @Override
    public BaseView wrapView(View view) {
        BaseView composite = null;
        // Any view that is not a TextView returns null, which collectChildViews skips.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            EllipsisTextView one = new EllipsisTextView();
            composite = one;
            int id = text.getId();
            one.setViewID(id);

            one.setPadding(text.getPaddingLeft(), text.getPaddingTop(), text.getPaddingRight(), text.getPaddingBottom());

            // getTextSize is a float in pixels; the cast truncates, so 15.75 becomes 15.
            one.setTextSize((int) text.getTextSize());
            one.gravity = text.getGravity();

            Drawable drawable = text.getBackground();
            // With a background present, a three-slot array is passed with the drawable in slot 0,
            // but a StateListDrawable leaves every slot null; with no background, null is passed.
            Drawable[] array = null;
            if (drawable != null) {
                array = new Drawable[3];
                if (!(drawable instanceof StateListDrawable))
                    array[0] = drawable;
            }
            one.setBackgroundDrawable(array);

            one.setText(text.getText().toString());

            one.setClikable(text.isClickable());
        }
        return composite;
    }

    @Override
    public final void bindViews(Collection components) {
        for (Iterator iter = components.iterator(); iter.hasNext();) {
            BaseView component = (BaseView) iter.next();
            int id = component.getViewID();
            View view = container.findViewById(id);
            // Wrappers whose id no longer resolves to a TextView in the container are skipped; the
            // cast below relies on every wrapper here being an EllipsisTextView, as wrapView
            // creates.
            if (view != null && view instanceof TextView) {
                TextView text = (TextView) view;
                EllipsisTextView one = (EllipsisTextView) component;
                // A null wrapper text leaves the view's current text as it is.
                if (one.text != null) {
                    text.setText(one.text);
                    text.requestLayout();
                }
                ViewGroup.LayoutParams lp = one.layoutParams;
                if (lp != null) {
                    text.setLayoutParams(lp);
                }
            }
        }
    }

}
