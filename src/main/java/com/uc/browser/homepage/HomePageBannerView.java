/*
 * Draws a banner image scaled to the view width with a close button at its right edge, and turns
 * touches into actions for a BannerViewListener. Touches set pressState, which decides whether a
 * highlight is drawn over the banner or the close button shows its pressed state. On release, the
 * state is passed to the listener unless a long press fired first. Measurement depends on the
 * image, so setBannerBitmap requests layout, and onSizeChanged recomputes the image and button
 * rectangles through updateBounds. Without an image, the view measures zero height and cannot be
 * made visible.
 */
package com.uc.browser.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.TabStyle;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 首页banner
 */
public final class HomePageBannerView extends View implements View.OnLongClickListener {

    public HomePageBannerView(Context context) {
        super(context);
        ThemeResources resources = ThemeManager.getInstance().getThemeResources();
        // Dimensions are read once here; refreshResources reloads only colours and drawables.
        cornerRadius = (int) ThemeResources.getDimension(R.dimen.homepage_banner_round_rect_radius);
        closeButtonWidth = (int) ThemeResources.getDimension(R.dimen.homepage_banner_close_button_width);
        closeButtonHeight = (int) ThemeResources.getDimension(R.dimen.homepage_banner_close_button_height);
        closeButtonPaddingRight = (int) ThemeResources.getDimension(R.dimen.homepage_banner_close_button_padding_right);
        refreshResources();
        setOnLongClickListener(this);
    }

    final void refreshResources() {
        ThemeResources resources = ThemeManager.getInstance().getThemeResources();
        // Colour of the rounded highlight drawn over the banner while it is pressed.
        paint.setColor(ThemeResources.getColor("homepage_banner_selected_color"));

        closeButtonDrawable = ThemeResources.getDrawable("banner_close_btn.xml");

        if (bannerImage != null) {
            // Re-applies the theme to an image already set, so a theme change reaches it without a
            // new bitmap.
            ThemeManager.getInstance().getThemeResources().applyTheme(bannerImage);
        }
    }

    final void updateBounds() {
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        bannerRect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
        roundRect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

        if (bannerImage != null) {
            bannerImage.setBounds(bannerRect);
        }

        // The close button sits inside the banner's right edge and is centred vertically. For a
        // 400×100 banner at the origin with a 30×30 button and right padding 10, this gives right
        // 390, left 360, top 35 and bottom 65.
        int right = bannerRect.right - closeButtonPaddingRight;
        int left = right - closeButtonWidth;
        int top = bannerRect.top + (bannerRect.height() - closeButtonHeight) / 2;
        int bottom = top + closeButtonHeight;
        closeButtonRect.set(left, top, right, bottom);

        if (closeButtonDrawable != null) {
            closeButtonDrawable.setBounds(closeButtonRect);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int r = getPaddingRight();
        int b = getPaddingBottom();
        int height = t + b;

        if (bannerImage != null) {
            int intrinsicWidth = bannerImage.getIntrinsicWidth();
            int intrinsicHeight = bannerImage.getIntrinsicHeight();
            if (intrinsicWidth > 0) {
                // Keeps the image's aspect ratio across the padded width, rounded to the nearest
                // pixel: a 360×100 image in 720 px gives 200 px. A non-positive intrinsic width
                // adds nothing.
                int h = (int) ((float) (width - l - r) / intrinsicWidth * intrinsicHeight + 0.5f);
                height += h;
            }
        }

        // GONE or no image collapses the height to zero, padding included.
        if (getVisibility() == View.GONE || bannerImage == null) {
            height = 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bannerImage != null) {
            bannerImage.draw(canvas);
        }
        if (closeButtonDrawable != null) {
            closeButtonDrawable.draw(canvas);
        }
        // Only a pressed banner gets the rounded overlay. A pressed close button shows through its
        // drawable state instead.
        switch (pressState) {
            case PRESS_STATE_BANNER: {
                canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
            }
            break;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The superclass handles long-click timing, which may call onLongClick before ACTION_UP
        // arrives.
        boolean result = super.onTouchEvent(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                longPressed = false;
                // The close button is tested first because its rectangle lies inside bannerRect.
                if (closeButtonRect.contains(x, y)) {
                    setPressState(PRESS_STATE_CLOSE_BUTTON);
                } else if (bannerRect.contains(x, y)) {
                    setPressState(PRESS_STATE_BANNER);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // A tap is reported only if the down landed on a target and no long press happened
                // during this gesture.
                if (!longPressed && pressState != PRESS_STATE_NONE) {
                    int state = pressState;
                    if (closeButton != null) {
                        closeButton.onAction(state);
                    }
                }
            }
            // ACTION_UP falls through to here, so the press state is always cleared after the
            // action is dispatched.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                setPressState(PRESS_STATE_NONE);
            }
            break;
            default:
                break;
        }

        return result;
    }

    private void setPressState(int state) {
        // Repaints only the rectangles of the old and new states; setting the same state again
        // does nothing.
        if (pressState != state) {
            switch (pressState) {
                case PRESS_STATE_CLOSE_BUTTON: {
                    if (closeButtonDrawable != null) {
                        closeButtonDrawable.setState(EMPTY_STATE_SET);
                        invalidate(closeButtonRect);
                    }
                }
                break;
                case PRESS_STATE_BANNER: {
                    invalidate(bannerRect);    //刷新已经选中的区域
                }
                break;
            }

            pressState = state;

            switch (pressState) {
                case PRESS_STATE_CLOSE_BUTTON: {
                    // 在正常情况下，按压就不显示背景色
                    if (closeButtonDrawable != null) {
                        closeButtonDrawable.setState(PRESSED_ENABLED_STATE_SET);
                        invalidate(closeButtonRect);
                    }
                }
                break;
                case PRESS_STATE_BANNER: {
                    invalidate(bannerRect);    //刷新已经选中的区域
                }
                break;
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (closeButton != null) {
            closeButton.onLongPress();
        }
        // Marks the gesture so that the coming ACTION_UP does not also report a tap. Returning
        // true consumes the long click.
        longPressed = true;
        return true;
    }

    public final void setBannerBitmap(Bitmap bitmap) {
        // A null bitmap removes the image. requestLayout is needed because the measured height
        // follows the image.
        bannerImage = bitmap == null ? null : new TabStyle(bitmap);
        requestLayout();

        if (bannerImage != null) {
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            bannerImage.setCornerRadius(cornerRadius);
            // Uses the current bannerRect; updateBounds resets it if the size changes later.
            bannerImage.setBounds(bannerRect);
            ThemeManager.getInstance().getThemeResources().applyTheme(bannerImage);
            invalidate();
        }
    }

    @Override
    public final void setVisibility(int visibility) {
        // With no image, a request for VISIBLE becomes GONE, so callers must set the bitmap before
        // showing the view.
        if (bannerImage == null && visibility == VISIBLE) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
        }
    }

    /* Banner图片 */
    private TabStyle bannerImage;
    /* 关闭按钮 */
    private Drawable closeButtonDrawable;
    /* Banner区域 */
    private Rect bannerRect = new Rect();
    /**
     * Covers the same area as bannerRect in float form, for drawing the rounded highlight.
     */
    private RectF roundRect = new RectF();
    /* 关闭按钮区域 */
    private Rect closeButtonRect = new Rect();
    /* 画笔 */
    private Paint paint = new Paint();
    /* 当前按压状态 */
    private int pressState = PRESS_STATE_NONE;
    /* 圆角半径 */
    private int cornerRadius;
    /* 关闭按钮宽度 */
    private int closeButtonWidth;
    /* 关闭按钮高度 */
    private int closeButtonHeight;
    /* 关闭按钮右边距 */
    private int closeButtonPaddingRight;
    /* 是否已经长按了 */
    private boolean longPressed = false;

    /* 使用回调的方式 */
    BannerViewListener closeButton;
    /**
     * 什么都没有按
     */
    private static final int PRESS_STATE_NONE = 0;
    /**
     * 按下关闭按钮
     */
    static final int PRESS_STATE_CLOSE_BUTTON = 1;
    /**
     * 按下整个Banner区域
     */
    static final int PRESS_STATE_BANNER = 2;
}
