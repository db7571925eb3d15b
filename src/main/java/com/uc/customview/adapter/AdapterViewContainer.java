/*
 * Bridges a platform view tree into the custom BaseView tree. When an adapter is set, the
 * container swaps its children for the visible leaf wrappers the adapter collects. On each measure
 * it pushes wrapper values back into the real views, measures the real container and takes its
 * size. On layout it places the real container at its own bounds, then copies each real leaf's
 * position and size onto its wrapper.
 */
package com.uc.customview.adapter;

import android.view.View;

import com.uc.customview.BaseView;
import com.uc.customview.ViewContainer;

import java.util.Collection;
import java.util.Iterator;

public class AdapterViewContainer extends ViewContainer {

    /**
     * 自动创建或指定一个ViewAdapter对象， 绑定数据源和View，自动布局
     */
    protected ViewAdapter adapter;

    public AdapterViewContainer() {
        super();
    }

    public AdapterViewContainer(ViewAdapter adapter) {
        super();
        setAdapter(adapter);
    }

    /**
     * A null adapter only clears the field: existing children stay, and later measure and layout
     * passes do nothing.
     */
    public final void setAdapter(ViewAdapter adapter) {
        this.adapter = adapter;
        if (this.adapter != null) {
            removeAllViews();
            collectViews();
        }
    }

    private void collectViews() {
        Collection views = adapter.collectViews();
        for (Iterator iter = views.iterator(); iter.hasNext();) {
            BaseView composite = (BaseView) iter.next();
            // Wrappers that are not VISIBLE are left out of the children and stay out until
            // setAdapter runs again.
            if (composite.getVisibility() == View.VISIBLE) {
                addView(composite);
            }
        }
    }

    @Override
    public boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = 0;
        int newHeight = 0;
        boolean processed = false;
        if (adapter != null) {
            processed = true;
            // Binding comes before measuring so that text and layout params written back from the
            // wrappers affect the measured size.
            adapter.bindViews(children);
            adapter.measureContainer(widthMeasureSpec, heightMeasureSpec);
            newWidth = adapter.getContainerWidth();
            newHeight = adapter.getContainerHeight();
            setSize(newWidth, newHeight);
        }
        // Returns false without setting a size when there is no adapter.
        return processed;
    }

    @Override
    public void onLayout() {
        if (adapter != null) {
            adapter.layoutContainer(getX(), getY(), getWidth(), getHeight());
            adapter.positionViews(children);
        }
    }

}
