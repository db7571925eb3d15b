/*
 * Renders a text-less group header as a blank, full-width spacer whose height comes from a theme
 * dimension.
 */
package com.uc.browser.msgcenter;

import android.content.Context;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 不显示文本的标题view。
 */
public final class EmptyTitleView extends FrameLayout {
    /**
     * 占位视图，用于占位显示。
     */
    private FrameLayout spacerView;
    
    /**
     * 构造不显示文本的标题view。
     * @param aContext
     */
    public EmptyTitleView(final Context aContext) {
        super(aContext);
        // 增加一个无图的占位view。
        if (null == spacerView) {
            spacerView = new FrameLayout(getContext());
        }
        FrameLayout tmpLayout = spacerView;
        ThemeManager.getInstance().getTheme();
        // The spacer is the only child, so this themed dimension alone sets the row height.
        addView(tmpLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) ThemeResources.getDimension(R.dimen.setting_msg_empty_title_height)));
    }
}
