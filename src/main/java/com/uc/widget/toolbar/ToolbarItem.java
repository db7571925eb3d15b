/*
 * Base toolbar button: a RelativeLayout that holds an optional icon ImageView and an optional
 * label TextView, or, in window-number style, a centered icon with a bold numeric text. The
 * constructors build the children through initView. refreshSkin later loads the themed icon and
 * text colors, and setWinNum re-lays out only this item when the number changes. Touches paint a
 * themed press color as the background, and a ValueAnimator assigned to pressAnimator, with this
 * item as its listener, drives a grow-and-fade copy of a content snapshot in dispatchDraw.
 * setWinNum, setPressHighlight and requestLayout share layoutLocked so that these changes do not
 * ask the parent to relayout.
 */
package com.uc.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.framework.DrawableUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;

public class ToolbarItem extends RelativeLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public String caption;
    @IField("mIconName")
    public String iconName;
    public ImageView iconView;
    @IField("mId")
    public int itemId;
    @IField("mTextView")
    protected TextView textView;
    /**
     * Layout weight that ToolbarView gives this item when there are more than two items and no
     * fixedWidth; zero means weight 1.
     */
    public int weight;
    String colorSelectorName;
    private String labelText;
    /**
     * Chooses the _in_landscape or _in_portrait icon file in loadIconDrawable. Only the Boolean
     * constructor sets it, after initView has already run.
     */
    private Boolean landscape;
    /**
     * While true, requestLayout does nothing. It is set only around layout or background changes
     * that stay inside this item.
     */
    private boolean layoutLocked;
    /**
     * Set when the press animation starts so that the next dispatchDraw captures the content into
     * snapshot, then cleared.
     */
    private boolean needsSnapshot;
    private Paint snapshotPaint;
    /**
     * A positive value is used by ToolbarView as this item's exact width, ahead of the placeholder
     * and weight rules.
     */
    public int fixedWidth;
    /**
     * True when the item has neither an icon name nor a label; such items are not made clickable
     * or focusable in initView.
     */
    private boolean placeholder;

    public ToolbarItem(Context context) {
        this(context, 0, null, null, (byte) 0);
    }

    /**
     * Sets landscape after the chained constructor has already called initView, so it affects
     * later icon loads but not the building of the children.
     */
    public ToolbarItem(Context context, int i, String str, Boolean bool) {
        this(context, i, str, null, (byte) 0);
        this.landscape = bool;
    }

    public ToolbarItem(Context context, int i, String str, String str2) {
        this(context, i, str, str2, (byte) 0);
    }

    private ToolbarItem(Context context, int i, String str, String str2, byte b) {
        super(context);
        this.itemId = 0;
        this.fixedWidth = 0;
        this.landscape = Boolean.valueOf(false);
        this.layoutLocked = false;
        this.needsSnapshot = false;
        this.snapshot = null;
        this.snapshotCanvas = null;
        this.snapshotMatrix = null;
        this.snapshotPaint = null;
        this.pressAnimator = null;
        this.pressScale = 1.0f;
        this.pressFade = 0.0f;
        this.colorLocked = false;
        this.pressColorKey = "toolbar_item_press_color";
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(15);
        initView(context, i, str, str2, false, 17, layoutParams);
    }

    public ToolbarItem(Context context, int i, String str, String str2, LayoutParams layoutParams) {
        super(context);
        this.itemId = 0;
        this.fixedWidth = 0;
        this.landscape = Boolean.valueOf(false);
        this.layoutLocked = false;
        this.needsSnapshot = false;
        this.snapshot = null;
        this.snapshotCanvas = null;
        this.snapshotMatrix = null;
        this.snapshotPaint = null;
        this.pressAnimator = null;
        this.pressScale = 1.0f;
        this.pressFade = 0.0f;
        this.colorLocked = false;
        this.pressColorKey = "toolbar_item_press_color";
        initView(context, i, str, str2, false, 17, layoutParams);
    }

    /**
     * Builds the child views. In window-number style the icon and text both get rule 13 and the
     * text starts as "1". Otherwise the icon is created only for a non-null icon name and the
     * label only for non-null text, and the label is placed right of the icon through the shared
     * id 150536192 with a left margin. Subclasses override this to change the style. It runs from
     * the superclass constructor, before subclass field initializers.
     */
    protected void initView(Context context, int i, String str, String str2, boolean z, int i2, LayoutParams layoutParams) {
        this.itemId = i;
        this.iconName = str;
        this.labelText = str2;
        this.winNumStyle = z;
        this.placeholder = this.iconName == null && this.labelText == null;
        Resources resources = getResources();
        if (z) {
            this.colorSelectorName = "toolbaritem_winnum_color_selector.xml";
            LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(13);
            this.iconView = new ImageView(context);
            this.iconView.setLayoutParams(layoutParams2);
            this.textView = new TextView(context);
            this.textView.setGravity(Gravity.CENTER);
            this.textView.setSingleLine(true);
            layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(13);
            this.textView.setLayoutParams(layoutParams2);
            this.textView.setTypeface(null, Typeface.BOLD);
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.toolbar_item_winnum_textsize));
            this.textView.setText("1");
        } else {
            this.colorSelectorName = "toolbaritem_text_color_selector.xml";
            setGravity(i2);
            if (this.iconName != null) {
                this.iconView = new ImageView(context);
                this.iconView.setLayoutParams(layoutParams);
                this.iconView.setId(150536192);
            }
            if (this.labelText != null) {
                this.textView = new TextView(context);
                this.textView.setGravity(Gravity.CENTER);
                this.textView.setSingleLine(true);
                this.textView.setText(this.labelText);
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.toolbar_item_textsize));
                LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(15);
                layoutParams2.addRule(1, 150536192);
                layoutParams2.setMargins((int) resources.getDimension(R.dimen.toolbar_item_image_margin_left), 0, 0, 0);
                this.textView.setLayoutParams(layoutParams2);
            }
        }
        if (this.iconView != null) {
            addView(this.iconView);
        }
        if (this.textView != null) {
            addView(this.textView);
        }
        // Placeholders skip this block and keep the RelativeLayout defaults.
        if (!this.placeholder) {
            setEnabled(true);
            setFocusable(true);
            setClickable(true);
            setSoundEffectsEnabled(false);
        }
    }

    protected final void updatePressState(boolean z) {
        if (!z) {
            if (getBackground() != null) {
                return;
            }
        }
    }

    /**
     * Reloads the icon from iconName and, unless colorLocked, the text color list named by
     * colorSelectorName; a missing color list leaves the current color.
     */
    public void refreshSkin() {
        ThemeManager.getInstance().getTheme();
        if (!(this.placeholder || getBackground() == null)) {
            updatePressState(true);
        }
        if (this.iconName != null) {
            setIconDrawable(loadIconDrawable(this.iconName));
        }
        if (this.textView != null) {
            ColorStateList colorStateList = ThemeResources.getColorStateList(this.colorSelectorName);
            if (colorStateList != null && !this.colorLocked) {
                this.textView.setTextColor(colorStateList);
            }
        }
    }

    public boolean isPlaceholder() {
        return this.placeholder;
    }

    protected final void setIconDrawable(Drawable drawable) {
        if (drawable != null && this.iconView != null) {
            this.iconView.setImageDrawable(drawable);
        }
    }

    public final void setText(String str) {
        if (this.textView != null) {
            this.textView.setText(str);
        }
    }

    public final void setTextColor(ColorStateList colorStateList) {
        if (this.textView != null && !this.colorLocked && colorStateList != null) {
            this.textView.setTextColor(colorStateList);
        }
    }

    /** Same as setColorSelector. */
    public final void setTextColorSelector(String str) {
        setColorSelector(str);
    }

    public final void setColorSelector(String str) {
        // Returns early when colorLocked is set or the name is unchanged, so repeated calls with
        // the same name reload nothing.
        if (!this.colorLocked && (this.colorSelectorName == null || !this.colorSelectorName.equals(str))) {
            this.colorSelectorName = str;
            ThemeManager.getInstance().getTheme();
            setTextColor(ThemeResources.getColorStateList(this.colorSelectorName));
        }
    }

    @IField("mWinNum")
    int winNum;
    boolean winNumStyle;

    /**
     * Has an effect only in window-number style with a changed number. Before the first layout,
     * when the width is 0, setting the text is enough because a full layout will follow.
     */
    public void setWinNum(int i) {
        if (this.winNumStyle && i != this.winNum) {
            this.winNum = i;
            if (getWidth() <= 0) {
                this.textView.setText(String.valueOf(this.winNum));
                return;
            }
            // Re-lay out this item in place so the parent is not asked to relayout
            this.layoutLocked = true;
            this.textView.setText(String.valueOf(this.winNum));
            // Exact specs of the current size keep the item's bounds fixed so only its children
            // move, and forceLayout makes measure run even though no layout was requested.
            int makeMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            int makeMeasureSpec2 = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
            forceLayout();
            measure(makeMeasureSpec, makeMeasureSpec2);
            layout(getLeft(), getTop(), getRight(), getBottom());
            invalidate();
            this.layoutLocked = false;
        }
    }

    /**
     * Swallowed while layoutLocked is set; see setWinNum and setPressHighlight.
     */
    public void requestLayout() {
        if (!this.layoutLocked) {
            super.requestLayout();
        }
    }

    private Bitmap snapshot = null;
    private Canvas snapshotCanvas = null;
    private Matrix snapshotMatrix = null;

    protected void dispatchDraw(Canvas canvas) {
        // While animating, draw a cached copy of the content plus a scaled, fading copy on top
        if (this.needsSnapshot || this.pressScale != 1.0f) {
            // The alpha of the top copy falls as pressFade rises: a fade of 0.2 gives (1 - 0.2) *
            // 255 = 204.
            int i = (int) ((1.0f - this.pressFade) * 255.0f);
            int width = getWidth();
            int height = getHeight();
            if (this.snapshotCanvas == null) {
                this.snapshotCanvas = new Canvas();
                this.snapshotMatrix = new Matrix();
                this.snapshotPaint = new Paint();
            }
            // The snapshot bitmap is reallocated when it is missing or the item's size has
            // changed. If allocation fails, nothing is drawn this frame.
            if (this.snapshot == null || this.snapshot.getWidth() != width || this.snapshot.getHeight() != height) {
                this.snapshot = BitmapUtils.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (this.snapshot == null) {
                    return;
                }
                this.snapshotCanvas.setBitmap(this.snapshot);
            }
            // Content is captured only on the first frame after the animation starts, so later
            // frames reuse the same image.
            if (this.needsSnapshot) {
                this.snapshot.eraseColor(0);
                super.dispatchDraw(this.snapshotCanvas);
                this.needsSnapshot = false;
            }
            canvas.drawBitmap(this.snapshot, 0.0f, 0.0f, ViewHelper2.plainPaint);
            this.snapshotPaint.setAlpha(i);
            // Scales about the item's center, so the top copy grows evenly in all directions.
            canvas.scale(this.pressScale, this.pressScale, width / 2, height / 2);
            canvas.drawBitmap(this.snapshot, this.snapshotMatrix, this.snapshotPaint);
            return;
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Disabling dims the icon to alpha 90 of 255 and, when a background exists, clears the press
     * highlight both before and after the base call. Enabling restores full alpha. The text view
     * follows the enabled state so its color selector can show it.
     */
    public void setEnabled(boolean z) {
        boolean z2 = getBackground() != null;
        if (z) {
            if (this.iconView != null) {
                this.iconView.setAlpha(255);
            }
        } else {
            if (z2) {
                setPressHighlight(false);
            }
            if (this.iconView != null) {
                this.iconView.setAlpha(90);
            }
        }
        if (this.textView != null) {
            this.textView.setEnabled(z);
        }
        super.setEnabled(z);
        if (!z && z2) {
            setPressHighlight(false);
        }
    }

    public void refreshIcon() {
        setIconDrawable(loadIconDrawable(this.iconName));
    }

    /**
     * Lets the base class handle the event first and returns its result unchanged. Low-end devices
     * get no highlight. On other devices a down event paints the press color, and an up or cancel
     * event clears it through post, so the clear runs after this event is handled. A disabled or
     * unclickable item clears the highlight on any event.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        if (SystemUtil.isLowEndDevice()) {
            return onTouchEvent;
        }
        if (isEnabled() && isClickable()) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPressHighlight(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    post(new Runnable() {
                        public final void run() {
                            ToolbarItem.this.setPressHighlight(false);
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            setPressHighlight(false);
        }
        return onTouchEvent;
    }

    /**
     * Changing the background requests a layout, and layoutLocked suppresses it. It does so only
     * if the item already has a width and no layout is pending, so a first or pending layout still
     * goes through.
     */
    private void setPressHighlight(boolean z) {
        boolean z2 = false;
        if (getRight() - getLeft() > 0 && !isLayoutRequested()) {
            z2 = true;
        }
        this.layoutLocked = z2;
        if (z) {
            ThemeManager.getInstance().getTheme();
            setBackgroundColor(ThemeResources.getColor(this.pressColorKey));
        } else {
            setBackgroundDrawable(null);
        }
        this.layoutLocked = false;
    }

    /**
     * Only pressAnimator is handled. Its start resets the scale and fade and asks for a new
     * snapshot.
     */
    public void onAnimationStart(Animator animator) {
        if (animator == this.pressAnimator) {
            resetPressState();
            this.needsSnapshot = true;
        }
    }

    /**
     * Returns dispatchDraw to its plain path: scale 1 and no snapshot request.
     */
    private void resetPressState() {
        this.pressScale = 1.0f;
        this.pressFade = 0.0f;
        this.needsSnapshot = false;
    }

    public void onAnimationEnd(Animator animator) {
        if (animator == this.pressAnimator) {
            resetPressState();
        }
    }

    public void onAnimationCancel(Animator animator) {
        if (animator == this.pressAnimator) {
            resetPressState();
        }
    }

    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * Not created here. Whoever assigns it must register this item as its update and state
     * listener, since pressScale changes only in onAnimationUpdate for this animator.
     */
    public ValueAnimator pressAnimator = null;
    private float pressScale = 1.0f;
    private float pressFade = 0.0f;
    private boolean colorLocked = false;
    private String pressColorKey = "toolbar_item_press_color";

    /**
     * Maps an animated Float v to scale 1 + v and fade v: v = 0.2 draws the copy at 120% with
     * alpha 204. Values of other types are ignored.
     */
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == this.pressAnimator && this.pressAnimator.getAnimatedValue() instanceof Float) {
            float floatValue = ((Float) this.pressAnimator.getAnimatedValue()).floatValue();
            this.pressScale = 1.0f + floatValue;
            this.pressFade = floatValue + 0.0f;
            invalidate();
        }
    }

    /**
     * Returns null for a null name. It tries the orientation-specific file first, then the plain
     * name: "back" in portrait tries "back_in_portrait.png", then "back.png". A name containing
     * "png" after its first character is loaded unchanged. The result is null when nothing loads.
     */
    protected final Drawable loadIconDrawable(String str) {
        Drawable loadDrawable;
        if (str == null) {
            return null;
        }
        if (this.landscape.booleanValue()) {
            loadDrawable = DrawableUtils.loadDrawable(str + "_in_landscape.png");
        } else {
            loadDrawable = DrawableUtils.loadDrawable(str + "_in_portrait.png");
        }
        if (loadDrawable == null) {
            if (str.lastIndexOf("png") > 0) {
                loadDrawable = DrawableUtils.loadDrawable(str);
            } else {
                loadDrawable = DrawableUtils.loadDrawable(str + ".png");
            }
        }
        return loadDrawable;
    }
}
