/*
 * Click handler for the agree button: the first click marks the window agreed and records the
 * agreement with the checkbox state, and later clicks do nothing because window.agreed is already
 * set.
 */
package com.uc.browser.license;

import android.view.View;

import com.uc.widget.CheckBox;

final class AgreeClickListener implements View.OnClickListener {
    final LicensePrivacyWindow window;
    final CheckBox checkBox;
    
    AgreeClickListener(LicensePrivacyWindow window, CheckBox checkBox) {
        this.window = window;
        this.checkBox = checkBox;
    }

    /**
     * 用户同意使用协议以及隐私声明
     * 
     * @param src 点击按钮视图
     */
    @Override
    public final void onClick(View src) {
        if (!window.agreed) {
            window.agreed = true;
            LicenseWindow.recordAgreement(checkBox.isChecked());
        }
    }
}
