/*
 * Shows one group header label in a horizontal layout, with themed margins and a text size fixed
 * at creation. The constructor applies the text color once. The view registers itself for
 * theme-changed notifications, so the color is applied again whenever the theme changes. The
 * adapter reaches the label through getTitleView to set the header string.
 */
package com.uc.browser.msgcenter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 组头title的view。
 */
public final class GroupTitleView extends LinearLayout implements NotifyListener {
	/**
	 * 文本内容。
	 */
	private TextView titleView = null;
	
	/**
	 * 初始化该view的部件和事件处理。
	 * @param aContext 显示该view的上下文。
	 */
	public GroupTitleView(final Context aContext) {
		super(aContext);
		TextView tmpTitleView = getTitleView();
		LinearLayout.LayoutParams tmpLP = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ThemeManager.getInstance().getTheme();
        tmpLP.topMargin = (int) ThemeResources.getDimension(R.dimen.message_management_group_title_top_margin);
        tmpLP.bottomMargin = (int) ThemeResources.getDimension(R.dimen.message_management_group_title_bottom_margin);
        tmpLP.leftMargin = (int) ThemeResources.getDimension(R.dimen.message_management_list_view_left_or_rigth_spacing);
        tmpLP.rightMargin = (int) ThemeResources.getDimension(R.dimen.message_management_list_view_left_or_rigth_spacing);

        // The margins above are read only here, so a later theme change recolors the label but
        // does not resize its spacing.
        addView(tmpTitleView, tmpLP);
        
        // 更新显示。
        updateTitleColor();
        // 皮肤改变处理。
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
	}

	/**
	 * 获取Header的标题。
	 */
	public final TextView getTitleView() {
		// Creates the label lazily so the constructor and updateTitleColor share one instance; the
		// text size is set only on first creation.
		if (null == titleView) {
			titleView = new TextView(getContext());
			ThemeManager.getInstance().getTheme();
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					ThemeResources.getDimension(R.dimen.message_management_detail_block_name_text_size));
		}
		return titleView;
	}

	/**
	 * 皮肤切换处理。
	 * {@inheritDoc}
	 */
	@Override
	public final void notify(final NotifyEvent aEvent) {
		// Other event types are ignored; only theme changes refresh the color.
		if (NotificationCenter.NOTIFY_THEME_CHANGED == aEvent.type) {
			updateTitleColor();
		}
	}
	
	/**
	 * 设置标题的颜色。
	 */
	private void updateTitleColor() {
		ThemeManager.getInstance().getTheme();
		TextView tmpTitleView = getTitleView();
		tmpTitleView.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
	}
}
