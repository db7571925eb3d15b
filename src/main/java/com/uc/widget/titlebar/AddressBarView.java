/*
 * Draws a title bar holding an address field and a search field side by side, with a quick button
 * and cancel text at the right, and animates one field widening across the bar when it is tapped.
 * init and loadResources read theme values and drawables. onSizeChanged and the two layout methods
 * turn them into rectangles that onDraw paints and onTouchEvent hit-tests. A tap calls changeMode,
 * setMode stores the new mode and starts timing, and each animated onDraw frame advances the
 * layout by wall-clock time until the layout method snaps to its end and calls resetState. The
 * next frame then reports the finished change to the listener through notifyListener, with the
 * idle, animating, needsFinish and stateFinished flags keeping this order so a change is reported
 * once.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.IField;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.perf.ViewTracer;
import com.uc.util.hosts.ViewHelper2;

public class AddressBarView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    protected String hintText;
    protected Paint textPaint;
    protected Paint hintPaint;
    protected StateListDrawable qrcodeIcon;
    protected Drawable iconDrawable;
    public AddressBarListener listener;
    protected int mode = 1; // 0/1: address input expanding/collapsing, 2/3: search input expanding/collapsing
    /**
     * Animation length in milliseconds. Layout progress is time divided by this, and setMode posts
     * its fallback end task after five times this value.
     */
    protected long duration = 200;
    /**
     * Share of the free width given to the address field. The search field gets the rest, 1 -
     * intlScale, unless minTextWidth is larger.
     */
    protected float intlScale;
    protected float leftPadding;
    private float padding1;
    private float padding2;
    private float padding3;
    protected float rightPadding;
    protected float searchIconTextPadding;
    /**
     * Measured width cached in onSizeChanged; both layout methods derive every horizontal position
     * from it.
     */
    protected int viewWidth;
    protected float barHeight;
    /**
     * Smallest width the search field may shrink to. loadResources sets it, and it stays 0 until
     * then.
     */
    private int minTextWidth;
    /** The search field's width beside its text: icon, separator and paddings. */
    protected int searchTextWidth;
    protected float inputTextPadding;
    protected float searchIconWidth;
    protected float iconWidth;
    protected float cancelButtonWidth;
    protected float quickButtonWidth;
    protected float quickButtonHeight;
    protected float topBottomPadding;
    protected float iconPadding;
    protected float inputPadding;
    protected float iconOffset;
    protected int innerIconHeight;
    protected float searchIconPadding;
    protected float barcodePadding;
    protected float inputBarcodePadding;
    protected float editTextPaddingLeft;
    /**
     * True while onDraw is stepping a mode change. setMode sets it, and onDraw clears it once the
     * layout reaches its end and idle is set again.
     */
    protected boolean animating;
    private boolean animationStarted;
    private Bitmap cachedBitmap;
    private Canvas cachedCanvas;
    private Matrix cachedMatrix;
    private Paint cachedPaint;
    private ValueAnimator animator;
    /**
     * Written by the quick-button ValueAnimator callbacks as 1 plus and 0 plus the animated value,
     * and reset to 1 and 0 at start, end and cancel.
     */
    private float animScale;
    private float animOffset;
    /**
     * False between setMode and the single notifyListener call that reports the change, so the
     * same change is not reported twice.
     */
    private boolean stateFinished;
    /**
     * Set by onDraw on the frame where idle turns true, so that the following frame calls
     * notifyListener.
     */
    protected boolean needsFinish;
    /**
     * Set by setText: true while a text is shown and false after a reset. It selects the
     * with-background resources through isEditing.
     */
    private boolean editing;
    protected float barcodeWidth;
    protected int quickMarginRight;
    private Rect cachedRect;
    /**
     * Touch flags. ACTION_DOWN in the address field clears all three, performLongClick sets
     * longPressed, and ACTION_UP sets skipBackAction after opening the address input and returns
     * early while backPressed is set.
     */
    boolean skipBackAction;
    boolean backPressed;
    boolean longPressed;
    protected int quickSeparatorHeight;
    /**
     * Posted by setMode as a fallback and removed by notifyListener once the change is reported.
     */
    private Runnable animationEndTask;
    private LongPressChecker longPressTask;
    /**
     * Coordinates of the latest touch event handled while no change was animating.
     */
    int touchX;
    int touchY;

    /**
     * Holds the quick button's drawables, refreshing flag and bounds; onDraw sizes and centers the
     * button inside quickButtonRect.
     */
    RefreshStopButtonDrawable quickButtonHelper;

    /** The security icon's state; null while the bar has none (setSecurityIconHidden is then a no-op). */
    SecurityIndicator securityIndicator;

    static final class SecurityIndicator {
        boolean visible = true;
    }

    /**
     * True when no mode change is running. setMode refuses new modes while this is false or
     * animating is true.
     */
    protected boolean idle = true;
    protected int searchSeparatorHeight;
    protected Paint linePaint = new Paint();
    private int quickSeparatorWidth;
    protected String inputText;
    protected int inputTextColor;
    protected int inputTextColorWithBg;
    /**
     * Pixel width of inputText, measured in init with textPaint at textSize; 0 outside
     * international mode.
     */
    protected int inputTextWidth = 0;
    /**
     * Milliseconds accumulated frame by frame during a mode change. setMode sets it to duration
     * when it skips the animation.
     */
    protected long elapsedTime;
    private int searchSeparatorWidth;
    protected Drawable quickSeparatorLine;
    protected Drawable incognitoIcon;
    protected Drawable incognitoIconWithBg;
    protected Drawable searchSeparatorLine;
    protected Drawable searchSeparatorLineWithBg;
    protected String cancelText;
    protected int cancelTextColor;
    protected float cancelTextSize;
    protected float textSize;
    /**
     * Set by layoutBackward from the address field's width and position, cleared by resetState,
     * and subtracted in getInputBounds.
     */
    protected float slideOffset;
    protected long lastFrameTime;
    protected boolean drawn;
    protected Drawable searchIcon;
    protected Drawable searchIconWithBg;
    protected Drawable urlBackground;
    protected boolean isIntl;
    /**
     * Address field area, recomputed by both layout methods and hit-tested in onTouchEvent.
     */
    @IField("mRectAddressInput")
    protected Rect inputRect;
    /**
     * Search field area. Its width shrinks to zero in layoutBackward when the widening address
     * field leaves no room.
     */
    @IField("mRectSearchInput")
    protected Rect searchRect;
    /**
     * Rebuilt in each onDraw from the search icon's position; inputText is drawn inside it.
     */
    protected Rect inputTextRect;
    @IField("mRectQuickBtn")
    protected Rect quickButtonRect;
    protected Rect cancelRect;
    protected Rect iconRect;
    /**
     * Band innerIconHeight tall, centered vertically in the bar. onDraw clips all field content to
     * it and draws urlBackground into it while editing.
     */
    protected Rect textClipRect;
    protected Rect searchIconRect;
    /**
     * Icon spot at the start of the address field, placed iconPadding from its left edge and
     * centered vertically by the search icon's height.
     */
    protected Rect iconDrawRect;
    protected Rect separatorRect;
    protected Rect quickSeparatorRect;
    protected Rect leftRect;
    protected Rect rightRect;

    /**
     * Resets per-instance state and reads dimensions, strings and paints from the theme;
     * loadResources must still run afterwards for drawables, colors and widths. init sets isIntl
     * to true before reading, so each isIntl choice in this method takes its first branch.
     */
    protected void init(Context context) {
        setId(8210);
        setWillNotDraw(false);

        animationStarted = false;
        cachedBitmap = null;
        cachedCanvas = null;
        cachedMatrix = null;
        cachedPaint = null;
        animator = null;
        animScale = 1f;
        animOffset = 0f;
        stateFinished = true;
        editing = false;
        cachedRect = new Rect();
        skipBackAction = false;
        backPressed = false;
        longPressed = false;
        // Created once so that setMode's postDelayed and notifyListener's removeCallbacks refer to
        // the same Runnable.
        animationEndTask = new DelayedShowRunnable(this);

        mContext = context;
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        hintPaint = new Paint();
        hintPaint.setColor(Color.BLACK);
        hintPaint.setTextAlign(Paint.Align.LEFT);
        hintPaint.setAntiAlias(true);
        isIntl = true;
        ThemeManager.getInstance().getResources();
        intlScale = isIntl ? 0.723F : 1F;
        leftPadding = isIntl ? ThemeResources.getDimension(R.dimen.address_padding0_intl) : ThemeResources.getDimension(R.dimen.address_padding0);
        padding1 = isIntl ? ThemeResources.getDimension(R.dimen.address_padding1) : 0.0F;
        padding2 = isIntl ? ThemeResources.getDimension(R.dimen.address_padding2) : 0.0F;
        padding3 = isIntl ? ThemeResources.getDimension(R.dimen.address_padding3) : 0.0F;
        rightPadding = isIntl ? ThemeResources.getDimension(R.dimen.address_padding4_intl) : ThemeResources.getDimension(R.dimen.address_padding4);

        searchIconPadding = isIntl ? ThemeResources.getDimension(R.dimen.add_search_icon_padding_intl) : 0.0F;
        searchIconTextPadding = isIntl ? ThemeResources.getDimension(R.dimen.search_icon_text_padding) : 0.0F;
        iconPadding = isIntl ? ThemeResources.getDimension(R.dimen.add_search_icon_padding_intl) : ThemeResources.getDimension(R.dimen.add_search_icon_padding);
        inputPadding = (int)ThemeResources.getDimension(R.dimen.address_input_padding);
        iconOffset = 0.0F;
        topBottomPadding = ThemeResources.getDimension(R.dimen.address_bar_top_bottom_padding);
        barHeight = (int)ThemeResources.getDimension(R.dimen.address_bar_height);
        inputTextPadding = isIntl ? ThemeResources.getDimension(R.dimen.address_input_text_padding_intl) : ThemeResources.getDimension(R.dimen.address_input_text_padding);
        if(isIntl)
        {
            ThemeManager.getInstance().getResources();
            hintText = ThemeResources.getString(305);
            ThemeManager.getInstance().getResources();
            inputText = ThemeResources.getString(306);
            ThemeManager.getInstance().getResources();
            cancelText = ThemeResources.getString(307);
            cancelTextSize = ThemeResources.getDimension(R.dimen.address_bar_cancel_text_size_intl);
            textSize = ThemeResources.getDimension(R.dimen.address_bar_text_size_intl);
        } else
        {
            ThemeManager.getInstance().getResources();
            hintText = ThemeResources.getString(2015);
            inputText = "";
            cancelText = "";
            cancelTextSize = ThemeResources.getDimension(R.dimen.address_bar_cancel_text_size);
            textSize = ThemeResources.getDimension(R.dimen.address_bar_text_size);
        }
        searchSeparatorHeight = (int)ThemeResources.getDimension(R.dimen.address_search_seperate_line_height);
        quickSeparatorHeight = (int)ThemeResources.getDimension(R.dimen.address_quick_button_seperate_line_height);
        // The bar height less the truncated top and bottom padding on both sides; for example, a
        // 48 px bar with 6 px padding gives 36. textClipRect uses this height.
        innerIconHeight = (int)(barHeight - (float)((int)ThemeResources.getDimension(R.dimen.address_bar_top_bottom_padding)) * 2F);
        editTextPaddingLeft = isIntl ? ThemeResources.getDimension(R.dimen.address_input_view_edit_text_padding_left) : 0F;
        searchSeparatorWidth = isIntl ? 1 : 0;
        quickSeparatorWidth = 1;
        quickMarginRight = (int)ThemeResources.getDimension(R.dimen.address_quick_entrance_margin_right);
        textPaint.setTextSize(textSize);
        textPaint.measureText("A");
        // Measured after the text size is set, so the width matches how inputText is drawn.
        inputTextWidth = isIntl ? (int)textPaint.measureText(inputText) : 0;
        hintPaint.setTextSize(textSize);
        hintPaint.measureText("A");
        quickButtonHelper = new RefreshStopButtonDrawable();
    }


    /**
     * Allocates every layout Rect once. The layout methods and onDraw overwrite them in place on
     * each frame instead of creating new ones.
     */
    public AddressBarView(Context context)
    {
        super(context);
        mode = 1;
        duration = 200L;
        drawn = false;
        inputTextWidth = 0;
        inputRect = new Rect();
        searchRect = new Rect();
        inputTextRect = new Rect();
        quickButtonRect = new Rect();
        cancelRect = new Rect();
        iconRect = new Rect();
        textClipRect = new Rect();
        searchIconRect = new Rect();
        iconDrawRect = new Rect();
        separatorRect = new Rect();
        quickSeparatorRect = new Rect();
        leftRect = new Rect();
        rightRect = new Rect();
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Caches the width and lays out the resting address state. layoutBackward(0) gives
        // progress 0, and with mode 1 the width test takes the snap branch, which calls resetState
        // and so onSearchCancel on any listener.
        viewWidth = this.getMeasuredWidth();
        layoutBackward(0L);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Loads drawables, colors and button sizes for the current theme and screen, then derives the
     * widths the layout methods use. It must run before the first touch, since onTouchEvent calls
     * setState on the separator drawables created here.
     */
    public void loadResources()
    {
        boolean hasIcon;
        ThemeManager.getInstance().getResources();
        if(ViewHelper2.isLargeScreen())
        {
            // Large screens get the 720p assets through getHdDrawable. The with_bg variants are
            // used while isEditing is true.
            searchIcon = ThemeResources.getHdDrawable("add_serch_icon.720p.png");
            if(isIntl)
                searchIconWithBg = ThemeResources.getHdDrawable("add_serch_icon_with_bg.720p.png");
            else
                searchIconWithBg = ThemeResources.getHdDrawable("add_serch_icon.720p.png");
        } else
        {
            searchIcon = ThemeResources.getDrawable("add_serch_icon.png");
            if(isIntl)
                searchIconWithBg = ThemeResources.getDrawable("add_serch_icon_with_bg.png");
            else
                searchIconWithBg = ThemeResources.getDrawable("add_serch_icon.png");
        }
        // Checked before the incognito drawables are replaced, so an icon that was the old
        // incognito drawable is swapped for the matching new one below.
        hasIcon = isIconDrawable(iconDrawable);

        if(ViewHelper2.isLargeScreen())
        {
            incognitoIcon = ThemeResources.getHdDrawable("incognito_icon.720p.png");
            if(isIntl)
                incognitoIconWithBg = ThemeResources.getHdDrawable("incognito_icon_with_bg.720p.png");
            else
                incognitoIconWithBg = ThemeResources.getHdDrawable("incognito_icon.720p.png");
        } else
        {
            incognitoIcon = ThemeResources.getDrawable("incognito_icon.png");
            if(isIntl)
                incognitoIconWithBg = ThemeResources.getDrawable("incognito_icon_with_bg.png");
            else
                incognitoIconWithBg = ThemeResources.getDrawable("incognito_icon.png");
        }

        if(hasIcon)
            iconDrawable = getCurrentIcon();

        // Tablet landscape drops the view background, uses the with-background colors for both
        // states and sets quickButtonWidth to 0, so the layout reserves no space for the quick
        // button.
        if(ViewHelper2.isTabletLandscape)
        {
            setBackgroundDrawable(null);
            urlBackground = ThemeResources.getDrawable("add_url_bg.9.png");
            searchSeparatorLine = new ColorDrawable(ThemeResources.getColor("inter_address_search_seperate_line_color_with_bg"));
            searchSeparatorLineWithBg = new ColorDrawable(ThemeResources.getColor("inter_address_search_seperate_line_color_with_bg"));
            quickSeparatorLine = new ColorDrawable(ThemeResources.getColor("inter_search_quickbtn_seperate_line_color"));
            cancelTextColor = ThemeResources.getColor("address_bar_cancel_btn_text_color");
            if(isIntl)
            {
                inputTextColor = ThemeResources.getColor("address_input_text_with_bg_intl");
                inputTextColorWithBg = ThemeResources.getColor("address_input_text_with_bg_intl");
            } else
            {
                inputTextColor = ThemeResources.getColor("address_input_text_with_bg");
                inputTextColorWithBg = ThemeResources.getColor("address_input_text_with_bg");
            }
            quickButtonWidth = 0.0F;
        } else
        {
            urlBackground = ThemeResources.getDrawable("add_url_bg.9.png");
            searchSeparatorLine = new ColorDrawable(ThemeResources.getColor("inter_address_search_seperate_line_color"));
            searchSeparatorLineWithBg = new ColorDrawable(ThemeResources.getColor("inter_address_search_seperate_line_color_with_bg"));
            quickSeparatorLine = new ColorDrawable(ThemeResources.getColor("inter_search_quickbtn_seperate_line_color"));
            inputTextColor = ThemeResources.getColor("adress_input_text");
            cancelTextColor = ThemeResources.getColor("address_bar_cancel_btn_text_color");
            if(isIntl)
                inputTextColorWithBg = ThemeResources.getColor("address_input_text_with_bg_intl");
            else
                inputTextColorWithBg = ThemeResources.getColor("address_input_text_with_bg");
            quickButtonWidth = ThemeResources.getDimension(R.dimen.address_quick_button_width);
            quickButtonHeight = quickButtonWidth;
        }
        // The QR code icon is built only outside international mode, as a StateListDrawable with a
        // pressed image and a default image.
        if(!isIntl)
            if(ViewHelper2.isLargeScreen())
            {
                ThemeManager.getInstance().getResources();
                Object obj = new StateListDrawable();
                String s = "siri_url_list_icon_qrcode_pressed.720p.png";
                if(s.length() > 0)
                    ((StateListDrawable) (obj)).addState(View.PRESSED_ENABLED_STATE_SET, ThemeResources.getHdDrawable(s));
                s = "siri_url_list_icon_qrcode.720p.png";
                if(s.length() > 0)
                    ((StateListDrawable) (obj)).addState(View.EMPTY_STATE_SET, ThemeResources.getHdDrawable(s));
                qrcodeIcon = ((StateListDrawable) (obj));
            } else
            {
                ThemeManager.getInstance().getResources();
                Object obj1 = new StateListDrawable();
                String s1 = "siri_url_list_icon_qrcode_pressed.png";
                if(s1.length() > 0)
                    ((StateListDrawable) (obj1)).addState(View.PRESSED_ENABLED_STATE_SET, ThemeResources.getDrawable(s1));
                s1 = "siri_url_list_icon_qrcode.png";
                if(s1.length() > 0)
                    ((StateListDrawable) (obj1)).addState(View.EMPTY_STATE_SET, ThemeResources.getDrawable(s1));
                qrcodeIcon = ((StateListDrawable) (obj1));
            }
        // A missing search icon counts as width 0. searchIconWidth keeps the width only in
        // international mode, while iconWidth, used for iconDrawRect, always gets it.
        float searchIconIntrinsicWidth = searchIcon == null ? 0.0F : searchIcon.getIntrinsicWidth();
        searchIconWidth = isIntl ? searchIconIntrinsicWidth : 0.0F;
        iconWidth = searchIconIntrinsicWidth;
        cancelButtonWidth = ThemeResources.getDimension(R.dimen.address_cancel_button_width);
        barcodeWidth = ThemeResources.getDimension(R.dimen.address_barcode_width);
        barcodePadding = ThemeResources.getDimension(R.dimen.address_input_barcode_padding);
        inputBarcodePadding = ThemeResources.getDimension(R.dimen.address_input_barcode_padding);
        // minTextWidth adds the label width, search icon width, the separator's intrinsic width
        // and every padding; searchTextWidth is that sum without the label.
        minTextWidth = !isIntl ? 0 : (int)((float)inputTextWidth + searchIconWidth + (float)searchSeparatorLine.getIntrinsicWidth() + leftPadding + padding1 + padding2 + padding3 + rightPadding + inputPadding);
        searchTextWidth = minTextWidth - inputTextWidth;
        // The quick button helper drops its cached drawables and takes its size from the theme, so
        // onDraw can center it in quickButtonRect.
        RefreshStopButtonDrawable refreshstopbuttondrawable = quickButtonHelper;
        refreshstopbuttondrawable.resetDrawables();
        ThemeManager.getInstance().getResources();
        refreshstopbuttondrawable.refreshWidth = (int)ThemeResources.getDimension(R.dimen.address_quick_button_width);
        refreshstopbuttondrawable.refreshHeight = (int)ThemeResources.getDimension(R.dimen.address_quick_button_height);
    }

    /**
     * Ends any running change through resetState, then leaves input. Mode 0 goes to 1 and mode 2
     * goes to 3 through changeMode; mode 1 only reports item 1 with the long-press flag, and mode
     * 3 does nothing further.
     */
    public final void toggleMode()
    {
        resetState();
        if(mode == 0)
            changeMode(1);
        else
        if(mode == 2)
            changeMode(3);
        else
        if(mode == 1)
            listener.onItemChanged(1, longPressed);
    }


    /**
     * Each frame first advances a running mode change. It then paints the field background, icon,
     * hint, input text, separator and search icon clipped to textClipRect, and finally the quick
     * button and cancel text outside that clip.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        if(!drawn)
            drawn = true;
        if(animating)
        {
            // Time comes from the wall clock, not the frame count. For example, with duration 200
            // and 50 ms elapsed, collapsing modes lay out at time 150, which is progress 0.75.
            long now = System.currentTimeMillis();
            elapsedTime += Math.abs(now - lastFrameTime);
            lastFrameTime = now;
            long time = elapsedTime;
            // collapsing modes play the layout backwards in time
            if(mode == 1 || mode == 3)
                time = duration - elapsedTime;
            // Modes 0 and 1 move the address field and modes 2 and 3 the search field. The layout
            // method calls resetState when it reaches its end, which sets idle.
            if(mode == 1 || mode == 0)
                layoutBackward(time);
            else
            if(mode == 3 || mode == 2)
                layoutForward(time);
            // On the frame idle turns true, the animation stops and needsFinish defers the
            // listener call to the next frame, which the invalidate below schedules.
            if(idle)
            {
                animating = false;
                needsFinish = true;
            }
            invalidate();
        } else
        if(idle && needsFinish)
        {
            needsFinish = false;
            notifyListener(longPressed, true);
        }
        float textOffset = 0.0F;
        // isEditing also holds on tablet landscape. It picks the with-background drawables and
        // colors, and urlBackground is drawn first.
        boolean useAlt = isEditing();
        if(useAlt)
            drawClipped(canvas, urlBackground, textClipRect, null);
        canvas.save();
        canvas.clipRect(textClipRect);
        float defaultOffset = inputPadding + inputTextPadding;
        // An incognito icon is replaced by whichever variant matches the current editing state.
        if(isIconDrawable(iconDrawable))
            iconDrawable = getCurrentIcon();
        if(iconDrawable != null)
        {
            if(isIntl)
            {
                Rect bounds = iconDrawable.getBounds();
                iconRect.set(bounds);
                iconRect.left = inputRect.left + (int)iconOffset;
                iconRect.top = (int)((barHeight - (float)bounds.height()) / 2.0F);
                iconRect.right = iconRect.left + bounds.width();
                iconRect.bottom = iconRect.top + bounds.height();
                // Since iconRect.left is inputRect.left plus iconOffset, this comes to the icon
                // width plus twice iconOffset; a 24 px icon with offset 0 gives 24. It becomes the
                // hint's left inset.
                textOffset = ((float)bounds.width() + iconOffset - (float)inputRect.left) + (float)iconRect.left;
                drawClipped(canvas, iconDrawable, iconRect, inputRect);
            } else
            {
                drawClipped(canvas, iconDrawable, iconDrawRect, null);
                textOffset = defaultOffset;
            }
        } else
        {
            textOffset = defaultOffset;
        }
        boolean drawSearchIcon = !isIntl && iconDrawable == null;
        int textColor = currentTextColor();
        Rect textRect;
        int rightInset;
        int leftInset;
        if(isIntl)
            textRect = inputRect;
        else
            textRect = textClipRect;
        if(isIntl)
            rightInset = 0;
        else
            rightInset = (int)rightPadding;
        // In international mode drawSearchIcon is always false, so the hint starts at textOffset,
        // past the icon.
        if(isIntl)
        {
            if(drawSearchIcon)
                leftInset = (int)leftPadding + iconDrawRect.width();
            else
                leftInset = (int)textOffset;
        } else
        {
            leftInset = (int)iconPadding + iconDrawRect.width() + (int)inputTextPadding;
        }
        // The hint is truncated to the width that fits while idle, and drawText never starts it
        // left of inputPadding.
        drawText(canvas, hintPaint, hintText, textRect, leftInset, rightInset, textColor, textSize, android.graphics.Paint.Align.LEFT, true);
        if(drawSearchIcon)
            drawClipped(canvas, useAlt ? searchIconWithBg : searchIcon, iconDrawRect, null);

        // Input text starts after the search icon. In search modes the start is rebuilt from
        // searchRect.left so it follows the moving search field.
        inputTextRect.set((int)((float)searchIconRect.right + searchIconTextPadding), searchRect.top, searchRect.right, searchRect.bottom);
        if(mode == 3 || mode == 2)
        {
            int inputTextLeft = (int)((float)searchRect.left + searchIconPadding + (float)searchIconRect.width() + (float)((int)inputPadding) + searchIconTextPadding);
            inputTextRect.set(inputTextLeft, searchRect.top, searchRect.right, searchRect.bottom);
        }

        drawText(canvas, textPaint, inputText, inputTextRect, (int)inputPadding, (int)inputPadding, textColor, textSize, android.graphics.Paint.Align.LEFT, false);
        drawClipped(canvas, useAlt ? searchSeparatorLineWithBg : searchSeparatorLine, separatorRect, null);
        drawClipped(canvas, useAlt ? searchIconWithBg : searchIcon, searchIconRect, null);
        canvas.restore();

        // An empty quickButtonRect, such as one with zero quickButtonWidth on tablet landscape,
        // skips the quick button and its separator.
        if(!quickButtonRect.isEmpty())
        {
            if(!editing)
                drawClipped(canvas, quickSeparatorLine, quickSeparatorRect, null);
            RefreshStopButtonDrawable helper = quickButtonHelper;
            if(quickButtonRect != null)
                helper.bounds.set(quickButtonRect);
            StateListDrawable buttonDrawable = helper.getCurrentDrawable();
            if(buttonDrawable != null)
            {
                // Alpha 51 of 255 dims the button while it is refreshing and the bar is not
                // editing.
                if(!editing && helper.refreshing)
                    buttonDrawable.setAlpha(51);
                else
                    buttonDrawable.setAlpha(255);
                if(helper.getCurrentDrawable() != null)
                {
                    if(helper.touchBounds == null)
                        helper.touchBounds = new Rect();
                    // The drawable size is the helper's refresh size capped to the area. For
                    // example, a 60 by 60 area with a 40 by 40 size leaves a 10 px margin on each
                    // side.
                    int boundsWidth = helper.bounds.right - helper.bounds.left;
                    int boundsHeight = helper.bounds.bottom - helper.bounds.top;
                    int width = helper.refreshWidth > 0 ? helper.refreshWidth : boundsWidth;
                    int height = helper.refreshHeight > 0 ? helper.refreshHeight : boundsHeight;
                    if(boundsWidth <= width)
                        width = boundsWidth;
                    if(boundsHeight <= height)
                        height = boundsHeight;
                    // center the button inside its area
                    int left = (boundsWidth - width) / 2 + helper.bounds.left;
                    int top = (boundsHeight - height) / 2 + helper.bounds.top;
                    helper.touchBounds.set(left, top, left + width, height + top);
                }
                buttonDrawable.setBounds(helper.touchBounds);
                buttonDrawable.draw(canvas);
            }
        }
        // The cancel text is centered in cancelRect. At progress 0 that rect starts at viewWidth,
        // just past the right edge.
        drawText(canvas, textPaint, cancelText, cancelRect, 0, 0, cancelTextColor, cancelTextSize, android.graphics.Paint.Align.CENTER, false);
        super.onDraw(canvas);
    }

    protected final int currentTextColor()
    {
        return isEditing() ? inputTextColorWithBg : inputTextColor;
    }

    /**
     * Draws a drawable stretched to rect and clipped to it, and also to clipRect when one is
     * given. A null canvas, drawable or rect draws nothing. Save and restore keep the clips from
     * reaching later draws.
     */
    protected static void drawClipped(Canvas canvas, Drawable drawable, Rect rect, Rect clipRect)
    {
        if(canvas != null && drawable != null && rect != null)
        {
            canvas.save();
            canvas.clipRect(rect);
            if(clipRect != null)
                canvas.clipRect(clipRect);
            drawable.setBounds(rect);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Spans from the address field's left edge, less slideOffset and inputPadding, to the search
     * field's right edge, over the view's vertical extent in its parent. On tablet landscape the
     * span is shifted by the view's x position in the window.
     */
    final Rect getInputBounds()
    {
        Rect bounds = new Rect((int)((float)inputRect.left - slideOffset - inputPadding), getTop(), searchRect.right, getBottom());
        if(ViewHelper2.isTabletLandscape)
        {
            int location[] = {
                0, 0
            };
            getLocationInWindow(location);
            bounds.offset(location[0], 0);
        }
        return bounds;
    }

    /**
     * Draws only text with a non-blank character, clipped horizontally between rect.left plus
     * leftInset (never less than inputPadding) and rect's right edge less rightInset, over the
     * bar's full height. CENTER places the text in the middle of the whole rect plus leftInset;
     * any other alignment starts it at rect.left plus leftInset.
     */
    protected final void drawText(Canvas canvas, Paint paint, String text, Rect rect, int leftInset, int rightInset, int color, float size, android.graphics.Paint.Align align, boolean truncate)
    {
        if(canvas != null && paint != null && text != null && text.trim().length() > 0)
        {
            canvas.save();
            paint.setColor(color);
            paint.setTextSize(size);
            float rectLeft = rect.left;
            int clipLeft = (int)(((float)leftInset < inputPadding ? inputPadding : (float)leftInset) + rectLeft);
            int clipRight = rect.left + rect.width() - rightInset;
            canvas.clipRect(clipLeft, 0F, clipRight, barHeight);
            // cut the text to the characters that fit into the clip area
            if(truncate && idle)
            {
                int availableWidth = clipRight - clipLeft;
                if(paint != null && text != null && text.trim().length() != 0 && availableWidth > 0)
                {
                    // breakText counts the leading characters that fit. While animating, the text
                    // is left whole and only the clip cuts it, and a clip with no width empties
                    // the text.
                    int breakText = paint.breakText(text, 0, text.length(), true, availableWidth, null);
                    if(breakText > 0 && breakText <= text.length())
                        text = text.substring(0, breakText);
                } else
                {
                    text = "";
                }
            }
            float textWidth = paint.measureText(text);
            float textX;
            if(align == android.graphics.Paint.Align.CENTER)
                textX = (int)(((float)rect.width() - textWidth) * 0.5F) + rect.left + leftInset + 0;
            else
                textX = rect.left + leftInset + 0;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float centerY = barHeight * 0.5F;
            float top = fontMetrics.top;
            // The baseline centers the glyph box on half the bar height; with top -30 and bottom
            // 8, the baseline is half the height plus 11.
            canvas.drawText(text, textX, centerY - (fontMetrics.bottom + top) * 0.5F, paint);
            canvas.restore();
        }
    }


    /**
     * Consumes every event and ignores all of them while a change is animating. DOWN presses the
     * hit area and UP acts on it; UP, CANCEL and OUTSIDE then clear the pressed states, the
     * pending long press and the refreshing flag. Other actions, such as moves, return early and
     * keep the pressed state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(!isAnimating())
        {
            int x = (int)event.getX();
            int y = (int)event.getY();
            touchX = x;
            touchY = y;
            switch(event.getAction())
            {
            case MotionEvent.ACTION_DOWN:
                // A press in the address field schedules the long-press check after the platform
                // long-press timeout; the reset below removes it again on release.
                if(containsPoint(inputRect, x, y))
                {
                    searchSeparatorLine.setState(View.PRESSED_ENABLED_STATE_SET);
                    searchSeparatorLineWithBg.setState(View.PRESSED_ENABLED_STATE_SET);
                    skipBackAction = false;
                    backPressed = false;
                    longPressed = false;
                    if(longPressTask == null)
                        longPressTask = new LongPressChecker(this);
                    postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                } else
                if(containsPoint(searchRect, x, y))
                {
                    searchSeparatorLine.setState(View.PRESSED_ENABLED_STATE_SET);
                    searchSeparatorLineWithBg.setState(View.PRESSED_ENABLED_STATE_SET);
                } else
                if(isInQuickButtonArea(x, y))
                {
                    if(qrcodeIcon != null)
                        qrcodeIcon.setState(View.PRESSED_ENABLED_STATE_SET);
                    // The quick button shows its refreshing look while pressed, and
                    // setRefreshing(false) below clears it.
                    if(quickButtonHelper != null)
                        if(editing || !quickButtonHelper.refreshing)
                            quickButtonHelper.setRefreshing(true);
                }
                invalidate();
                CoreFactory.getStateChangeDispatcher().onStateChanged(5, null);
                return true;

            case MotionEvent.ACTION_UP:
                if(containsPoint(inputRect, x, y))
                {
                    // After a back press, the release does nothing and returns before the reset
                    // below.
                    if(backPressed)
                        return true;
                    if(listener != null)
                        listener.onBarShown();
                    // Opening the address input starts mode 0, and the listener hears onBarShown
                    // first.
                    changeMode(0);
                    skipBackAction = true;
                } else
                {
                    boolean hit;
                    // While editing outside international mode, the whole text band counts as the
                    // search area.
                    if(editing && !isIntl)
                        hit = containsPoint(textClipRect, x, y);
                    else
                        hit = containsPoint(searchRect, x, y);
                    if(hit)
                    {
                        if(listener != null)
                            listener.onBarCollapsed();
                        changeMode(2);
                    } else
                    if(isInQuickButtonArea(x, y) && listener != null)
                        listener.onBarHidden();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                break;

            default:
                return true;
            }
            searchSeparatorLine.setState(View.EMPTY_STATE_SET);
            searchSeparatorLineWithBg.setState(View.EMPTY_STATE_SET);
            if(qrcodeIcon != null)
                qrcodeIcon.setState(View.EMPTY_STATE_SET);
            if(longPressTask != null)
                removeCallbacks(longPressTask);
            if(quickButtonHelper != null)
                quickButtonHelper.setRefreshing(false);
            invalidate();
        }
        return true;
    }

    /**
     * Marks the press as long, gives haptic feedback and opens the address input. changeMode or
     * notifyListener later passes longPressed on to the listener.
     */
    @Override
    public boolean performLongClick()
    {
        longPressed = true;
        performHapticFeedback(0);
        changeMode(0);
        return true;
    }

    static boolean containsPoint(Rect rect, int x, int y)
    {
        return rect != null && rect.contains(x, y);
    }

    /**
     * The quick button is touchable only in international mode or while not editing. Its rect
     * grows on every side by the hot-area dimension, so a 40 px button with a 10 px adjust accepts
     * touches in a 60 px square.
     */
    private boolean isInQuickButtonArea(int x, int y)
    {
        boolean inside = false;
        if(isIntl || !editing)
        {
            // the touch area is a little larger than the button itself
            Rect rect = new Rect(quickButtonRect);
            ThemeManager.getInstance().getResources();
            rect.left = (int)((float)rect.left - ThemeResources.getDimension(R.dimen.address_quick_btn_hot_area_adjust));
            rect.top = (int)((float)rect.top - ThemeResources.getDimension(R.dimen.address_quick_btn_hot_area_adjust));
            rect.right = (int)((float)rect.right + ThemeResources.getDimension(R.dimen.address_quick_btn_hot_area_adjust));
            rect.bottom = (int)((float)rect.bottom + ThemeResources.getDimension(R.dimen.address_quick_btn_hot_area_adjust));
            if(rect.contains(x, y))
                inside = true;
        }
        return inside;
    }

    // Lays out the bar while the search input expands (mode 2) or collapses (mode 3).
    protected void layoutForward(long time)
    {
        // The resting split gives the search field the larger of minTextWidth and 1 - intlScale of
        // the free width. A 1000 px view with 35 px of paddings and a 40 px quick button leaves
        // 925, so search gets about 256 and the address field about 669.
        float available = (float)viewWidth - (leftPadding + padding1 + padding2 + padding3 + rightPadding) - quickButtonWidth;
        float searchWidth = Math.max((float)minTextWidth, (1.0F - intlScale) * available);
        float inputWidth = available - searchWidth;
        float targetWidth = (float)viewWidth - (leftPadding + padding3 + rightPadding) - cancelButtonWidth - editTextPaddingLeft;
        float targetCenter = targetWidth / 2.0F + leftPadding;
        // Over progress 0 to 1 the search field widens toward targetWidth while its center moves
        // to targetCenter, and the address field stays padding2 to its left and slides out. Time
        // may run past duration; the tests below then snap to the end and call resetState.
        float progress = (float)time / (float)duration;
        float startCenter = searchWidth / 2.0F + (leftPadding + padding1 + padding2 + inputWidth);
        float currentWidth = (targetWidth - searchWidth) * progress + searchWidth;
        float searchLeft = (targetCenter - startCenter) * progress + startCenter - currentWidth / 2.0F;
        if(mode == 2 && currentWidth >= targetWidth)
        {
            searchLeft = leftPadding;
            resetState();
            progress = 1.0F;
        } else
        if(mode == 3 && currentWidth <= searchWidth)
        {
            searchLeft = leftPadding + padding1 + inputWidth + padding2;
            progress = 0.0F;
            resetState();
            targetWidth = searchWidth;
        } else
        {
            targetWidth = currentWidth;
        }
        float inputLeft = searchLeft - padding2 - inputWidth;
        // The quick button slides right by its width plus rightPadding as progress goes to 1, and
        // the cancel area enters from the right edge. With a cancel width of 80 and progress 0.5,
        // its left edge is viewWidth minus 40.
        float quickLeft = ((float)viewWidth - quickButtonWidth - rightPadding) + (quickButtonWidth + rightPadding) * progress;
        float cancelLeft = (float)viewWidth - progress * cancelButtonWidth;
        inputRect.set((int)inputLeft, 0, (int)inputLeft + (int)inputWidth, (int)barHeight);
        searchRect.set((int)searchLeft, 0, (int)targetWidth + (int)searchLeft, (int)barHeight);
        quickButtonRect.set((int)quickLeft, (int)(barHeight - quickButtonHeight) / 2, (int)quickLeft + (int)quickButtonWidth, (int)((barHeight - quickButtonHeight) / 2.0F + quickButtonHeight));
        cancelRect.set((int)cancelLeft, 0, (int)cancelLeft + (int)cancelButtonWidth, (int)barHeight);
        if(isIntl)
        {
            // In international mode the text clip ends at whichever comes first, the cancel area
            // or the quick button zone.
            float clipRight = Math.min(cancelLeft, ((float)viewWidth - quickButtonWidth - rightPadding * 2.0F));
            textClipRect.set((int)leftPadding, (int)(barHeight - (float)innerIconHeight) / 2, (int)clipRight, (int)(barHeight - (float)innerIconHeight) / 2 + innerIconHeight);
        } else
        {
            textClipRect.set((int)leftPadding, (int)(barHeight - (float)innerIconHeight) / 2, (int)(viewWidth - rightPadding * 2.0F), (int)(barHeight - (float)innerIconHeight) / 2 + innerIconHeight);
        }
        separatorRect.set((int)searchLeft, (int)(barHeight - (float)searchSeparatorHeight) / 2, (int)searchLeft + searchSeparatorWidth, (int)(barHeight - (float)searchSeparatorHeight) / 2 + searchSeparatorHeight);
        leftRect.set(0, 0, separatorRect.left, (int)barHeight);
        if(isIntl)
        {
            quickSeparatorRect.left = (int)((float)quickButtonRect.left - rightPadding);
            quickSeparatorRect.right = quickSeparatorRect.left + quickSeparatorWidth;
            quickSeparatorRect.top = 0;
            quickSeparatorRect.bottom = (int)barHeight;
        } else
        {
            quickSeparatorRect.left = (int)((float)quickButtonRect.left - rightPadding);
            quickSeparatorRect.right = quickSeparatorRect.left + quickSeparatorWidth;
            quickSeparatorRect.top = (int)(barHeight - (float)quickSeparatorHeight) / 2;
            quickSeparatorRect.bottom = (int)(barHeight - (float)quickSeparatorHeight) / 2 + quickSeparatorHeight;
        }
        // Both icon rects are centered vertically by the search icon's height, which is 0 when
        // that icon is missing.
        int iconHeight;
        if(searchIcon == null)
        {
            iconHeight = 0;
        } else
        {
            iconHeight = searchIcon.getIntrinsicHeight();
        }
        searchIconRect.left = (int)((float)searchRect.left + searchIconPadding);
        searchIconRect.right = (int)((float)searchIconRect.left + searchIconWidth);
        searchIconRect.top = ((int)barHeight - iconHeight) / 2;
        searchIconRect.bottom = searchIconRect.top + iconHeight;
        iconDrawRect.left = (int)((float)inputRect.left + iconPadding);
        iconDrawRect.right = (int)((float)iconDrawRect.left + iconWidth);
        iconDrawRect.top = ((int)barHeight - iconHeight) / 2;
        iconDrawRect.bottom = iconHeight + iconDrawRect.top;
    }

    // Lays out the bar while the address input expands (mode 0) or collapses (mode 1).
    protected void layoutBackward(long time)
    {
        // Uses the same resting split as layoutForward. Here the address field widens from
        // inputWidth toward targetWidth while its center moves to targetCenter. The search field
        // stays padding2 to its right and keeps its width until the space before the cancel area
        // runs out, then shrinks to 0.
        float available = (float)viewWidth - (leftPadding + padding1 + padding2 + padding3 + rightPadding) - quickButtonWidth;
        float searchWidth = Math.max((float)minTextWidth, (1.0F - intlScale) * available);
        float inputWidth = available - searchWidth;
        float targetWidth = (float)viewWidth - padding2 - cancelButtonWidth - editTextPaddingLeft;
        float targetCenter = targetWidth / 2.0F + leftPadding;
        float progress = (float)time / (float)duration;
        float startCenter = inputWidth / 2.0F + (leftPadding + padding1);
        float currentWidth = (targetWidth - inputWidth) * progress + inputWidth;
        float center = startCenter + (targetCenter - startCenter) * progress;
        float inputLeft = center - currentWidth / 2.0F;
        float inputRight = center + currentWidth / 2.0F;
        // At either end the address field snaps to its final rect, progress is clamped to 1 or 0,
        // and resetState marks the change done.
        if(mode == 0 && currentWidth >= targetWidth)
        {
            inputLeft = leftPadding;
            inputRight = inputLeft + targetWidth;
            progress = 1.0F;
            resetState();
        } else
        if(mode == 1 && currentWidth <= inputWidth)
        {
            inputLeft = leftPadding + padding1;
            resetState();
            progress = 0.0F;
            inputRight = inputLeft + inputWidth;
            targetWidth = inputWidth;
        } else
        {
            targetWidth = currentWidth;
        }
        float outerLeft = inputLeft - padding1;
        float quickLeft = inputRight + searchWidth + padding2 + padding3;
        float cancelLeft = (float)viewWidth - progress * cancelButtonWidth;
        float searchSpace = cancelLeft - inputRight - (padding2 + padding3);
        if(searchSpace < 0.0F)
            searchSpace = 0.0F;
        float visibleSearchWidth = searchSpace > searchWidth ? searchWidth : searchSpace;
        // At rest, a 669 px address field at left 15 with padding1 5 gives outerLeft 10 and offset
        // 10. The value changes as the field widens, and it is assigned after any resetState in
        // the snap branches.
        slideOffset = inputWidth - targetWidth + outerLeft;
        float searchLeft = padding2 + inputRight;
        inputRect.set((int)inputLeft, 0, (int)targetWidth + (int)inputLeft, (int)barHeight);
        searchRect.set((int)searchLeft, 0, (int)visibleSearchWidth + (int)searchLeft, (int)barHeight);
        quickButtonRect.set((int)quickLeft, (int)(barHeight - quickButtonHeight) / 2, (int)quickLeft + (int)quickButtonWidth, (int)((barHeight - quickButtonHeight) / 2.0F + quickButtonHeight));
        cancelRect.set((int)cancelLeft, 0, (int)cancelLeft + (int)cancelButtonWidth, (int)barHeight);
        if(isIntl)
        {
            float clipRight = Math.min(cancelLeft, ((float)viewWidth - quickButtonWidth - rightPadding * 2.0F));
            textClipRect.set((int)leftPadding, (int)(barHeight - (float)innerIconHeight) / 2, (int)clipRight, (int)(barHeight - (float)innerIconHeight) / 2 + innerIconHeight);
        } else
        {
            textClipRect.set((int)leftPadding, (int)(barHeight - (float)innerIconHeight) / 2, (int)(viewWidth - rightPadding * 2.0F), (int)(barHeight - (float)innerIconHeight) / 2 + innerIconHeight);
        }
        separatorRect.set((int)searchLeft, (int)(barHeight - (float)searchSeparatorHeight) / 2, (int)searchLeft + searchSeparatorWidth, (int)(barHeight - (float)searchSeparatorHeight) / 2 + searchSeparatorHeight);
        if(isIntl)
        {
            quickSeparatorRect.left = (int)((float)quickButtonRect.left - rightPadding);
            quickSeparatorRect.right = quickSeparatorRect.left + quickSeparatorWidth;
            quickSeparatorRect.top = 0;
            quickSeparatorRect.bottom = (int)barHeight;
        } else
        {
            quickSeparatorRect.left = (int)((float)quickButtonRect.left - rightPadding);
            quickSeparatorRect.right = quickSeparatorRect.left + quickSeparatorWidth;
            quickSeparatorRect.top = (int)(barHeight - (float)quickSeparatorHeight) / 2;
            quickSeparatorRect.bottom = (int)(barHeight - (float)quickSeparatorHeight) / 2 + quickSeparatorHeight;
        }
        int iconHeight;
        if(searchIcon == null)
        {
            iconHeight = 0;
        } else
        {
            iconHeight = searchIcon.getIntrinsicHeight();
        }
        searchIconRect.left = (int)((float)searchRect.left + searchIconPadding);
        searchIconRect.right = (int)((float)searchIconRect.left + searchIconWidth);
        searchIconRect.top = ((int)barHeight - iconHeight) / 2;
        searchIconRect.bottom = searchIconRect.top + iconHeight;
        iconDrawRect.left = (int)((float)inputRect.left + iconPadding);
        iconDrawRect.right = (int)((float)iconDrawRect.left + iconWidth);
        iconDrawRect.top = ((int)barHeight - iconHeight) / 2;
        iconDrawRect.bottom = iconHeight + iconDrawRect.top;
    }

    /**
     * The address or search box closed (1034): the bar leaves input as toggleMode does, mode 0 to 1
     * (1637 sends the typed load) and mode 2 to 3 (1636 sends the search).
     */
    public final void showInput()
    {
        toggleMode();
    }

    /**
     * True only while a change runs: setMode sets both flags and resetState clears both.
     */
    public final boolean isAnimating()
    {
        return animating && !idle;
    }

    /**
     * In international mode it starts a view trace keyed by the current mode and animates to
     * newMode through setMode. Otherwise it reports item 0 to the listener directly, and the mode
     * does not change here.
     */
    public void changeMode(int newMode)
    {
        if(isIntl)
        {
            if(mode == 2)
                ViewTracer.recordView(this, "f30");
            else
                ViewTracer.recordView(this, "f31");
            setMode(newMode, true);
        } else
        {
            if(mode == 0)
                ViewTracer.recordView(this, "f28");
            else
                ViewTracer.recordView(this, "f29");
            listener.onItemChanged(0, longPressed);
        }
    }

    /**
     * Ignored while a change is running. Otherwise it stores newMode, tells the listener
     * onSearchEnd for modes 2 and 3 or onSearchStart for modes 0 and 1, and opens exactly one
     * report through stateFinished.
     */
    public final void setMode(int newMode, boolean animate)
    {
        if(!idle || animating)
        {
            return;
        } else
        {
            mode = newMode;
            if(listener != null)
            {
                if(mode == 2 || mode == 3)
                {
                    if(listener != null)
                        listener.onSearchEnd();
                } else
                {
                    if(mode == 0 || mode == 1)
                        if(listener != null)
                            listener.onSearchStart();
                }
            }
            stateFinished = false;
            // The animation plays only when the AnimationIsOpen setting is true; the setting
            // defaults to false, so an unset value means no animation.
            if(!SettingModel.getBooleanValueByKey("AnimationIsOpen", false))
                animate = false;
            if(animate)
            {
                // With idle false and animating true, onDraw steps the layout from time 0, and
                // invalidate requests the first frame. With the default duration the fallback
                // fires after 1000 ms.
                idle = false;
                animating = true;
                lastFrameTime = System.currentTimeMillis();
                elapsedTime = 0L;
                needsFinish = false;
                invalidate();
                // fallback in case the animation never finishes drawing
                postDelayed(animationEndTask, duration * 5L);
            } else
            {
                // Without animation the change completes at once: resetState marks the bar idle
                // and notifyListener reports with animated false. The layout is not recomputed
                // here.
                elapsedTime = duration;
                resetState();
                notifyListener(longPressed, false);
            }
            return;
        }
    }

    /**
     * Marks the bar idle, clears slideOffset, stops the view trace for the current mode and tells
     * the listener onSearchCancel. Both layout methods call it when they snap to an end;
     * toggleMode and a non-animated setMode call it too.
     */
    public final void resetState()
    {
        idle = true;
        animating = false;
        needsFinish = false;
        slideOffset = 0.0F;
        if(mode == 2)
            ViewTracer.stopRecord("f30");
        else
        if(mode == 3)
            ViewTracer.stopRecord("f31");
        else
        if(mode == 0)
            ViewTracer.stopRecord("f28");
        else
        if(mode == 1)
            ViewTracer.stopRecord("f29");
        if(listener != null)
            listener.onSearchCancel();
    }

    /**
     * Reports the current mode once per setMode. Address modes 0 and 1 go to onItemChanged with
     * the long-press flag, and search modes 2 and 3 go to onItemSelected with whether the change
     * animated. It also cancels the fallback task. With no listener nothing is reported and
     * stateFinished stays false.
     */
    protected final void notifyListener(boolean longPress, boolean animated)
    {
        if(!stateFinished && listener != null)
        {
            if(mode == 0 || mode == 1)
                listener.onItemChanged(mode, longPress);
            else
            if(mode == 2 || mode == 3)
                listener.onItemSelected(mode, animated);
            removeCallbacks(animationEndTask);
            stateFinished = true;
        }
    }

    /**
     * reset restores the default hint and leaves editing. Otherwise editing turns on and the text
     * becomes the hint: a blank text is replaced by the default string, and a help page URL leaves
     * the previous hint in place.
     */
    public final void setText(String text, boolean reset)
    {
        if(reset)
        {
            if(isIntl)
            {
                ThemeManager.getInstance().getResources();
                hintText = ThemeResources.getString(305);
            } else
            {
                ThemeManager.getInstance().getResources();
                hintText = ThemeResources.getString(2015);
            }
            editing = false;
        } else
        {
            editing = true;
            if(text == null || text.trim().length() == 0)
                if(isIntl)
                {
                    ThemeManager.getInstance().getResources();
                    text = ThemeResources.getString(305);
                } else
                {
                    ThemeManager.getInstance().getResources();
                    text = ThemeResources.getString(2015);
                }
            if(!URLUtil.isCurHelpPageUrl(text))
                hintText = text;
        }
        invalidate();
    }

    public final String getHintText()
    {
        return hintText;
    }

    /**
     * Bounds are set to the intrinsic size because onDraw reads the icon's size from getBounds.
     */
    final void setIconDrawable(Drawable drawable)
    {
        iconDrawable = drawable;
        if(iconDrawable != null)
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        invalidate();
    }

    /**
     * Returns a copy so that callers can't move the live layout rect.
     */
    public final Rect getQuickButtonRect()
    {
        return new Rect(quickButtonRect);
    }

    @Override
    public void onAnimationRepeat(Animator anim)
    {
    }

    @Override
    public void onAnimationStart(Animator anim)
    {
        // Only the quick-button animator is handled: its values are reset, then animationStarted
        // is set.
        if(anim == animator)
        {
            resetAnimationValues();
            animationStarted = true;
        }
    }

    private void resetAnimationValues()
    {
        animScale = 1.0F;
        animOffset = 0.0F;
        animationStarted = false;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        if(anim == animator)
            resetAnimationValues();
    }

    @Override
    public void onAnimationCancel(Animator anim)
    {
        if(anim == animator)
            resetAnimationValues();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        if(valueAnimator == animator && animator.getAnimatedValue() instanceof Float)
        {
            float value = ((Float)animator.getAnimatedValue()).floatValue();
            animScale = 1.0F + value;
            animOffset = value + 0F;
            // Each update redraws only the quick button area.
            invalidate(quickButtonRect);
        }
    }

    /**
     * Creates the animator once, with a 400 ms accelerate-decelerate curve and this view as both
     * of its listeners. Later calls restart the same animator.
     */
    public final void startAnimation()
    {
        if(animator == null)
        {
            animator = ValueAnimator.ofFloat(1.0F);
            animator.setDuration(400L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(this);
            animator.addUpdateListener(this);
        }
        animator.start();
        invalidate(quickButtonRect);
    }

    /**
     * Tablet landscape counts as editing at all times.
     */
    private boolean isEditing()
    {
        return (ViewHelper2.isTabletLandscape || editing);
    }

    /**
     * Picks the incognito icon variant that matches the editing state and sizes it to its
     * intrinsic bounds.
     */
    public final Drawable getCurrentIcon()
    {
        Drawable drawable;
        if(isEditing())
            drawable = incognitoIconWithBg;
        else
            drawable = incognitoIcon;
        if(drawable != null)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Matches only the two incognito drawables, by identity, so onDraw and loadResources refresh
     * those and leave any other icon as it was set.
     */
    private boolean isIconDrawable(Drawable drawable)
    {
        return drawable != null && (drawable == incognitoIcon || drawable == incognitoIconWithBg);
    }

}
