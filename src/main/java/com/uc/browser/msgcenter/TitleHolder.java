/*
 * Tag object on header rows holding the label to relabel on reuse; a null label means the header
 * shows no text.
 */
package com.uc.browser.msgcenter;

import android.widget.TextView;

/**
 * 用来保存Header的视图信息。
 */
final class TitleHolder {
    /**
     * 当前所在的adapter。
     */
    final ManagementAdapter adapter;
    
    /**
     * title的显示，值为null则表示该title不要显示。
     */
    TextView titleView;
    
    TitleHolder(final ManagementAdapter aAdapter) {
        super();
        adapter = aAdapter;
    }
}
