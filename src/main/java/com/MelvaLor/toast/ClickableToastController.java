/*
 * Drives a floating debug button through two dialogs. showModeDialog stores the mode and shows a
 * one-button dialog; confirming it posts a ToastRefreshTask to handler, which calls showToast and
 * enables debugging. showToast builds a DraggableButton once and adds it to the window; tapping
 * the button opens a second dialog whose listener removes it and clears toastView and visible. The
 * listener classes read and write the package-private fields directly. loadSysData independently
 * reads a raw resource and fills in its placeholders.
 */
package com.MelvaLor.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.FullScreenController;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.StreamUtils;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;

import java.io.InputStream;

/**
 * 可点击的悬浮按钮控制器，负责按钮的显示与隐藏、外观的初始化及添加
 * 
 */
public final class ClickableToastController {
    /**
     * 幻影按钮（能点击能拖动）
     */
    DraggableButton toastView = null;

    /**
     * 幻影按钮的布局参数
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * 幻影按钮是否可见
     */
    public boolean visible = false;

    /**
     * Activity环境
     */
    public Context context = null;

    /**
     * Bound to the application's main looper, so tasks posted from the dialog listeners run on the
     * UI thread.
     */
    Handler handler = null;

    /**
     * 消息回调接口
     */
    public MessageCallback callback = null;

    /**
     * Filled by loadSysData just before it goes into the first placeholder token.
     */
    int systemCode = 0;

    /**
     * 运作模式
     */
    int mode = ToastMode.NORMAL;

    /**
     * @param context
     *            Activity Context
     */
    public ClickableToastController(Context context) {
        this.context = context;
        handler = new NamedHandler(getClass().getName() + "54", AppContext.getApplicationContext().getMainLooper());
    }

    /**
     * Parse a string of "true" / "false" or "1" / "0"
     * 
     * @param string
     * @return true for "true" or "1"; false for other string or
     *         <code>null</code>
     */
    public static boolean parseBoolean(String string) {
        // "1" must match exactly while "true" ignores case: "TRUE" gives true, but "yes", " 1" and
        // null give false.
        return (null != string && ("1".equals(string) || "true".equalsIgnoreCase(string)));
    }

    /**
     * 读取 sysdata_debug 原始资源，并替换其中的占位符<br>
     * <br>
     * 
     * @return 替换后的内容；读取失败时返回空串
     */
    public final String loadSysData() {
        // read sysdata from the sysdata_debug raw resource
        String data = null;
        // Reads through the global AppContext.context, not this controller's context; without it
        // the result is an empty string.
        Context ctx = AppContext.context;
        if (ctx == null) {
            return "";
        }

        final String pkgName = ctx.getPackageName();

        InputStream is = null;
        try {

            is = ctx.getResources().openRawResource(R.raw.sysdata_debug);
            if (null != is) {
                byte[] buffer = StreamUtils.readAllBytes(is);
                if (null != buffer) {
                    data = new String(buffer, "utf-8");
                }
            }
        } catch (Throwable t) {
            // A failure while reading leaves data null, which the empty check below turns into an
            // empty result; the finally block still closes the stream.
            ErrorReporter.report();
        } finally {
            if (null != is) {
                StreamUtils.closeQuietly(is);
            }
        }

        if (!StringUtils2.isEmpty(data)) {
            systemCode = SystemUtil.getSystemCode();

            final String chsm = SystemHelper.getUCMSignatureMD5();
            // Example: package name hash 12345, signature MD5 abc and system code 7 give
            // 12345||abc||7|| before encoding; myj2 then encodes the MD5 of myj1's default-charset
            // bytes.
            final String myj1 = SystemHelper.m9Base64UrlEncodeStr(String.valueOf(pkgName.hashCode()) + "||" + chsm + "||" + String.valueOf(systemCode) + "||");
            final String myj2 = SystemHelper.m9Base64UrlEncodeStr(BytesUtil.md5(myj1.getBytes()));
            final String bidVal = SettingModel.getValueByKey("UBISiBrandId");
            final String cbidVal = SettingModel.getPackInfoSetting("cbid");
            // Every occurrence of each placeholder is replaced; settings that are missing become
            // empty strings.
            data = data.replace("#myj1#", myj1).replace("#myj2#", myj2).replace("#val_bid#", bidVal != null ? bidVal : "")
                .replace("#val_cbid#", cbidVal != null ? cbidVal : "");
        } else {
            data = "";
        }
        return data;
    }

    /**
     * 弹出确认对话框，确认后显示悬浮按钮并启用调试
     * 
     * @param mode
     */
    public final void showModeDialog(int mode) {
        // The tap dialog, the refresh task and the dismiss listener later read this to pick their
        // message and debug flag.
        this.mode = mode;
        // The listener compares the clicked id with this fresh one to tell confirmation apart from
        // other dismissals.
        int wId = ViewHelper2.nextId();
        AlertDialogBuilder builder = AlertDialogBuilder.create(context);
        // 获取当前主题
        ThemeManager.getInstance().getThemeType();

        String title = ThemeResources.getString(241);
        String message = ThemeResources.getString(242);
        if (this.mode == ToastMode.ALTERNATE) {
            message = ThemeResources.getString(1892);
        }

        builder.setTitle(title);
        builder.setMessage((CharSequence) message);
        builder.clearTitle();
        builder.addButton(ThemeResources.getString(244), wId).leftAlign();

        builder.window.highlightViewId = AbstractDialog.DEFAULT_STYLE;

        builder.setOnButtonListener(new DialogConfirmListener(this, wId));
        builder.show();
    }

    public final void showToast() {

        // Built only while toastView is null, that is on first show or after the dismiss listener
        // has cleared it.
        if (null == toastView) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
            ThemeManager.getInstance().getThemeType();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // The window takes no key focus and lets touches outside it reach the windows beneath;
            // no layout limits allows it to sit past the screen edge.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            DraggableButton button = new DraggableButton(context, layoutParams);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ThemeResources.getDimension(R.dimen.clickable_toast_text_size));
            button.setVisibility(View.VISIBLE);
            button.setText("  " + ThemeResources.getString(246) + "  ");
            button.setBackgroundDrawable(ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml"));
            button.setTextColor(ThemeResources.getColor("defaultwindow_title_text_color"));
            button.setOnClickListener(new ToastClickListener(this));
            toastView = button;
        }
        // The visible flag keeps repeated calls from adding the same view to the window twice.
        if (!visible && null != layoutParams) {
            visible = true;
            FullScreenController.addViewToWindow(context, toastView, layoutParams);
        }
    }

}
