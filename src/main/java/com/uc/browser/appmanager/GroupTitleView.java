/*
 * Header row of the app list, built from an adapter layout holding groupTitle and groupBtn views.
 * The button gets a themed label and reports clicks to the callback's onGroupAction through
 * GroupClickListener. Row states are passed on to the title so its normal and pressed colors
 * follow the row, and a positive fixedWidth overrides one measure spec.
 */
package com.uc.browser.appmanager;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.customview.adapter.AdapterViewContainer;
import com.uc.customview.adapter.ViewAdapter;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ThemeDrawables;

public final class GroupTitleView extends AdapterViewContainer {
    AppListCallback callback;
    public int fixedWidth;
    private EllipsisTextView groupButton;
    private EllipsisTextView groupTitle;
    private Paint paint;

    public GroupTitleView(AppListCallback cb, ViewAdapter viewadapter)
    {
        super(viewadapter);
        callback = cb;
        paint = new Paint();
        paint.setAntiAlias(true);
        enableFadeBackground();
        groupTitle = (EllipsisTextView)findViewById(R.id.groupTitle);
        // groupBtn must exist in the layout, since it is used right away without a null check.
        groupButton = (EllipsisTextView)findViewById(R.id.groupBtn);
        groupButton.enableFadeBackground();
        EllipsisTextView ellipsistextview = groupButton;
        ThemeManager.getInstance().getTheme();
        ellipsistextview.setText(ThemeResources.getString(431));
        groupButton.setClickListener(new GroupClickListener(this));
        // Styling runs after both child views are looked up, so their colors and backgrounds are
        // set too.
        applyStyle();
    }

    @Override
    public final void setState(byte byte0)
    {
        super.setState(byte0);
        if(groupTitle != null)
            groupTitle.setState(byte0);
    }

    @Override
    public final void restoreState()
    {
        super.restoreState();
        if(groupTitle != null)
            groupTitle.restoreState();
    }

    @Override
    public final void resetToDefaultState()
    {
        super.resetToDefaultState();
        if(groupTitle != null)
            groupTitle.resetToDefaultState();
    }

    /**
     * Needs groupTitle; relayouts so the changed text is measured again.
     */
    public final void setGroupTitle(String s)
    {
        groupTitle.setText(s);
        reLayout();
    }

    /**
     * The button keeps one text color for both states, and its background array holds normal and
     * pressed drawables with a null third entry.
     */
    public final void applyStyle()
    {
        ThemeManager.getInstance().getTheme();
        ThemeDrawables themedrawables = new ThemeDrawables();
        setBackgroundDrawable(themedrawables.getItemBackgrounds());
        if(groupTitle != null)
        {
            groupTitle.normalColor = ThemeResources.getColor("baselist_foldingbar_text_default_color");
            groupTitle.pressedColor = ThemeResources.getColor("baselist_foldingbar_text_focused_color");
        }
        if(groupButton != null)
        {
            Drawable adrawable[] = {
                ThemeResources.getDrawable("btn_nor.9.png"), ThemeResources.getDrawable("btn_down.9.png"), null
            };
            groupButton.normalColor = ThemeResources.getColor("app_list_item_btn_text_color");
            groupButton.pressedColor = ThemeResources.getColor("app_list_item_btn_text_color");
            groupButton.setBackgroundDrawable(adrawable);
        }
    }

    @Override
    public final boolean onMeasure(int i, int j)
    {
        // Example: fixedWidth 320 makes the spec 0x40000140, an exact size of 320; with fixedWidth
        // 0 or less, j is passed through unchanged.
        int k = j;
        // 0x40000000 is MeasureSpec.EXACTLY
        if(fixedWidth > 0)
            k = fixedWidth + 0x40000000;
        return super.onMeasure(i, k);
    }
}
