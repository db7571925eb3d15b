/*
 * Item group that turns every item in the inherited items list on or off in one call. It adds
 * no-op position and data-binding hooks that subclasses may override.
 */
package com.uc.widget.titlebar.itemgroup;

import android.content.Context;
import android.view.View;

import com.uc.widget.titlebar.TitleBarItem;

import java.util.List;

/**
 * 可整体启用或禁用其中所有item的ItemGroup。
 */
public class SwitchableItemGroup extends TitleItemGroup {

    /**
     * 构造函数。
     *
     * @param context         上下文环境
     * @param onClickListener item的点击回调监听器
     */
    public SwitchableItemGroup(final Context context, final View.OnClickListener onClickListener) {
        super(context, onClickListener);
    }

    /**
     * 设置 itemgroup 的状态，默认实现为空。
     *
     * @param position 状态标记
     */
    public void setPosition(int position) {
    }

    /**
     * 绑定数据实现类，默认实现为空。
     *
     * @param extra 数据类型无约束
     */
    public void bindData(final Object extra) {
    }

    /**
     * Returns at once for a null or empty list. Otherwise each entry is cast to TitleBarItem, so
     * the list given to setItems must hold only TitleBarItem views.
     */
    public final void disable() {
        if (items == null || items.size() == 0) {
            return;
        }
        for (final TitleBarItem item : (List<TitleBarItem>)items) {
            item.setEnabled(false);
        }
    }

    /**
     * Counterpart of disable: the same empty-list guard, then setEnabled(true) on each item.
     */
    public final void enable() {
        if (items == null || items.size() == 0) {
            return;
        }
        for (final TitleBarItem item : (List<TitleBarItem>)items) {
            item.setEnabled(true);
        }
    }
}
