package com.uc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A block that holds one content view and a pressed-state layer. While the block is pressed the
 * layer paints the style's colour (round rect) or drawable over the whole block, or over the rect
 * the subclass gives (getVisibleRect / getHighlightRect).
 * <p>
 * Subclasses make the content view by overriding one of getView, createView, createItemView or
 * createContentView; it is made the first time it is asked for, after the subclass's constructor.
 */
public abstract class DialogBlock extends FrameLayout {
    final ButtonStyle style;
    /** True puts the pressed layer above the content, false below it. */
    private final boolean mLayerOnTop;
    private PressedStateView mPressedView;
    private View mContentView;

    public DialogBlock(Context context) {
        this(context, false);
    }

    public DialogBlock(Context context, boolean layerOnTop) {
        this(context, layerOnTop, new DefaultButtonStyle() {
        });
    }

    public DialogBlock(Context context, boolean layerOnTop, ButtonStyle buttonStyle) {
        super(context);
        style = buttonStyle;
        mLayerOnTop = layerOnTop;
        mPressedView = new PressedStateView(this, context);
        setBackgroundDrawable(new PressedStateDrawable(this));
    }

    static PressedStateView getPressedView(DialogBlock block) {
        return block.mPressedView;
    }

    private View mMadeView;

    /** Makes the content view once (one of these four is overridden), then returns the same. */
    public View getView() {
        if (mMadeView == null) {
            mMadeView = createView();
        }
        return mMadeView;
    }

    public View createView() {
        return createItemView();
    }

    public View createItemView() {
        return createContentView();
    }

    public View createContentView() {
        return null;
    }

    /** How the content view is laid out in the block. */
    public abstract FrameLayout.LayoutParams createLayoutParams();

    /** The rect the pressed layer fills; null fills the whole block. */
    protected Rect getVisibleRect() {
        return getHighlightRect();
    }

    protected Rect getHighlightRect() {
        return null;
    }

    final Rect getRect() {
        return getVisibleRect();
    }

    public final View getContentView() {
        if (mContentView == null) {
            mContentView = getView();
            if (mLayerOnTop) {
                addContent();
                addView(mPressedView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                addView(mPressedView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                addContent();
            }
            onThemeChanged();
        }
        return mContentView;
    }

    private void addContent() {
        if (mContentView != null) {
            addView(mContentView, createLayoutParams());
        }
    }

    public final View getCurrentItem() {
        return getContentView();
    }

    public final View getChildView() {
        return getContentView();
    }

    @Override
    protected void onAttachedToWindow() {
        getContentView();
        super.onAttachedToWindow();
    }

    /** Called once the content exists and on each theme change; subclasses recolour here. */
    protected void onThemeChanged() {
        mPressedView.invalidate();
    }
}
