/*
 * Header view, its adapter data and selectability, passed to ListView.addHeaderView.
 */
package com.uc.util.view;

import android.view.View;

public final class HeaderEntry {
    Object data;
    boolean selected;
    View view;
}
