/*
 * Base horizontal layout for title-bar item groups. setItems replaces the child views with the
 * given TitleBarItem list and gives each one full height, content width and the shared click
 * listener. The list stays in items, and refresh and subclasses' enable and disable walk that same
 * list. Changing the list afterwards without calling setItems again leaves the views and items out
 * of step.
 */
package com.uc.widget.titlebar.itemgroup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.uc.widget.titlebar.TitleBarItem;

import java.util.List;

public abstract class TitleItemGroup extends LinearLayout {

    /**
     * 该group的item集合。由 {@link #setItems(List)} 方法设置。
     */
    public List items;
    protected View.OnClickListener clickListener;

    /**
     * 构造函数。
     *
     * @param context 上下文环境
     * @param onClickListener item的点击回调监听器
     */
    public TitleItemGroup(Context context, View.OnClickListener onClickListener) {
        super(context);
        clickListener = onClickListener;
        // Children gather at the right edge, centred vertically.
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * 设置该group的内容。
     *
     * @param items 设置该group的item集合
     */
    public final void setItems(final List items) {
        // Old children go before the empty check, so a null or empty list leaves the group blank
        // while items still records that list.
        removeAllViews();
        this.items = items;
        if (items == null || items.size() == 0) {
            return;
        }
        for (final TitleBarItem item : (List<TitleBarItem>)this.items) {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            item.setLayoutParams(layoutParams);
            this.addView(item);
            // Every item shares the one listener passed to the constructor.
            item.setOnClickListener(clickListener);
        }
    }

    /**
     * 绑定数据接口。
     *
     * @param extra 数据类型无约束
     */
    public abstract void bindData(final Object extra);

    /**
     * 使group中的所有元素不可用。
     */
    public abstract void disable();

    /**
     * 使group中的所有元素可用。
     */
    public abstract void enable();

    /**
     * 刷新Group中的所有Item项。
     */
    public void refresh() {
        if (items == null || items.size() == 0) {
            return;
        }
        for (final TitleBarItem item : (List<TitleBarItem>)items) {
            item.refresh();
        }
    }
}
