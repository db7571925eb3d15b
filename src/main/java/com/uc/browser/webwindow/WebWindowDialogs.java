/*
 * Builds and shows a web window's dialogs: orientation, toggles, brightness, an edit prompt,
 * confirmations, save and download paths, the Wi-Fi safety prompt and a home-screen shortcut
 * guide. Each dialog gets listener objects that keep a reference to this owner. Through it they
 * reach the host, the context, the shared blockedSites list and pendingFlag. Static helpers read
 * save choices from a bundle, and copyFile copies a file on a worker thread and reports on the
 * main looper.
 */
package com.uc.browser.webwindow;

import com.uc.framework.MessageDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.browser.brightness.BrightnessDialog;
import com.uc.browser.dialog.AddToDesktopView;
import com.uc.browser.webwindow.FilePathCallback;
import com.uc.browser.dialog.FilePathDialog;
import com.uc.browser.dialog.OrientationClickListener;
import com.uc.browser.dialog.OrientationDialogBuilder;
import com.uc.browser.dialog.SavePageCallback;
import com.uc.browser.dialog.ToggleSettingsDialog;

import com.uc.browser.dialog.WifiSafeDialog;
import com.uc.framework.resources.ResourceManager;
import com.uc.framework.theme.Theme;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.addon.sdk.remote.protocol.DialogBuilder;
import com.uc.widget.dialog.TextDialog;
import com.uc.widget.dialog.TitleIconType;

import java.io.File;
import java.util.List;

public final class WebWindowDialogs {
    /**
     * View ids taken in sequence from ViewHelper2 when the class loads. ID_POSITIVE names the edit
     * field of the text dialog below.
     */
    static final int ID_ALWAYS_ASK = com.uc.util.hosts.ViewHelper2.nextId();
    static final int ID_POSITIVE = com.uc.util.hosts.ViewHelper2.nextId();
    private static final int ID_NEGATIVE = com.uc.util.hosts.ViewHelper2.nextId();
    private static final int ID_NEUTRAL = com.uc.util.hosts.ViewHelper2.nextId();
    public static final int READ_MODE_BANNER_ID = com.uc.util.hosts.ViewHelper2.nextId();
    String pendingText = "";
    /**
     * Urls added by the back key and by the no button of the site dialog. It stays null until the
     * first one is added.
     */
    List blockedSites = null;
    /**
     * Cleared by those same listeners once the site dialog is answered.
     */
    boolean pendingFlag = false;
    Context context;
    /**
     * Used by the listeners to send messages and open pages.
     */
    WebWindowHost host;

    public WebWindowDialogs(Context context, WebWindowHost host) {
        this.context = context;
        this.host = host;
    }

    /**
     * Shows the orientation dialog with the radio button for the current orientation checked. -1
     * checks the first button and removes its indicator, 0 checks the second, 1 the third, and any
     * other value none. Nothing is shown if the builder made no dialog.
     */
    public final void updateRadioChoice() {
        OrientationDialogBuilder builder = new OrientationDialogBuilder(this.context);
        ScreenSensorListener listener = new ScreenSensorListener(this);
        if (builder.dialog != null) {
            builder.listener = listener;
            builder.dialog.setListener(new OrientationClickListener(builder, listener));
            switch (builder.listener.getOrientation()) {
                case -1: {
                    RadioButton button = (RadioButton) builder.dialog.window.findViewById(builder.firstButtonId);
                    button.setChecked(true);
                    button.setButtonDrawable(null);
                    break;
                }
                case 0:
                    ((RadioButton) builder.dialog.window.findViewById(builder.secondButtonId)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) builder.dialog.window.findViewById(builder.thirdButtonId)).setChecked(true);
                    break;
                default:
                    break;
            }
        }

        if (builder.dialog != null) {
            builder.dialog.show();
        }

    }

    /**
     * Shows the toggle settings dialog with its three check boxes set from the ReadModeListener's
     * state. If that state is null, the boxes keep their defaults.
     */
    public final void showCheckBoxChoice() {
        ToggleSettingsDialog settingsDialog = ToggleSettingsDialog.create(this.context);
        // Stores the listener on the dialog and keeps its state as initialState in one step,
        // before anything is shown.
        settingsDialog.initialState = (settingsDialog.listener = new ReadModeListener(this)).getState();
        ToggleSettingsState state = settingsDialog.initialState;
        if (state != null) {
            ((CheckBox) settingsDialog.dialog.findViewById(ToggleSettingsDialog.firstCheckBoxId)).setChecked(state.firstEnabled);
            ((CheckBox) settingsDialog.dialog.findViewById(ToggleSettingsDialog.secondCheckBoxId)).setChecked(state.secondEnabled);
            ((CheckBox) settingsDialog.dialog.findViewById(ToggleSettingsDialog.thirdCheckBoxId)).setChecked(state.thirdEnabled);
        }

        settingsDialog.show();
    }

    /**
     * Acts only while the current window shows the home page. An orientation value of 1 switches
     * to full screen, and any other value shows the manage done bar.
     */
    public static void applyDefaultAction() {
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        if (window != null && window.isHomePageShowing()) {
            if (1 == ViewHelper2.getOrientation()) {
                window.setFullScreen(true);
            } else {
                window.showManageDoneBar();
            }
        }

    }

    /**
     * Opens the brightness dialog backed by a SettingsBrightnessSource. Any Throwable while
     * creating or showing it is reported instead of thrown.
     */
    public final void showBrightnessTip() {
        SettingsBrightnessSource brightnessSource = new SettingsBrightnessSource(this);
        try {
            BrightnessDialog.create(this.context, brightnessSource).show();
        } catch (Throwable e) {
            ErrorReporter.reportError();
        }
    }

    /**
     * Shows a text dialog with themed title 942, message 943 and an edit field with id
     * ID_POSITIVE, with yes highlighted. EditDialogShowListener and EditDialogConfirmListener are
     * attached as its callback and listener.
     */
    public final void showMobileDataTip() {
        int type = TitleIconType.EDIT;
        ResourceManager.getInstance().getTheme();
        TextDialog textDialog = TextDialog.create(this.context, type, Theme.getString(942));
        ResourceManager.getInstance().getTheme();
        String message = Theme.getString(943);
        textDialog.setMessage(message);
        com.uc.widget.dialog.DialogWrapper builder = textDialog.addEditField(ID_POSITIVE).centerText();
        builder.window.highlightViewId = AbstractDialog.BUTTON_YES;
        builder.setCallback(new EditDialogShowListener(this));
        builder.setListener(new EditDialogConfirmListener(this));
        builder.show();
    }

    /**
     * Asks with theme string 275 and buttons 263 and 264. The answer goes to ChoiceDialogListener
     * for the page.
     */
    public final void showFirstConfirm(WebViewController page) {
        ResourceManager.getInstance().getTheme();
        AlertDialogBuilder builder = AlertDialogBuilder.create(this.context, Theme.getString(275));
        ResourceManager.getInstance().getTheme();
        String positive = Theme.getString(263);
        ResourceManager.getInstance().getTheme();
        builder.setButtons(positive, Theme.getString(264));
        builder.window.highlightViewId = AbstractDialog.BUTTON_YES;
        builder.setListener(new ChoiceDialogListener(this, page));
        builder.show();
    }

    /**
     * The same dialog with text 276, except that the answer sets the page's auto-save through
     * ConfirmChoiceCallback: yes on, no off.
     */
    public final void showSecondConfirm(WebViewController page) {
        ResourceManager.getInstance().getTheme();
        AlertDialogBuilder builder = AlertDialogBuilder.create(this.context, Theme.getString(276));
        ResourceManager.getInstance().getTheme();
        String positive = Theme.getString(263);
        ResourceManager.getInstance().getTheme();
        builder.setButtons(positive, Theme.getString(264));
        builder.window.highlightViewId = AbstractDialog.BUTTON_YES;
        builder.setListener(new ConfirmChoiceCallback(this, page));
        builder.show();
    }

    static byte getSaveType(Bundle bundle) {
        // Bundle.getByte gives 0 when the key is absent.
        return bundle.getByte("bundle_save_page_type");
    }

    static String getSaveDirectory(Bundle bundle) {
        // A return value of 1 selects the returned path. Any other value, including 0 for a
        // missing key, selects the file path.
        return bundle.getByte("bundle_filechoose_return_value") == 1?bundle.getString("bundle_filechoose_return_path"):bundle.getString("bundle_filechoose_file_path");
    }

    static String getSaveName(Bundle bundle) {
        // The filters array must be present. An empty array gives "".
        return bundle.getStringArray("bundle_filechoose_file_name_filters").length > 0 ? bundle.getStringArray("bundle_filechoose_file_name_filters")[0] : "";
    }

    /** The menu's page info: title, address, size, encoding and cached file of the page. */
    public final void showPageInfo() {
        WebWindowHost.sendPageInfoMessage(0);
    }

    /** The menu's save page: message 1061 with no request opens the save dialog. */
    public final void savePage() {
        MessageDispatcher.sendEmptyMessageDelayed(1061, 0L);
    }

    /** The menu's find in page: message 1319 turns the find mode on. */
    public final void findInPage() {
        MessageDispatcher.sendEmptyMessageDelayed(1319, 0L);
    }

    /** The settings' Page mode (1687) and Scroll mode (1059): the read mode and scroll toggles. */
    public final void showSavedPages() {
        showCheckBoxChoice();
    }

    /** Message 1329, the settings' Brightness and the first switch to the night theme: the brightness dialog. */
    public final void showOfflinePages() {
        showBrightnessTip();
    }

    /** The download folder, opened in a new window. */
    public final void openSaveFolder() {
        openFolder(com.uc.util.system.StoragePathHelper.getDownloadPath());
    }

    private void openFolder(String path) {
        if (path != null) {
            host.openPage("file://" + path);
        }
    }

    /**
     * Copies the file into the directory on a worker thread, under the same name, and toasts the
     * result: the new path, or the failure.
     */
    public final void copyFile(final String filePath, final String directory) {
        // Null arguments return at once, with no toast.
        if (filePath == null || directory == null) {
            return;
        }
        com.uc.util.assistant.ThreadManager.post(1, new Runnable() {
            @Override
            public void run() {
                File source = new File(filePath);
                File target = new File(directory, source.getName());
                // When the target resolves to the source itself, no copy is made and it counts as
                // done, so the path is still toasted.
                boolean copied = source.isFile() && target.getAbsoluteFile().equals(source.getAbsoluteFile());
                // Copying needs a regular source file and a successful ensureDirectory. Otherwise
                // copied stays false and the error toast is shown.
                if (!copied && source.isFile() && com.uc.util.system.StoragePathHelper.ensureDirectory(directory)) {
                    java.io.InputStream in = null;
                    java.io.OutputStream out = null;
                    try {
                        in = new java.io.FileInputStream(source);
                        out = new java.io.FileOutputStream(target);
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at end of stream, and the loop also stops on a
                        // zero-length read.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        // Set only after the whole loop finishes; an IOException leaves it false.
                        copied = true;
                    } catch (java.io.IOException e) {
                        ErrorReporter.report(e);
                    } finally {
                        try {
                            if (in != null) in.close();
                            if (out != null) out.close();
                        } catch (java.io.IOException ignored) {
                        }
                    }
                }
                // Carries the outcome to the main thread: the target path on success, null on
                // failure.
                final String text = copied ? target.getPath() : null;
                // Toasts are shown on the main thread, so the result goes to a Handler on the main
                // looper.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            com.uc.widget.toast.ToastManager.getInstance().show((byte) 0, text, 0);
                        } else {
                            WebWindowHost.showErrorToast();
                        }
                    }
                });
            }
        });
    }

    final FilePathCallback getImageSaveListener() {
        // A DownloadPathCallback, which starts a download of the chosen file in the current
        // window.
        return new DownloadPathCallback(this);
    }

    final FilePathCallback getPageSaveListener() {
        // A DefaultPathCallback, which saves the current page to the chosen path.
        return new DefaultPathCallback(this);
    }

    final SavePageCallback getSaveAsListener() {
        // A FileChooseCallback, which registers a request and saves the page by type.
        return new FileChooseCallback(this);
    }

    public final void onSyncResult(IGenenalSyncResult result) {
        showSyncDialog(result);
    }

    /**
     * Attaches three listeners that share one result. The button listener resets it to -1 for
     * button 9508093. The click interceptor sets it from the chosen option and wakes the waiter.
     * The dismiss listener wakes the waiter if the result is still -1. Each step is skipped when
     * WifiSafeDialog made no dialog.
     */
    public final void showSyncDialog(IGenenalSyncResult result) {
        WifiSafeDialog wifiDialog = new WifiSafeDialog(this.context);
        SyncResultDismissCallback buttonListener = new SyncResultDismissCallback(this, result);
        if (wifiDialog.dialog != null) {
            wifiDialog.dialog.eventListener = buttonListener;
        }

        SyncDismissListener dismissListener = new SyncDismissListener(this, result);
        if (wifiDialog.dialog != null) {
            wifiDialog.dialog.setOnDismissListener(dismissListener);
        }

        ProxySecurityCallback keyCodeFilter = new ProxySecurityCallback(this, result, wifiDialog);
        if (wifiDialog.dialog != null) {
            wifiDialog.dialog.clickInterceptor = keyCodeFilter;
        }

        if (wifiDialog.dialog != null) {
            wifiDialog.dialog.show();
        }

    }

    /**
     * Opens a path dialog titled with theme string 638 and filled with the file's name, the
     * directory and the source path. FileDownloadCallback handles the choice.
     */
    public final void showDownloadDialog(String path, String directory) {
        File file = new File(path);
        ResourceManager.getInstance().getTheme();
        String title = Theme.getString(638);
        FilePathDialog pathDialog = new FilePathDialog(this.context, title).setDefaults(file.getName(), directory, path);
        pathDialog.callback = new FileDownloadCallback(this);
        pathDialog.show();
    }

    /**
     * Builds a dialog without showing it: themed title 2595, a title icon, an AddToDesktopView for
     * textId and iconName, and buttons 538 and 2594 with yes highlighted. Callers add listeners
     * and show it.
     */
    final AlertDialogBuilder buildIconDialog(int textId, String iconName) {
        ResourceManager.getInstance().getTheme();
        AlertDialogBuilder builder = AlertDialogBuilder.create(this.context);
        builder.setTitle(Theme.getString(2595));
        builder.setTitleIcon("dialog_title_new_icon.png");
        builder.setContentView(new AddToDesktopView(this.context, textId, iconName));
        builder.setButtons(Theme.getString(538), Theme.getString(2594));
        builder.window.highlightViewId = AbstractDialog.BUTTON_YES;
        return builder;
    }

    /**
     * Shows the icon dialog for text 2598. FacebookShortcutCallback handles the buttons, and
     * DismissOnBackListener is set as the click listener.
     */
    public final void guideAddFacebookToHomescreen() {
        AlertDialogBuilder builder = this.buildIconDialog(2598, "facebook_add_to_desktop.png");
        builder.setListener(new FacebookShortcutCallback(this));
        builder.setClickListener(new DismissOnBackListener(this));

        builder.show();
    }
}
