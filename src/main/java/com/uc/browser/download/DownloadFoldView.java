/*
 * A collapsible group header for the download list: a fold icon whose background switches between
 * expandedIcon and collapsedIcon when expand() or collapse() runs, and a content text whose color
 * follows getState() on each draw. Both child views are looked up by id in the constructor, so the
 * adapter's layout must contain them. onMeasure always forces the height to exactly maxHeight.
 */
package com.uc.browser.download;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.customview.adapter.ViewAdapter;
import com.uc.customview.fill.ChildGroup;
import com.uc.customview.fill.EllipsisTextView;

public final class DownloadFoldView extends ChildGroup {
    EllipsisTextView foldIcon;
    private EllipsisTextView contentText;
    int  inactiveColor;
    int  activeColor;
    int maxHeight;
    /** Set while a web page in this group still waits for its first layout. */
    boolean layoutPending;
    Drawable expandedIcon;
    Drawable collapsedIcon;

    public DownloadFoldView(ViewAdapter adapter) {
        super(adapter);
        this.enableFadeBackground();
        this.foldIcon = (EllipsisTextView) this.findViewById(R.id.download_fold_icon);
        this.contentText = (EllipsisTextView) this.findViewById(R.id.download_content_text);
    }

    public final void setText(String content) {
        contentText.setText(content);
    }

    public final void setTextWithCount(String content, int count) {
        String text = content + " (" + count + ")";
        contentText.setText(text);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // State 1 selects activeColor and any other state selects inactiveColor; the color is set
        // before super.onDraw runs.
        if (getState() == 1) {
            contentText.normalColor = activeColor;
        } else {
            contentText.normalColor = inactiveColor;
        }

        super.onDraw(canvas);
    }

    @Override
    public final void expand() {
        super.expand();
        // The icon changes after the base class has expanded. A null expandedIcon clears the
        // icon's background.
        this.foldIcon.setBackgroundDrawable(this.expandedIcon);
    }

    @Override
    public final void collapse() {
        super.collapse();
        this.foldIcon.setBackgroundDrawable(this.collapsedIcon);
    }

    @Override
    public final boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // exact height spec (MeasureSpec.EXACTLY)
        int spec = 1;
        // The mode goes in the top two bits and the size in the rest. For example, maxHeight 120
        // gives 0x40000000 + 120 = 0x40000078, read back as an exact spec of 120; maxHeight must
        // fit in the low 30 bits.
        spec = (spec << 30) + maxHeight;
        return super.onMeasure(widthMeasureSpec, spec);
    }
}
