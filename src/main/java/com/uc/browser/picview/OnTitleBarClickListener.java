/*
 * Callback that PicViewTitleBar calls with its return icon when that icon is clicked.
 */
package com.uc.browser.picview;

import android.view.View;

public interface OnTitleBarClickListener {
    void onReturnClick(View aView);
}
