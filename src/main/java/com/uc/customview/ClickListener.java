/*
 * Callback that receives the BaseView that was clicked.
 */
package com.uc.customview;

public interface ClickListener {
    void onClick(BaseView baseView);
}
