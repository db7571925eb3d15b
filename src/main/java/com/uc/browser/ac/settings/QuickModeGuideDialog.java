/*
 * Builds a guide dialog for quick mode entirely in the constructor, filling the wrapped
 * AbstractDialog held in window. All texts, colors and sizes come from ThemeResources. The body
 * string's "#highlight#" marker is replaced by the highlight phrase, and the first occurrence of
 * that phrase is given a color span. The chain returned by window.setNeutralButton() then
 * receives, in order, a message, a styled effect line, a divider view, the body and a close
 * button, so the call order is the order of the content.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.TitleIconType;

/**
 * 快速模式引导弹出框
 */
public final class QuickModeGuideDialog extends DialogWrapper 
{
	public QuickModeGuideDialog(Context context) 
	{
		super(context);
		
		//申明资源并取得
		ThemeManager theme_ = ThemeManager.getInstance();
		theme_.getTheme();
		// Colors are looked up by resource name; the highlight color feeds the span and the
		// divider color paints the plain divider view.
		int highlightColor = ThemeResources.getColor("quick_mode_guide_highlight_color");
        int dividerColor = ThemeResources.getColor("quick_mode_guide_divider_color");
		// 获取string资源
        String titleText = ThemeResources.getString(1888);
        String buttonNeutralText = ThemeResources.getString(872);
        
        String effectionText = ThemeResources.getString(1952);
        String closeText = ThemeResources.getString(1955);
        String highlightText = ThemeResources.getString(1954);
        String bodyText = ThemeResources.getString(1953);
        // The marker is replaced before searching, so the span below covers the inserted phrase.
        bodyText = bodyText.replace("#highlight#", highlightText);
        CharSequence bodyContentText = null;
        // A span is built only when both texts are non-empty; otherwise the body is passed on as a
        // plain String.
        if (!StringUtil.isEmpty(bodyText) && !StringUtil.isEmpty(highlightText)) {
            // 正文中对指定关键词着色
            SpannableString str = new SpannableString(bodyText);
            bodyContentText = str;
            // indexOf returns the first match, so if the same phrase appears earlier in the body,
            // that earlier copy is colored instead.
            int findIndex = bodyText.indexOf(highlightText);
            // The bounds test keeps the span inside the string; with no match the body stays
            // uncolored.
            if (findIndex >= 0 && findIndex + highlightText.length() <= str.length()) {
                ForegroundColorSpan span = new ForegroundColorSpan(
                        Integer.valueOf(highlightColor).intValue()); 
                str.setSpan(span, findIndex, findIndex + highlightText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);    
            }
        } else {
            bodyContentText = bodyText;
        }
        
        // 分隔线及说明文字的尺寸
        int mDividerHeight = (int) ThemeResources.getDimension(R.dimen.quick_mode_guide_dialog_divider_height);
        int mDividerMarginTop = (int) ThemeResources.getDimension(R.dimen.quick_mode_guide_dialog_divider_margin_top);
        int mDividerMarginBottom = (int) ThemeResources.getDimension(R.dimen.quick_mode_guide_dialog_divider_margin_bottom);
        int effectionTextSize = (int) ThemeResources.getDimension(R.dimen.quick_mode_guide_dialog_effection_text_size);
        
        // 此View作为自定义组件的分隔线，无阴影
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, mDividerHeight);
        lp.topMargin = mDividerMarginTop;
        lp.bottomMargin = mDividerMarginBottom;
        AbstractDialog window = this.window;
        window.setTitleIcon(
            TitleIconType.GUIDE,
            titleText, 
            true);
        // Each call adds the next piece of content, so reordering these lines reorders the dialog
        // body.
        window.setNeutralButton().addMessage((CharSequence) buttonNeutralText);
        window.setNeutralButton().addStyledText(effectionText, effectionTextSize, "quick_mode_guide_effection_text_color");
        window.setNeutralButton().addViewWithParams(divider, lp);
        window.setNeutralButton().addMessage(bodyContentText);
        // The close button uses the dialog's shared close id so the dialog handles it as its close
        // action.
        int id = AbstractDialog.closeButtonId;
        window.setNeutralButton().addButton(closeText, id);
        window.setCanceledOnTouchOutside(true);
    }

}
