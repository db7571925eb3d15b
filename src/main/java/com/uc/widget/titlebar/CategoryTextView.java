/*
 * A single-line, centred label for one search category, sized from the theme dimension in pixels,
 * whose clicks go to a CategoryClickListener built around it. Both layout and measure read the
 * owning SearchInputView's animating flag, so the label holds still while that view animates.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class CategoryTextView extends TextView {
    private CategoryInfo category;
    final SearchInputView owner;
    int index;
    private ThemeResources theme = ThemeManager.getInstance().reload();

    public CategoryTextView(SearchInputView carOnMainThread, Context context, CategoryInfo categoryInfo, int i) {
        super(context);
        owner = carOnMainThread;
        category = categoryInfo;
        index = i;
        // A null category leaves the label without text, but it is still sized, centred and
        // clickable.
        if (category != null) {
            setText(category.title);
        }
        // Unit 0 is pixels, matching the theme dimension.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.search_category_item_text_size));
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setOnClickListener(new CategoryClickListener(this));
    }

    /**
     * While the owner animates, layout is skipped and measure keeps the last size, so the text
     * does not reflow mid-animation.
     */
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!owner.animating) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (owner.animating) {
            // Re-stating the last measured size meets onMeasure's rule that setMeasuredDimension
            // be called; skipping it makes the framework throw.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
