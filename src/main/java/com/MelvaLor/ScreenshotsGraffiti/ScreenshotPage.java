/*
 * Hosts the screenshot doodle screen. createContent builds a title bar and a touch-intercepting
 * container; bindData stores the bitmap, rotated when index is nonzero, slides the title bar in
 * and posts a delayed message that RefreshHandler turns into a GraffitiView plus the pen and
 * eraser panels. reset, enablePen and enableEraser are the GraffitiCallback methods the title bar
 * reaches through its listener field; they switch GraffitiView.mode, toggle the panels or undo the
 * last stroke. The bottom toolbar saves to SCREENSHOT_DIR, shares through a file in SHARE_TMP_DIR
 * or opens the exit dialog. graffitiView and the panels stay null until the delayed message runs.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.share.ShareParams;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.BitmapHelper;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.io.File;
import java.util.Iterator;

/**
 * 截屏涂鸦主界面
 */
public final class ScreenshotPage extends ToolbarPanel implements GraffitiCallback {

    /* 存放涂鸦后图片目录 */
    public static final String SCREENSHOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/UCDownloads/Screenshot/";
    /* 分享临时文件目录 */
    public static final String SHARE_TMP_DIR = SCREENSHOT_DIR + "sharepictmp/";

    // 画板控件容器
    private FrameLayout graffitiContainer;
    // the interpolator of the title bar animation
    private Interpolator interpolator = new DecelerateInterpolator();

    // 涂鸦标题栏
    private PrettifyToolbar titleBar;
    /**
     * Title bar wrapper; it stays invisible until bindData slides it in, and its id anchors the
     * graffiti container below it.
     */
    private View contentView;
    /* 用于延时刷新界面用的Handler对象 */
    private Handler handler;
    /* 分享按钮 */
    private ToolbarItem shareItem;

    /**
     * Time of the last isDoubleClick call in milliseconds, starting at 0 so the first check
     * passes.
     */
    private long lastClickTime2 = 0;

    /* 画板控件 */
    GraffitiView graffitiView;
    /* 画笔设置 */
    SettingWidgetPanel penPanel;
    /* 橡皮擦设置 */
    SettingWidgetPanel eraserPanel;

    /** 保存图片操作对象 */
    private ImageSaver imageSaver;

    public ScreenshotPage(Context context, ImageSaver iSaver) {
        super(context);
        imageSaver = iSaver;
    }

    /**
     * shareItem is created in setupToolbar, which has to run before this is called.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        shareItem.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Adds the save, share and exit items in that order; the share item is created and added only
     * once, while the save and exit items are added on every call.
     */
    @Override
    protected final void setupToolbar(ToolbarItems toolbaritems) {
        ThemeManager.getInstance().getTheme();
        ToolbarItem item = new ToolbarItem(context, 30001, null, ThemeResources.getString(1040));
        item.setColorSelector("sg_toolbaritem_text_color_selector.xml");
        item.caption = "sg_toolbar_item_selector.xml";
        toolbaritems.addItem(item);

        if (shareItem == null) {
            ThemeManager.getInstance().getTheme();
            shareItem = new ToolbarItem(context, 30027, "prettify_toolbar_share_icon.png", ThemeResources.getString(1045));
            shareItem.setColorSelector("sg_toolbaritem_share_color_selector.xml");
            shareItem.caption = "sg_toolbar_item_selector.xml";
            toolbaritems.addItem(shareItem);
        }

        ThemeManager.getInstance().getTheme();
        item = new ToolbarItem(context, 30025, null, ThemeResources.getString(1044));
        item.setColorSelector("sg_toolbaritem_text_color_selector.xml");
        item.caption = "sg_toolbar_item_selector.xml";
        toolbaritems.addItem(item);

        toolbar.setBackgroundImage(context.getResources().getDrawable(R.drawable.prettify_window_bottom_bg));
    }

    /**
     * The whole click is ignored when isRapidClick reports a too-fast click; otherwise it
     * dispatches on the item ids set in setupToolbar.
     */
    @Override
    public final void onItemClick(ToolbarItem item) {
        if (!isRapidClick()) {
            switch (item.itemId) {
                case 30027:
                    if (null != graffitiView) {
                        ThemeManager.getInstance().getTheme();
                        // A time-based name in the temporary share directory; the directory is
                        // emptied first, so only the newest shared picture stays there.
                        String fileName = System.currentTimeMillis() + "TMPSHARING00000" + ".jpg";
                        String path = SHARE_TMP_DIR;
                        clearDirectory(path);

                        // 将分享的图片存放到文件系统内
                        boolean result = (null == imageSaver) ? true : imageSaver.saveBitmapNamed(graffitiView.getResultBitmap(), path, fileName);
                        // A failed save shows a toast and returns before any share broadcast is
                        // sent.
                        if (!result) {
                            Toast.makeText(context, ThemeResources.getString(1054), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String imagePath = path + fileName;
                        // The two message strings are joined and every #downloadurl# placeholder
                        // is replaced with the share URL; replaceAll reads its first argument as a
                        // regular expression, which here contains no special characters.
                        String smsContent = (ThemeResources.getString(1583) + ThemeResources.getString(1593)).replaceAll("#downloadurl#", ShareParams.getShareUrl());
                        ShareParams shareParams = ShareParams.create();
                        shareParams.content = smsContent;
                        shareParams.mimeType = "image/*";
                        shareParams.file = imagePath;

                        shareParams.sourceType = 2;
                        shareParams.url = ShareParams.getShareUrl();

                        // The share request is sent as a broadcast with a local action, and the
                        // page listener is then notified just as after a save.
                        Intent intent = shareParams.toIntent();
                        intent.setAction("action_local_share");
                        context.sendBroadcast(intent);

                        notifyListener();

                        // 涂鸦分享
                        StatsModel.addCustomStats("lfz_006");
                    }
                    break;

                // Saving goes through saveImage, the same method the exit dialog's save button
                // calls.
                case 30001:
                    saveImage();
                    break;

                case 30025:
                    showExitDialog();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Puts a vertical title bar wrapper at the top of a RelativeLayout and the graffiti container
     * below it; the graffiti view and panels are added later by initPanels.
     */
    @Override
    protected final View createContent() {
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setGravity(Gravity.CENTER);

        Resources res = context.getResources();
        int h = (int)res.getDimension(R.dimen.prettify_titlebar_height);
        titleBar = new PrettifyToolbar(context);
        // The toolbar's button listeners reach the GraffitiCallback methods of this page through
        // this reference.
        titleBar.listener = this;
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        parent.addView(titleBar.layout, titleBarParams);

        contentView = parent;
        contentView.setVisibility(View.INVISIBLE);

        // Created here so bindData can post the delayed setup message; bindData skips posting when
        // createContent has not run yet.
        handler = new RefreshHandler(this, getClass().getName() + "131");
        RelativeLayout rl = new RelativeLayout(context);
        rl.setBackgroundColor(0);
        // This id has to match the RelativeLayout.BELOW rule set on the graffiti container.
        contentView.setId(0x08fff000);
        RelativeLayout.LayoutParams prettifyTitleBarParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE for a rule that takes no anchor.
        prettifyTitleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        rl.addView(contentView, prettifyTitleBarParams);

        // 创建涂鸦面板容器
        graffitiContainer = new TouchInterceptLayout(this, context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        params.topMargin = (int) context.getResources().getDimension(R.dimen.setting_widget_margin_top);
        params.addRule(RelativeLayout.BELOW, 0x08fff000);
        rl.addView(graffitiContainer, params);

        return rl;
    }

    /**
     * 初始化画笔、橡皮擦面板
     */
    public final void initPanels() {
        // 创建涂鸦板并添加至容器
        LinearLayout.LayoutParams bitmapParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // Added first so the panels added after it draw above it in the FrameLayout; graffitiView
        // must already exist, which RefreshHandler ensures just before calling this.
        graffitiContainer.addView(graffitiView, bitmapParams);

        // One params object is shared by both panels: full width, centered, with the same top
        // margin and horizontal insets.
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.gravity = Gravity.CENTER_HORIZONTAL;
        panelParams.topMargin = (int) context.getResources().getDimension(R.dimen.setting_widget_margin_top);
        panelParams.leftMargin = (int) context.getResources().getDimension(R.dimen.setting_widget_offset_x);
        panelParams.rightMargin = (int) context.getResources().getDimension(R.dimen.setting_widget_offset_x);

        // eraser panel
        SettingWidgetPanel newPanel = new SettingWidgetPanel(context);
        SizePickerView picker = new SizePickerView(context);
        picker.setDefaultSize();
        picker.setPreviewColor(context.getResources().getColor(R.color.setting_widget_eraser_default));
        // Size picker values go to EraserWidthListener, which sets the eraser stroke width.
        picker.setListener(new EraserWidthListener(this));
        ThemeManager.getInstance().getTheme();
        newPanel.setTitle(ThemeResources.getString(1049));
        newPanel.addContent(picker);
        // Both panels start hidden; reset and enablePen toggle them.
        newPanel.setVisibility(View.INVISIBLE);
        eraserPanel = newPanel;
        graffitiContainer.addView(eraserPanel, panelParams);

        // pen panel
        newPanel = new SettingWidgetPanel(context);
        PenSettingView penSettingView = new PenSettingView(context);
        // Color and width picks go to PenListener, which updates the pen paint directly.
        penSettingView.setListener(new PenListener(this));
        penSettingView.setPreviewColor(context.getResources().getColor(R.color.setting_widget_pen_default));
        penSettingView.setDefaultSize();

        newPanel.addContent(penSettingView);
        ThemeManager.getInstance().getTheme();
        newPanel.setTitle(ThemeResources.getString(1050));
        newPanel.setVisibility(View.INVISIBLE);
        penPanel = newPanel;
        graffitiContainer.addView(penPanel, panelParams);
    }

    /**
     * Stores the bitmap, slides the title bar down from one of its own heights above into place
     * over 300 ms, and posts message 1 after 400 ms, so the graffiti view is built after the slide
     * has finished.
     */
    @Override
    final void bindData(Object data) {
        setBitmap((Bitmap)data);
        if (null != contentView) {
            // do the animation
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(interpolator);
            contentView.startAnimation(translateAnimation);
            contentView.setVisibility(View.VISIBLE);
        }
        if (null != handler) {
            handler.sendEmptyMessageDelayed(1, 400);
        }
    }

    @Override
    public final void onItemLongClick(ToolbarItem item) {
    }

    /**
     * 快速点击几次过于频繁的屏蔽处理
     */
    protected final boolean isDoubleClick() {
        // Returns true when the previous call was at most 1000 ms earlier. The time is stored on
        // every call, including rejected ones, so gaps are measured from the last call, not the
        // last accepted one. Example: calls at t, t + 800 and t + 1600 return false, true, true.
        boolean rt = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime2 <= 1000) {
            rt = true;
        }

        lastClickTime2 = currentTime;
        return rt;
    }

    /**
     * 关闭涂鸦弹框
     */
    public final void showExitDialog() {
        // Asks for confirmation when there is no graffiti view yet or a stroke has been started
        // and the history has not been undone to empty; otherwise it closes at once through
        // notifyListener.
        if (null == graffitiView || graffitiView.drawing) {
            ThemeManager.getInstance().getTheme();
            AlertDialogBuilder builder = AlertDialogBuilder.create(context, ThemeResources.getString(1048));
            ThemeManager.getInstance().getTheme();
            String firstButtonText = ThemeResources.getString(1038);
            ThemeManager.getInstance().getTheme();
            String secondButtonText = ThemeResources.getString(1039);
            ThemeManager.getInstance().getTheme();
            String thirdButtonText = ThemeResources.getString(1040);
            builder.window.addContentView(17, (ViewGroup.LayoutParams) DialogWrapper.contentLayoutParams)
                    .setButtonLabels(firstButtonText, secondButtonText, thirdButtonText);
            builder.window.highlightViewId = AbstractDialog.titleViewId;
            // MenuClickListener acts on the pressed button and dismisses this builder.
            builder.setListener(new MenuClickListener(this, builder));
            builder.show();
        } else {
            notifyListener();
        }
    }

    /**
     * save the picture
     */
    public final void saveImage() {
        // The page is closed through notifyListener only after a successful save; with no saver or
        // a failed save it stays open.
        boolean rt = false;
        if (null != graffitiView) {
            Bitmap drawBitmap = graffitiView.getResultBitmap();
            rt = (null == imageSaver) ? false : imageSaver.saveBitmap(drawBitmap, SCREENSHOT_DIR);
        }

        if (rt) {
            notifyListener();
        }
    }

    /**
     * Switches GraffitiView to mode 0, the pen paint, and hides the eraser panel. The pen panel is
     * toggled only when the pen button is already selected: with the eraser active, the first pen
     * click hides both panels, a second click shows the pen panel and a third hides it again.
     */
    @Override
    public final void reset() {
        if (null != graffitiView) {
            boolean showPanel = (titleBar.penButton.isSelected() && penPanel.getVisibility() != View.VISIBLE);
            penPanel.setVisibility(showPanel ? View.VISIBLE : View.INVISIBLE);
            eraserPanel.setVisibility(View.INVISIBLE);
            graffitiView.mode = 0;
        }
    }

    /**
     * Sets mode 1, which makes GraffitiView draw with the eraser paint, hides the pen panel and
     * toggles the eraser panel only when the eraser button is already selected, mirroring reset.
     */
    @Override
    public final void enablePen() {
        if (null != graffitiView) {
            boolean showPanel = (titleBar.eraserButton.isSelected() && eraserPanel.getVisibility() != View.VISIBLE);
            eraserPanel.setVisibility(showPanel ? View.VISIBLE : View.INVISIBLE);
            penPanel.setVisibility(View.INVISIBLE);
            graffitiView.mode = 1;
        }
    }

    /**
     * Undoes the newest stroke: removes the last history entry, replaces drawCache with a new
     * empty bitmap, points drawCanvas at it and replays the remaining strokes in order. Example:
     * with three strokes, the third is removed and the first two are redrawn with the paint copies
     * saved when each stroke ended, so later color or width changes do not affect them.
     */
    @Override
    public final void enableEraser() {
        if (null != graffitiView && null != graffitiView.history && graffitiView.history.size() > 0) {
            //step1: Remove stroke in history list
            GraffitiView gView = graffitiView;
            int index = gView.history.size() - 1;
            gView.history.remove(index);
            //step2: Reset and draw the history list into drawCache
            //new picture
            gView.drawCache = BitmapHelper.createBitmap(gView.canvasWidth, gView.canvasHeight, Bitmap.Config.ARGB_8888);

            // If the new bitmap cannot be created, nothing is replayed and drawCache is left null,
            // so GraffitiView draws only the base picture.
            if (null != gView.drawCache	&& null != gView.drawCanvas) {
                gView.drawCanvas.setBitmap(gView.drawCache);
                Iterator itor = gView.history.iterator();
                while (itor.hasNext()) {
                    StrokeBase strokeBase = (StrokeBase) itor.next();
                    //repeat paint all history path into picture
                    switch (strokeBase.type) {
                        // Pen (0) and eraser (1) strokes replay the same way; each carries its own
                        // paint, so an eraser stroke keeps its DST_OUT mode.
                        case 0:
                        case 1:
                            gView.drawCanvas.drawPath(((StrokeRecord) strokeBase).path,
                                    ((StrokeRecord) strokeBase).paint);
                            break;
                        default:
                            break;
                    }
                }
                gView.invalidate();
            }
            //step3: no stroke left, clear the drawing flag
            if (gView.history.size() == 0) {
                gView.drawing = false;
            }
        }
    }

    /**
     * 清除文件夹下文件
     */
    private static void clearDirectory(String path) {
        // Deletes only the files directly inside the directory and ignores each delete result; a
        // missing directory gives a null listing and nothing happens. Exceptions are reported and
        // swallowed.
        try {
            File file = new File(path);
            File[] childFiles = file.listFiles();
            if (childFiles != null) {
                for (int i = 0; i < childFiles.length; i++) {
                    childFiles[i].delete();
                }
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    /**
     * A null bitmap is ignored and the previous one is kept. A nonzero index rotates the bitmap by
     * that many degrees about its center; if the rotated copy cannot be created, the previous
     * bitmap is kept.
     */
    @Override
    public final void setBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            new StringBuilder("setData, mOriginalImgOrientation=").append(index);
            if (index != 0) {
                //rotate the picture
                Matrix matrix = new Matrix();
                matrix.setRotate(index, bitmap.getWidth() >> 1, bitmap.getHeight() >> 1);
                Bitmap rotatedPic = BitmapHelper.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (null != rotatedPic) {
                    this.bitmap = rotatedPic;
                }
            } else {
                this.bitmap = bitmap;
            }
        }
    }
}
