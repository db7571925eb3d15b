/*
 * Shows the input enhancer panel while the soft keyboard appears to be open, and carries out the
 * panel's actions on the focused editor. A GlobalLayoutWatcher on the decor view and active-state
 * notifications both feed adjustForKeyboard, which compares the visible window height with
 * DeviceInfo.sizeB to show or hide the panel. Pasted text, web cursor results and panel resets
 * arrive as dispatcher messages in handleMessage. The panel dialog in helper is created lazily,
 * and several methods dereference it, so they expect it to exist already.
 */
package com.uc.widget.inputenhance;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.ModelListener;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;
import com.uc.widget.EditText;
import com.uc.widget.dialog.ActivityHolder;
import com.uc.widget.titlebar.SearchInputView;

/**
 * Main class of the input enhancer.
 *
 */
public final class InputEnhancer extends ModelListener implements
        InputEnhanceController {

    private GlobalLayoutWatcher layoutWatcher;

    /**
     * Text from message 1109, held until WaitForViewTask pastes it.
     */
    String pendingText;

    /**
     * True while a web cursor move is outstanding, so further moves are ignored. Message 1068 and
     * showing the panel both clear it.
     */
    private boolean busy;

    InputEnhanceDialog helper;

    public InputEnhancer() {
        // mContext must be an Activity; the layout watcher is installed only if it has a window.
        Window wnd = ((Activity) mContext).getWindow();
        if (wnd != null) {
            layoutWatcher = new GlobalLayoutWatcher(this);
            wnd.getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutWatcher);
        }
        NotificationCenter.getInstance().register(this,
                NotificationCenter.NOTIFY_ACTIVE_STATE_CHANGED);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1109) {
            if (msg.obj != null) {
                pendingText = msg.obj.toString();
                // The paste is left to WaitForViewTask, which polls for a focused view before
                // pasting pendingText.
                final WaitForViewTask waitViewTask = new WaitForViewTask(this);
                waitViewTask.execute();
            }
        } else if (msg.what == 1104) {
            switch (msg.arg1) {
                case 1109:
                default:
                    break;
            }
        } else if (msg.what == 1068) {
            if (helper == null) {
                helper = new InputEnhanceDialog(mContext, this);
            }
            // The web view's reply ends the outstanding move. On success, hasPrevious and hasNext
            // go to the panel's webViewHandler.
            busy = false;
            if (msg.obj != null) {
                WebChromeClient.MoveCursorToTextInputResult r = 
                    (WebChromeClient.MoveCursorToTextInputResult) msg.obj;
                if (r.succeeded) {
                    helper.webViewHandler.moveCursor(r.hasPrevious, r.hasNext);
                }
            }
        } else if (msg.what == 1069) {
            // Zeroing lastHeight while hiding the panel means the next layout pass with a non-zero
            // visible height counts as a change and runs adjustForKeyboard(true) again.
            layoutWatcher.lastHeight = 0;
            layoutWatcher.owner.adjustForKeyboard(false);
        }
    }

    public final Object handleMessageSync(Message msg) {
        if (msg.what == 1070) {
        }
        return null;
    }

    private static void moveSelection(boolean back) {
        // Acts only when the focused view is the app's EditText; any other focus target is
        // ignored.
        View v = ((Activity) mContext).getCurrentFocus();
        if (v instanceof EditText) {
            final EditText e = (EditText) v;
            if (e.getText() == null) {
                return;
            }

            final int len = e.getText().length();
            final int s = e.getSelectionStart();
            final int d = e.getSelectionEnd();
            // A non-empty selection collapses to its start or end; otherwise the caret moves
            // one character and stays within 0 to len.
            if (s >= 0 && d > s) {
                e.setSelection(back ? s : d);
            } else {
                // Example: in "hello", a selection from 1 to 3 collapses to 1 going back and to 3
                // going forward. A caret at 0 going back, or at 5 going forward, stays where it
                // is.
                if (back) {
                    if (s > 0) {
                        e.setSelection(s - 1);
                    } else {
                        e.setSelection(s);
                    }
                } else {
                    if (d < len) {
                        e.setSelection(d + 1);
                    } else if (d == len) {
                        e.setSelection(d);
                    }
                }
            }
        }
    }

    private final void moveWebCursor(boolean forward) {
        View v = ((Activity) mContext).getCurrentFocus();
        // Asks the focused web view to move, with 1 for forward and -1 for backward. busy blocks a
        // second request until message 1068 reports the result.
        if (v instanceof IWebViewU3 && !busy) {
            busy = true;
            if (forward) {
                ((IWebViewU3) v).moveCursorToTextInput(1);
            } else {
                ((IWebViewU3) v).moveCursorToTextInput(-1);
            }
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ACTIVE_STATE_CHANGED) {
            // Going inactive passes false and hides the panel; becoming active re-evaluates the
            // keyboard state.
            adjustForKeyboard(((Boolean) event.data).booleanValue());
        }
    }
    
    final void adjustForKeyboard(boolean show) {
        int actualHeight = getVisibleHeight();
        // The panel path needs a show request, DeviceInfo.sizeA below sizeB, and a visible height
        // under 80% of sizeB. Example: sizeB 1280 sets the threshold at 1024, so a visible height
        // of 700 qualifies and 1100 does not.
        if (show && DeviceInfo.sizeA < DeviceInfo.sizeB && actualHeight < DeviceInfo.sizeB * 0.8) {
            // Where SystemUtil.needsWindowResetOnInput holds, the window is restored and set to
            // mode 4 instead of showing the panel.
            if (SystemUtil.needsWindowResetOnInput()) {
                mWindowMgr.restoreWindow();
                mWindowMgr.setWindowMode(4);
            } else if (SettingModel.getBooleanValueByKey(
                    "EnableInputEnhance", false)) {
                StatsModel.addCustomStats("wei_15");
                // The panel is skipped while the current window is a SearchInputView. Clearing
                // busy lets web cursor moves work again once the panel opens.
                if (!(mWindowMgr.getCurrentWindow() instanceof SearchInputView)) {
                    if (helper == null) {
                        helper = new InputEnhanceDialog(mContext, this);
                    }
                    StatsModel.addCustomStats("ym_urlbox_13");
                    helper.setPanelShown(true);
                    StatsModel.addCustomStats("wei_18");
                    busy = false;
                }
            } else {
                StatsModel.addCustomStats("wei_16");
            }
        } else {
            // If any condition fails, an existing panel is hidden; nothing is created just to hide
            // it.
            if (helper != null) {
                helper.setPanelShown(false);
            }
        }
    }

    /**
     * Height of the decor view's visible display frame. With no window or decor view the Rect
     * stays empty and the result is 0.
     */
    static int getVisibleHeight() {
        final Rect r = new Rect();
        final Window wnd = ((Activity) mContext).getWindow();
        if (wnd != null) {
            final View v = wnd.getDecorView();
            if (v != null) {
                v.getWindowVisibleDisplayFrame(r);
            }
        }
        
        return r.height();
    }

    /**
     * Wide means DeviceInfo.sizeB is at least 480.
     */
    public static final boolean isWideScreen() {
        final int WIDE_SCREEN_WIDTH = 480;
        return DeviceInfo.sizeB >= WIDE_SCREEN_WIDTH;
    }

    @Override
    public final void reportKeyboardOffset() {
        // Sends DeviceInfo.sizeB minus the panel root's on-screen top: sizeB 1280 and a top at 900
        // send 380. With no root view, loc stays {0,0} and the full sizeB is sent. helper must
        // already exist.
        int[] loc = new int[2];
        View v =  helper.rootView;
        if (v != null) {
            v.getLocationOnScreen(loc);
        }
        Message msg = new Message();
        msg.what = 1103;
        msg.arg1 = 1109;
        msg.arg2 = DeviceInfo.sizeB - loc[1];
        MessageDispatcher.sendDelayed(msg, 0L);
    }

    @Override
    public final void moveCursorLeft() {
        moveSelection(true);
    }

    @Override
    public final void moveCursorRight() {
        moveSelection(false);
    }

    @Override
    public final void moveWebCursorForward() {
        moveWebCursor(true);
    }

    @Override
    public final void moveWebCursorBackward() {
        moveWebCursor(false);

    }

    @Override
    public final void requestEditorContent(View view) {
        // A web view is asked for its editor content. An EditText gets an ActivityHolder dialog
        // preloaded with its text, and EditTextCallback writes the confirmed value back.
        // Exceptions are reported, not thrown.
        try {
            if (view instanceof IWebViewU3) {
                ((IWebViewU3) view).notifyGetEditorContent();
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                String text = editText.getText().toString();
                ActivityHolder dialogActivity = new ActivityHolder(mContext, false, text);
                dialogActivity.listener = new EditTextCallback(this, editText);
                dialogActivity.show();
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    @Override
    public final void pasteText(String text) {
        try {
            // helper must exist; a null helper, like any other exception here, ends in
            // ErrorReporter.report.
            View view = helper.getFocusedView();
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                String existText = editText.getText().toString();
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                // existText is the text before the selection only when the selection is non-empty
                // and starts after index 0; otherwise it is the whole field.
                if (start > 0 && end > start) {
                    existText = existText.substring(0, start);
                }
                // Avoids a doubled dot: with "abc." ending the checked text, pasting ".com"
                // inserts "com" and gives "abc.com".
                if (existText != null 
                    && existText.endsWith(".")
                    && text != null 
                    && text.startsWith(".")) {
                    text = text.substring(1);
                }
                // The selection is replaced by the text and then collapsed to its end, so the
                // caret follows the inserted text.
                editText.getEditableText().replace(start, end,
                        text);
                editText.setSelection(editText.getSelectionEnd(), editText
                        .getSelectionEnd());
            } else if (view instanceof android.widget.EditText) {
                // Same steps for a platform EditText that the first branch did not match.
                android.widget.EditText editText = (android.widget.EditText) view;
                String existText = editText.getText().toString();
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                if (start > 0 && end > start) {
                    existText = existText.substring(0, start);
                }
                if (existText != null 
                    && existText.endsWith(".")
                    && text != null 
                    && text.startsWith(".")) {
                    text = text.substring(1);
                }
                editText.getEditableText().replace(start, end,
                        text);
                editText.setSelection(editText.getSelectionEnd(), editText
                        .getSelectionEnd());
            } else if (view instanceof IWebViewU3) {
                ((IWebViewU3) view).paste(text);
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    @Override
    public final void setInputEnhanceHeight(int height) {
        try {
            // Only a focused web view receives the panel height; any other view leaves it unused.
            View view =  helper.getFocusedView();
            if (view instanceof IWebViewU3) {
                ((IWebViewU3) view).setInputEnhanceControllerHeight(height);
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }
}
