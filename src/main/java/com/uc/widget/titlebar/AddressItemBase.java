/*
 * Base class for suggestion-list rows. It holds the entry data, context, inflater and callback,
 * and leaves view lookup, binding, reset and data filling to subclasses through four abstract
 * methods. refresh only runs the subclass's updateView, and setBackground applies to whatever
 * getContentView returns. Static helpers build pressed and normal colour states from theme colour
 * names, highlight the first case-insensitive match of a keyword in a text, and recognise three
 * common host prefixes.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 联想列表项基类
 */

public abstract class AddressItemBase {
    /**
     * 基础数据对象
     */
    protected SmartURLListInfo itemInfo;
    /**
     * 上下文
     */
    protected Context context;
    /**
     * LayoutInflater
     */
    protected LayoutInflater inflater;
    /**
     * 回调接口
     */
    protected SmartUrlCallback listener;

    protected String text = null;
    protected View.OnClickListener clickListener = null;

    /**
     * 初始化上下文与Inflater
     * 仅第一次调用有效
     * @param context 页面上下文
     */
    protected final void initContext(Context context) {
        // Only the first context is kept and later calls are ignored, so the inflater always
        // belongs to that first context.
        if (this.context == null) {
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * 设置回调监听
     * @param listener 回调接口
     */
    protected final void setListener(SmartUrlCallback listener) {
        this.listener = listener;
    }

    /**
     * 该函数包装updateView
     */
    protected final void refresh() {
        updateView();
    }

    /**
     * 设置根View的背景
     */
    protected final void setBackground(Drawable drawable) {
        // getContentView must return the subclass's built view here, or this throws
        // NullPointerException.
        getContentView().setBackgroundDrawable(drawable);
    }

    /**
     * 创建背景状态列表
     * @param normal 普通色值TAG
     * @param pressed 按下色值TAG
     * @return 创建的列表
     */
    public static com.uc.framework.resources.StateDrawable createStateDrawable(String normal, String pressed) {
        com.uc.util.hosts.ThemeResources resources = com.uc.framework.theme.ThemeManager.getInstance().getThemeResources();
        com.uc.framework.resources.StateDrawable drawable = new com.uc.framework.resources.StateDrawable();

        ColorDrawable pressedDrawable = new ColorDrawable(com.uc.util.hosts.ThemeResources.getColor(pressed));
        drawable.addStateDrawable(new int[] {android.R.attr.state_pressed}, pressedDrawable);

        ColorDrawable normalDrawable = new ColorDrawable(com.uc.util.hosts.ThemeResources.getColor(normal));
        drawable.addStateDrawable(new int[] {}, normalDrawable);

        resources.transformDrawable(drawable);
        return drawable;
    }

    /**
     * 创建色值状态列表
     * @param normal 普通色值TAG
     * @param pressed 按下色值TAG
     * @return 创建的列表
     */
    public static ColorStateList createColorStateList(String normal, String pressed) {
        com.uc.framework.theme.ThemeManager.getInstance().getThemeResources();
        // The pressed spec comes first because ColorStateList takes the first matching spec, and
        // the empty spec matches any state.
        int[][] statelist = {{android.R.attr.state_pressed},{}};
        int[] colorlist = { com.uc.util.hosts.ThemeResources.getColor(pressed), com.uc.util.hosts.ThemeResources.getColor(normal)};
        return new ColorStateList(statelist, colorlist);
    }

    /**
     * 高亮匹配文字
     * @param text 被匹配的字符串
     * @param keyword 用以匹配的关键字
     * @param textColor 高亮色值
     * @return 高亮后的文字，出错时可能为null
     */
    protected static SpannableString highlightMatch(String text, String keyword, int textColor) {
        // Matching runs on lowercased copies, while the span is set on the original text. Example:
        // text "News.com" with keyword "NEWS" gets textColor over positions 0 to 4.
        final String str = text.toLowerCase();
        final String matcher = keyword.toLowerCase();

        if (str == null) {
            return new SpannableString("");
        }
        SpannableString ret = null;
        try {
            if (matcher == null) {
                return new SpannableString(text);
            }
            String input = str.trim();
            String target = matcher.trim();
            // A blank text yields an empty string, and a blank keyword yields the text with no
            // spans.
            if (input.equals("")){
                return new SpannableString("");
            } else if (target.equals("")) {
                return new SpannableString(text);
            }
            ret = new SpannableString(text);
            int pos = input.indexOf(target);
            // No match returns the text without spans; only the first occurrence is ever
            // highlighted.
            if (pos < 0) {
                return ret;
            }
            ForegroundColorSpan cs = new ForegroundColorSpan(Integer.valueOf(textColor));
            // EXCLUSIVE_INCLUSIVE makes text inserted right after the match take the colour, but
            // not text inserted right before it.
            ret.setSpan(cs, pos, pos+target.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return ret;
        } catch (java.lang.Throwable throwable) {
            // Any error is reported, and the method then returns ret, which is still null if the
            // failure came before ret was built.
            com.uc.util.assistant.ErrorReporter.report();
        }

        return ret;
    }

    private static final String[] prefixes = {"www.", "wap.", "bbs."};

    /**
     * 判断是否为常见的域名前缀（www.、wap.、bbs.）
     * @param prefix 前缀
     * @return 为前缀中的一项
     */
    protected static boolean isKnownPrefix(String prefix) {
        for (String item : prefixes) {
            if (item.equalsIgnoreCase(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 由子类提供一个根View的获取
     * @return 根View
     */
    protected abstract View getContentView();
    /**
     * 为视图绑定所有事件
     * @param container 根View
     */
    protected abstract void bindView(View container);

    /**
     * 重设所有状态为初始状态
     */
    protected abstract void reset();

    /**
     * 将Info中的数据填入View
     */
    protected abstract void updateView();

}
