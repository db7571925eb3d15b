/*
 * Holds a real ViewGroup and lets a custom view tree drive it. collectViews walks the group
 * depth-first and asks the subclass to wrap each leaf, and bindViews writes wrapper state back.
 * measureContainer and layoutContainer run the platform measure and layout on the group, and
 * positionViews copies each leaf's resulting offset and size onto its wrapper.
 * AdapterViewContainer calls these in the order bind, measure, layout, position.
 */
package com.uc.customview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.uc.customview.BaseView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ViewAdapter {

    /**
     * 被包装的待布局的组件 也即可支持AdapterView
     */
    protected ViewGroup container;

    public ViewAdapter(ViewGroup container) {
        this.container = container;
        // Gives the container wrap-content params when it has none, so it has layout params even
        // when measured outside a normal parent.
        if (this.container.getLayoutParams() == null) {
            this.container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 递归收集容器内的所有叶片
     */
    public final Collection collectViews() {
        ArrayList collected = new ArrayList();
        collectChildViews(container, collected);
        return collected;
    }

    /**
     * Only leaves are offered to wrapView; nested ViewGroups are descended into but never wrapped
     * themselves, so wrappers come out in depth-first child order.
     */
    private void collectChildViews(ViewGroup view, Collection composed) {
        final int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = view.getChildAt(i);
            // 组合节点
            if (child instanceof ViewGroup) {
                collectChildViews((ViewGroup) child, composed);
            } else {
                BaseView item = wrapView(child);
                if (item != null)
                    composed.add(item);
            }
        }
    }

    /**
     * 渲染自定义组件，子类需要提供叶片到组件的类型映射
     */
    public abstract BaseView wrapView(View view);

    public final int getContainerWidth() {
        return container.getMeasuredWidth();
    }

    public final int getContainerHeight() {
        return container.getMeasuredHeight();
    }

    /**
     * 每次布局前的前奏，需要尽可能的预先设置好容器组件的各个参数，然后进行测量。
     */
    // MeasureSpec在此是临时存储变量，没有必要进行更改。
    protected int measureWidth;
    protected int measureHeight;

    public final void measureContainer(int widthMeasureSpec,
            int heightMeasureSpec) {
        measureWidth = widthMeasureSpec;
        measureHeight = heightMeasureSpec;
        // Requesting layout first makes the platform run a real measure even when the specs match
        // the previous pass, instead of reusing the cached result.
        container.requestLayout();
        container.measure(measureWidth, measureHeight);
    }

    /**
     * 对容器进行布局，r和b为宽度和高度
     */
    public final void layoutContainer(int l, int t, int r, int b) {
        // The last two arguments are width and height, turned into right and bottom: l=10, t=20,
        // r=100, b=50 lays out at (10,20)-(110,70).
        container.layout(l, t, l + r, t + b);
    }

    /**
     * 将待布局叶片按组件参数布局
     */
    public final void positionViews(Collection components) {
        for (Iterator iter = components.iterator(); iter.hasNext();) {
            BaseView component = (BaseView) iter.next();
            int id = component.getViewID();
            View view = container.findViewById(id);
            // Wrappers whose id is not found in the container keep their previous position and
            // size.
            if (view != null) {
                ViewGroup root = container;
                // Left and top are relative to the direct parent, so each ancestor's offset up to
                // the container is added: a leaf at (5,5) inside a group at (10,20) ends up at
                // (15,25).
                int[] xy = new int[] { view.getLeft(), view.getTop() };
                // xy增加父节点的偏移
                ViewParent parent = view.getParent();
                // Stops at the container so that its own offset is excluded.
                while (parent != null && parent != root) {
                    if (parent instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) parent;
                        xy[0] += group.getLeft();
                        xy[1] += group.getTop();
                    }
                    parent = parent.getParent();
                }
                int w = view.getWidth();
                int h = view.getHeight();
                component.setPosition(xy[0], xy[1]);
                component.measureAndLayout(w, h);
            }
        }
    }

    /**
     * 将组件的当前值写回组件对应的叶片
     */
    public abstract void bindViews(Collection components);

}
