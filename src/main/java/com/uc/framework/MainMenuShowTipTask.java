/*
 * Runs 200 ms after the main menu is shown. While the first-show flag is unset and the tab widget
 * exists, it scrolls back to page 0 over 1200 ms and sets the flag, so it runs only once.
 */
package com.uc.framework;

import com.MelvaLor.model.SettingFlags;

/**
 * {@link com.uc.framework.MainMenuPanel} 首次展示时的动画任务。
 *
 * @see {@link com.uc.framework.MainMenuPanel#onShown()}
 */
final class MainMenuShowTipTask implements Runnable {
    final MainMenuPanel mainMenu;

    MainMenuShowTipTask(MainMenuPanel mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public final void run() {
        if ( !SettingFlags.getFlag("972827EAC4DAB9F21DB18D60E9733CCD") && mainMenu.tabWidget != null) {
            // 以较慢的速度滚动回第一页，之后不再播放
            mainMenu.tabWidget.setScrollDuration(1200);

            // Afterwards MainMenuPanel.onTabChanging resets the duration to 450 ms.
            mainMenu.selectTab(0, true);
            
            SettingFlags.setFlag("972827EAC4DAB9F21DB18D60E9733CCD", true);
            
        }
    } 
}
