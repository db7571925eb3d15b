/*
 * Builds and drives a full-screen radial menu overlay: show adds a dimming ShadeView and a PieView
 * holding five PieItems to the WindowManager, and hide removes them. The constructor picks item
 * size, icons and labels by build type and a stored region setting, then creates the pie and its
 * items before the shade. show picks left- or right-facing icons from the half of the screen that
 * was touched and starts PieView.openFlower. onItemSelected turns the chosen slot into a launch
 * intent and records statName on a background thread. destroy releases the pie's bitmaps and
 * leaves pieView null, so show must not follow it.
 */
package com.MelvaLor.desktopwidget.animation;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.MelvaLor.desktopwidget.WidgetUtils;
import com.MelvaLor.internet.org.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.PrefsHelper;

public final class FloatPieController
{
    protected Context context;

    protected ShadeView shadeView = null;

    protected PieView pieView;

    /**
     * Read once in the constructor; show compares the touch x against half of it to choose a side.
     */
    private int screenWidth = 0;

    private WindowManager.LayoutParams layoutParams;

    private WindowManager windowManager;
    
    /**
     * Set true when show adds the shade; hide and fadeOutBackground touch the shade only while it
     * is true.
     */
    private boolean attached = false;
    
    /**
     * Keeps show and hide paired: a second show before hide does nothing, and hide before any show
     * does nothing.
     */
    private boolean shown = false;

    /**
     * Five slots. Index i here matches normalIcons[i], reverseIcons[i], labelIds[i] and the
     * position passed to onItemSelected.
     */
    private PieItem[] pieItems;

    private int[] normalIcons;

    private int[] reverseIcons;

    private int[] labelIds;

    protected int itemSize;

    /**
     * Written by onItemSelected and read later by OfflineStatsRunnable on its own thread. A
     * position outside 0–4 leaves the previous value in place.
     */
    String statName = "";
    
    private boolean isOverseas = false;
    
    /**
     * Starts at -1, which matches neither side, so the first show always loads icons.
     */
    private int lastSide = -1;

    public FloatPieController(Context context)
    {
        this.context = context;
        this.isOverseas = WidgetUtils.isIntlPackage(context);
        // The build type picks the item size here, and also the second slot's icon and action.
        if (isOverseas) {
            itemSize = (int) context.getResources().getDimension(
                    R.dimen.desktop_float_pie_item_size);
        } else {
            itemSize = (int) context.getResources().getDimension(
                    R.dimen.desktop_float_pie_item_cn_size);
        }
        
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        
        normalIcons = new int[5];
        reverseIcons = new int[5];
        normalIcons[0] = R.drawable.desktop_float_nav_icon;
        if (isOverseas) {
            // The second slot picks between two social-site icons using the stored region setting.
            normalIcons[1] = isRussianRegion() ? R.drawable.desktop_float_vk_icon : R.drawable.desktop_float_facebook_icon;
        } else {
            normalIcons[1] = R.drawable.desktop_float_speed_icon;
        }
        normalIcons[2] = R.drawable.desktop_float_search_icon;
        normalIcons[3] = R.drawable.desktop_float_download_icon;
        normalIcons[4] = R.drawable.desktop_float_setting_icon;

        reverseIcons[0] = R.drawable.desktop_float_nav_reverse_icon;
        if (isOverseas) {
            reverseIcons[1] = isRussianRegion() ? R.drawable.desktop_float_vk_reverse_icon : R.drawable.desktop_float_facebook_reverse_icon;
        } else {
            reverseIcons[1] = R.drawable.desktop_float_speed_reverse_icon;
        }
        // The search and setting slots use the same drawables on both sides.
        reverseIcons[2] = R.drawable.desktop_float_search_icon;
        reverseIcons[3] = R.drawable.desktop_float_download_reverse_icon;
        reverseIcons[4] = R.drawable.desktop_float_setting_icon;
        
        labelIds = new int[5];
        labelIds[0] = R.string.desktop_float_item_home;
        // One label per slot in every build; PieView draws labels only in non-overseas builds.
        labelIds[1] = R.string.desktop_float_item_speed;
        labelIds[2] = R.string.address_bar_search_zh_cn;
        labelIds[3] = R.string.desktop_float_item_download;
        labelIds[4] = R.string.desktop_float_item_setting;

        // One full-screen parameter set is shared by both views, so the shade covers the screen
        // and the pie view can receive touches anywhere on it.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.type = 2002;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // The pie view must exist before initItems, which adds each item to pieView.items.
        pieView = new PieView(this.context);
        initItems();
        shadeView = new ShadeView(this.context);
    }

    public final void show(int screenX, int screenY, int indicatorX,
            StateListener callback)
    {
        if (!shown)
        {
            // 153 is 0.6 × 255, the level fadeOutBackground starts its fade from.
            shadeView.paint.setAlpha(153);
            // The shade is added before the pie view, so the pie, added later with the same
            // parameters, is stacked over it.
            windowManager.addView(shadeView, layoutParams);
            attached = true;

            pieView.callback = callback;
            // Example: with screenWidth 1080, a touch at x 700 exceeds 540, giving side 1 and the
            // reverse icons; x 540 or less gives side 0.
            int side = (screenX > screenWidth / 2) ? 1 : 0;
            // Icons are reloaded only when the side differs from the previous show.
            if (side != lastSide) {
                lastSide = side;
                for (int i = 0; i < 5; i++) {
                    int iconIndex = side == 1 ? reverseIcons[i] : normalIcons[i];
                    pieItems[i].setIcon(context.getResources().getDrawable(iconIndex));
                }
            }

            // Zero progress keeps every item hidden until the opening animations advance it, since
            // PieView.onDraw skips items at or below 0.01.
            for (int j = 0; j < 5; j++) {
                pieItems[j].animProgress = 0.0F;
            }
            windowManager.addView(pieView, layoutParams);
            // If a previous opening animation is still running, openFlower returns without
            // restarting it, but both views are still added and shown is set.
            pieView.openFlower(screenX, screenY, indicatorX);
            shown = true;
        }
    }
    
    /**
     * Marks the pie released, drops its paints, recycles its four bitmaps and forgets the view. It
     * does not remove the views from the window, so hide comes first. Afterwards only destroy
     * itself and showClickFeedback check pieView for null.
     */
    public final void destroy()
    {
        if (pieView != null)
        {
            // onDraw checks this flag before touching any paint or bitmap, so the view draws
            // nothing once it is set.
            pieView.released = true;
            
            if (null != pieView.fadePaint)
            {
                pieView.fadePaint = null;
            }
            
            if (null != pieView.bitmapPaint)
            {
                pieView.bitmapPaint = null;
            }
            
            if (null != pieView.textPaint)
            {
                pieView.textPaint = null;
            }
            
            if (null != pieView.itemBg)
            {
                pieView.itemBg.recycle();
                pieView.itemBg = null;
            }
            
            if (null != pieView.itemBgSelected)
            {
                pieView.itemBgSelected.recycle();
                pieView.itemBgSelected = null;
            }
            
            if (null != pieView.circleBitmap)
            {
                pieView.circleBitmap.recycle();
                pieView.circleBitmap = null;
            }
            
            if (null != pieView.clickBitmap)
            {
                pieView.clickBitmap.recycle();
                pieView.clickBitmap = null;
            }

            pieView = null;
        }
    }

    public final void hide()
    {
        if (!shown)
            return;
        try
        {
            // The pie is removed first; the shade is removed only if it was attached.
            this.windowManager.removeView(pieView);
            if (attached)
                this.windowManager.removeView(shadeView);
        }
        catch (Exception e)
        {
            // A failed removal is reported and swallowed; the finally block still clears shown, so
            // the next show can add the views again.
            ErrorReporter.handleException();
        }
        finally
        {
            shown = false;
        }
    }

    /**
     * Fades the shade from 0.6 to 0 opacity; the shade stays in the window until hide removes it.
     */
    public final void fadeOutBackground() {
        if (attached && null != shadeView) {
            ShadeView view = shadeView;
            // A value-only animator: its values reach the shade only through ShadeAlphaListener,
            // which writes them into the shade's paint.
            ValueAnimator animator = ObjectAnimator.ofFloat(new float[] { 0.6F, 0.0F });
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ShadeAlphaListener(view));
            animator.start();
        }
    }

    /**
     * Makes later draws show the click bitmap and, in non-overseas builds, item labels. It takes
     * effect on the next redraw; openFlower and animateCollapse clear it again.
     */
    public final void showClickFeedback()
    {
        if (null != pieView)
        {
            pieView.clickFeedback = true;
        }
    }

    /**
     * Creates the items with the left-facing icons; show swaps them when the touch is on the
     * right.
     */
    private void initItems()
    {
        pieItems = new PieItem[5];
        for (int i = 0; i < 5; i ++)
        {
            Drawable icon = context.getResources().getDrawable(normalIcons[i]);
            PieItem item = new PieItem(icon, itemSize, itemSize);
            item.label = context.getResources().getString(labelIds[i]);
            pieItems[i] = item;
            pieView.items.add(item);
        }
    }

    /**
     * Maps slot 0–4 to an intent for this app's INVOKE action. It returns true only when slot 1
     * launched the process-killer add-on instead, and then no browser intent is sent. The stats
     * thread starts in every case, after statName is set.
     */
    public final boolean onItemSelected(int position) {
        boolean launchKiller = false;
        Intent intent = new Intent();
        intent.setAction("com.MelvaLor.intent.action.INVOKE");
        intent.putExtra("pd", "pd_widget");
        switch (position) {
        case 0:
            intent.putExtra("tp", "UCM_OPEN_NAV");
            statName = "bl_18";
            break;
        case 1:
            if (isOverseas) {
                if (isRussianRegion()) {
                    intent.putExtra("openurl", "https://m.vk.com/");
                    statName = "bl_205";
                } else {
                    intent.putExtra("openurl", "https://m.facebook.com");
                    statName = "bl_19";
                }
                intent.putExtra("tp", "UCM_OPENURL");
            } else {
                // In non-overseas builds slot 1 tries the add-on first; the intent gets its tp
                // extra only if the add-on was not launched.
                launchKiller = launchProcessKiller();
                if (!launchKiller) {
                    intent.putExtra("tp", "UCM_OPENBROWERSPEED");
                }
                statName = "bl_23";
            }
            break;
        case 2:
            intent.putExtra("tp", "UCM_OPEN_SEARCH_AND_URL_BAR");
            intent.putExtra("windowType", "search");
            statName = "bl_20";
            break;
        case 3:
            intent.putExtra("tp", "UCM_OPENDOWNLOAD");
            statName = "bl_21";
            break;
        case 4:
            intent.putExtra("tp", "UCM_OPEN_FLOAT_WIDGET_SETTING");
            statName = "bl_22";
            break;
        default:
            break;
        }
        if (!launchKiller) {
            // The intent is aimed at this app's own package.
            intent.setPackage(context.getPackageName());
            intent.setFlags(268435456);
            intent.putExtra(
                    "policy",
                    "UCM_NEW_WINDOW;UCM_SWITCH_EXIST;UCM_NO_NEED_BACK;UCM_WEBAPP_FULLSCREEN");
            context.startActivity(intent);
        }

        // Stats are recorded on a minimum-priority background thread so the caller does not wait
        // on them.
        Thread thread = new Thread(new OfflineStatsRunnable(this), "DeskWidget");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        
        return launchKiller;
    }

    /**
     * Launches only when the add-on reports version code 111 or higher. launchSuccess is set after
     * the try even when startActivity threw, so the result reflects the version check alone.
     */
    private boolean launchProcessKiller() {
        boolean launchSuccess = false;
        int versionCode = WidgetUtils.getVersionCode(context, "com.uc.addon.processkiller");
        if (versionCode >= 111) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.processkiller");
                intent.putExtra("lang", "zh-cn");
                intent.setFlags(268435456);
                context.startActivity(intent);
            } catch (Exception e) {
                ErrorReporter.handleException();
            }
            launchSuccess = true;
        }
        return launchSuccess;
    }

    /**
     * True only when the stored setting is non-null and equals "ru" ignoring case; a missing
     * setting gives false.
     */
    private boolean isRussianRegion() {
        String config = PrefsHelper.getString(context, "desktop_float_view_config",
                "901E8771115FC796AE408605CA1512E7", null);
        return null != config && config.equalsIgnoreCase("ru");
    }
}
