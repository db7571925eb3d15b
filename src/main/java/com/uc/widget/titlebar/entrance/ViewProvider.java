package com.uc.widget.titlebar.entrance;

import android.view.View;

/**
 * 视图提供器。
 *
 */
public interface ViewProvider {

    /**
     * 获取要绑定的视图对象。
     *
     * @return 视图对象
     */
    View getView();
}
