/*
 * Window hosting the LoginView form. It forwards the form's AccountSyncListener events to
 * callback, fills the form with stored credentials, shows or hides its hint, and re-themes it.
 * Touching the title bar or toolbar dismisses the hint, and the first completed touch hides the
 * form's new-feature marker. createSeparator must have created loginForm before setLoginInfo or
 * the hint methods have any effect.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.account.ThirdPartyAccount;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

final class LoginWindow extends TitleToolbarWindow implements AccountSyncListener {
    AccountDataActionListener callback;
    LoginView loginForm;

    public LoginWindow(Context context, MenuPanelCallback menuPanelCallback) {
        super(context, menuPanelCallback);
        setWindowFlag(false);
        ThemeManager.getInstance().getTheme();
        super.setTitle(ThemeResources.getString(47));
    }

    @Override
    public final View createSeparator() {
        // The form is created once and reused. The window registers as its listener so that form
        // events reach the forwarding methods below.
        if (loginForm == null) {
            loginForm = new LoginView(mContext);
            loginForm.listener = this;
        }
        contentView.addView(loginForm, createSeparatorLayoutParams());
        return loginForm;
    }

    /**
     * Each forwarding method maps one form event to one callback method and does nothing while
     * callback is null: start goes to onItemEdit, result to onActionResult, finish to
     * onItemDelete, record to onRecordAction, and error to onItemMove.
     */
    @Override
    public final void onSyncStart() {
        if (callback != null) {
            callback.onItemEdit();
        }
    }

    @Override
    public final void onSyncResult(String userName, String password, boolean remember) {
        if (callback != null) {
            callback.onActionResult(userName, password, remember);
        }
    }

    @Override
    public final void onSyncFinish() {
        if (callback != null) {
            callback.onItemDelete();
        }
    }

    @Override
    public final void onSyncRecord(int index, ThirdPartyAccount thirdPartyAccount) {
        if (callback != null) {
            callback.onRecordAction(index, thirdPartyAccount);
        }
    }

    @Override
    public final void onSyncError() {
        if (callback != null) {
            callback.onItemMove();
        }
    }

    /**
     * No user name clears both fields and checks remember. A name without a password fills the
     * name, clears the password and unchecks remember. Both values fill both fields and check
     * remember, and only this case sets textChanged to false. Exceptions from the form are
     * reported and otherwise ignored.
     */
    public final void setLoginInfo(String userName, String password) {
        if (loginForm != null) {
            LoginView loginView = loginForm;
            try {
                if (StringUtils2.isEmpty(userName)) {
                    loginView.pwEdit.clearFocus();
                    loginView.uidEdit.setText("");
                    loginView.pwEdit.setText("");
                    loginView.textChanged = true;
                    loginView.rememberCheck.setChecked(true);
                } else if (!StringUtils2.isEmpty(userName) && StringUtils2.isEmpty(password)) {
                    loginView.pwEdit.clearFocus();
                    loginView.uidEdit.setText(userName);
                    loginView.pwEdit.setText("");
                    loginView.textChanged = true;
                    loginView.rememberCheck.setChecked(false);
                } else {
                    loginView.pwEdit.clearFocus();
                    loginView.uidEdit.setText(userName);
                    loginView.pwEdit.setText(password);
                    loginView.textChanged = false;
                    loginView.rememberCheck.setChecked(true);
                }
            } catch (Exception e) {
                ErrorReporter.reportException();
            }
        }
    }

    /**
     * Passes true and the text to show the hint; setHintVisible passes false and no text.
     */
    public final void setHintText(String text, boolean flag) {
        if (loginForm != null) {
            loginForm.showError(true, flag, text);
        }
    }

    public final void setHintVisible(boolean flag) {
        if (loginForm != null) {
            loginForm.showError(false, flag, null);
        }
    }

    @Override
    public final void onThemeChanged() {
        // Besides the form itself, each third-party login icon has its drawable re-transformed by
        // the current theme and its scaling set to FIT_CENTER.
        if (loginForm != null) {
            LoginView loginView = loginForm;
            loginView.applyTheme();
            if (loginView.thirdParty != null) {
                ThirdPartyLoginBar thirdPartyLoginBar = loginView.thirdParty;
                if (thirdPartyLoginBar.itemViews != null && thirdPartyLoginBar.itemViews.size() > 0) {
                    for (int i = 0; i < thirdPartyLoginBar.itemViews.size(); i++) {
                        ThemeManager.getInstance().getTheme().transformDrawable(((ImageView) thirdPartyLoginBar.itemViews.get(i)).getDrawable());
                        ((ImageView) thirdPartyLoginBar.itemViews.get(i)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
            }
        }
        super.onThemeChanged();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean dispatchTouchEvent;
        // Without a title bar or toolbar, the event is dispatched unchanged.
        if (titleBarView == null || getToolbar2() == null) {
            dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        } else {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Adding the scroll offset converts the touch point into the coordinate space used
                // by the children's hit rectangles.
                int scrollX = x + getScrollX();
                int scrollY = y + getScrollY();
                Rect rect = new Rect();
                // A touch on the title bar or the toolbar dismisses the hint
                titleBarView.getHitRect(rect);
                if (rect.contains(scrollX, scrollY)) {
                    // onSyncError forwards to callback.onItemMove before the hint is hidden.
                    onSyncError();
                    setHintVisible(false);
                } else {
                    getToolbar2().getHitRect(rect);
                    if (rect.contains(scrollX, scrollY)) {
                        onSyncError();
                        setHintVisible(false);
                    }
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && !SettingFlags.getFlag("a46f633f988f28696df0c0fcce62b8ae")) {
                SettingFlags.setFlag("a46f633f988f28696df0c0fcce62b8ae", true);
                LoginView loginView = loginForm;
                if (loginView.newFeatureCorner != null) {
                    loginView.newFeatureCorner.setVisibility(View.GONE);
                }
            }
            // The event is always dispatched afterwards, so dismissing the hint does not consume
            // the touch.
            dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        }
        return dispatchTouchEvent;
    }
}
