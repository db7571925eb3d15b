/*
 * Defines the controller behind the skin management UI. The view and its helper classes call it to
 * show, select, unselect, delete and apply local and remote skins, and to query the editing state.
 * It extends MainMenuCallback, and SkinManagerView passes the same object to its superclass
 * constructor.
 */
package com.uc.browser.skinmgmt;

import com.uc.framework.MainMenuCallback;
import com.uc.framework.theme.ThemeInfo;

public interface SkinController extends MainMenuCallback {
    void showRemoteSkins();
    
    void applySkin(String skinName, String skinPath);

    /**
     * Returns whether the selection was accepted. SkinManagerView.markSelected refreshes the
     * remote grid only on true.
     */
    boolean selectRemoteSkin(SkinInfo selectedSkin);

    boolean selectLocalSkin(ThemeInfo selectedSkin);

    /**
     * SkinManagerView.onClick passes the clicked icon's items and goes on only on true, then casts
     * items[0] to String.
     */
    boolean canApplySkin(Object[] items);
    
    /**
     * 删除某一远程皮肤
     */
    void deleteRemoteSkin(SkinInfo skinInfo);

    /**
     * 删除某一本地皮肤
     */
    void deleteLocalSkin(ThemeInfo skinInfo);

    void showLocalSkins();
    
    void unselectRemoteSkin(SkinInfo skinInfo);

    void unselectLocalSkin(ThemeInfo info);

    void selectAllRemote();
    
    /**
     * 修改当前的本地皮肤
     */
    public void setCurrentLocalSkin(ThemeInfo info);

    void selectAllLocal();
    
    /**
     * 获取壁纸选择页面是否处于编辑模式.
     */
    boolean isEditing();
}
