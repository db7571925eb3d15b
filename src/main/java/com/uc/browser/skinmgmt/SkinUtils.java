/*
 * Static helpers for the skin screens. They classify a CropMarker, which must be a SkinInfo or a
 * SkinItem, as built-in, unset or current. They also compute thumbnail sizes from screen size and
 * spacing dimensions, and convert between ThemeInfo and SkinItem. Any other type goes to
 * UCAssert.fail and yields false; this includes null, except in isCurrentSkin, which returns false
 * for null first.
 */
package com.uc.browser.skinmgmt;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.theme.ThemeInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.UCAssert;
import com.uc.util.device.DeviceInfo;
import com.uc.util.resource.ResourceHelper;
import com.uc.util.text.StringUtils2;

public final class SkinUtils {

    /**
     * A SkinInfo counts as built-in only with an empty, non-null dirPath; a SkinItem uses its
     * builtIn flag. Any other type goes to UCAssert.fail, then false.
     */
    public static boolean isBuiltinSkin(CropMarker info) {
        if (info instanceof SkinInfo) {
            SkinInfo skinInfo = (SkinInfo) info;
            return skinInfo.dirPath != null && skinInfo.dirPath.length() == 0;
        }
        if (info instanceof SkinItem) {
            return ((SkinItem) info).builtIn;
        }
        UCAssert.fail();
        return false;
    }

    /**
     * A SkinInfo is unset when its fileName is null; a SkinItem is unset when its hidden flag is
     * set.
     */
    public static boolean isUnsetSkin(CropMarker info) {
        if (info instanceof SkinInfo) {
            return ((SkinInfo) info).fileName == null;
        }
        if (info instanceof SkinItem) {
            return ((SkinItem) info).hidden;
        }
        UCAssert.fail();
        return false;
    }

    /**
     * Fits three columns with four gaps: with DeviceInfo.getMinSize() at 1080 and spacing 20,
     * width is (1080-80)/3 = 333 and height is (int)(333*1.6695652) = 555.
     */
    public static int[] getWallpaperItemSize() {
        int spaceWidth = (int) ResourceHelper.getDimension(R.dimen.wallpaper_list_item_space_in_portrait);
        int[] widthArr = new int[2];
        widthArr[0] = (DeviceInfo.getMinSize() - (spaceWidth * 4)) / 3;
        widthArr[1] = (int) (((float) widthArr[0]) * 1.6695652f);
        return widthArr;
    }

    /**
     * Fits two columns with three gaps: with 1080 and spacing 20, width is (1080-60)/2 = 510 and
     * height is (int)(510*0.61538464) = 313. SkinItemImageView and SkinItemListView size their
     * bitmaps and cells from this.
     */
    public static int[] getSkinItemSize() {
        int spaceWidth = (int) ResourceHelper.getDimension(R.dimen.skin_list_item_space_in_portrait);
        int wallpaperWidth = (DeviceInfo.getMinSize() - (spaceWidth * 3)) / 2;
        return new int[]{wallpaperWidth, (int) (((float) wallpaperWidth) * 0.61538464f)};
    }

    public static boolean isCurrentSkin(CropMarker info) {
        if (info == null) {
            return false;
        }
        if (info instanceof SkinInfo) {
            SkinInfo skinInfo = (SkinInfo) info;
            String customSkinBg = SettingModel.getValueByKey("CurrentCustomSkinBg");
            if (StringUtils2.isEmpty(customSkinBg)) {
                return false;
            }
            // An empty setting has already returned false. A built-in SkinInfo matches on fileName
            // alone; any other matches on dirPath concatenated with fileName, so dirPath "skins/"
            // and fileName "a.jpg" match a stored "skins/a.jpg".
            return isBuiltinSkin(skinInfo) ? customSkinBg.equals(skinInfo.fileName) : customSkinBg.equals(skinInfo.dirPath + skinInfo.fileName);
        } else if (!(info instanceof SkinItem)) {
            UCAssert.fail();
            return false;
        } else {
            SkinItem skinItem = (SkinItem) info;
            // A SkinItem is current when its path equals the active theme's path.
            ThemeInfo theme = ThemeManager.getInstance().getTheme().getThemeInfo();
            UCAssert.mustNotNull(theme);
            UCAssert.mustNotNull(theme.path);
            UCAssert.mustNotNull(skinItem.path);
            return skinItem.path.equals(theme.path);
        }
    }

    /**
     * fromSkinInfo and toSkinInfo copy the same fifteen fields in opposite directions and map null
     * to null; a field added to either type must be copied in both to survive a round trip.
     */
    public static SkinItem fromSkinInfo(ThemeInfo themeInfo) {
        if (themeInfo == null) {
            return null;
        }
        SkinItem skinItem = new SkinItem();
        skinItem.sortOrder = themeInfo.sortOrder;
        skinItem.version = themeInfo.version;
        skinItem.description = themeInfo.description;
        skinItem.previewUrl = themeInfo.previewUrl;
        skinItem.enabled = themeInfo.enabled;
        skinItem.favorite = themeInfo.favorite;
        skinItem.selected = themeInfo.selected;
        skinItem.builtIn = themeInfo.builtIn;
        skinItem.hidden = themeInfo.hidden;
        skinItem.fileSize = themeInfo.fileSize;
        skinItem.author = themeInfo.author;
        skinItem.path = themeInfo.path;
        skinItem.installTime = themeInfo.installTime;
        skinItem.icon = themeInfo.icon;
        skinItem.name = themeInfo.name;
        return skinItem;
    }

    public static ThemeInfo toSkinInfo(SkinItem skinItem) {
        if (skinItem == null) {
            return null;
        }
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.sortOrder = skinItem.sortOrder;
        themeInfo.version = skinItem.version;
        themeInfo.description = skinItem.description;
        themeInfo.previewUrl = skinItem.previewUrl;
        themeInfo.enabled = skinItem.enabled;
        themeInfo.favorite = skinItem.favorite;
        themeInfo.selected = skinItem.selected;
        themeInfo.builtIn = skinItem.builtIn;
        themeInfo.hidden = skinItem.hidden;
        themeInfo.fileSize = skinItem.fileSize;
        themeInfo.author = skinItem.author;
        themeInfo.path = skinItem.path;
        themeInfo.installTime = skinItem.installTime;
        themeInfo.icon = skinItem.icon;
        themeInfo.name = skinItem.name;
        return themeInfo;
    }
}
