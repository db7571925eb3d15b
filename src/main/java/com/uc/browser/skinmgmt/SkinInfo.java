/*
 * Holds the metadata of one wallpaper entry and moves it to and from JSON. toJson writes the
 * fields under fixed upper-case keys plus a FUNCTION_TYPE marker. fromJson reads those keys back
 * as strings and parses ADD_TIME and LEVEL, using 0 for anything missing or unparsable. compareTo
 * orders by level, then by addTime, while equals and hashCode cover all ten stored fields.
 */
package com.uc.browser.skinmgmt;

import com.uc.util.assistant.UCAssert;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinInfo implements CropMarker, Comparable {
    /**
     * Stays 0.0 when ADD_TIME is absent or unparsable; compareTo treats 0.0 as unknown.
     */
    private double addTime;
    public String dirPath;
    public String fileName;
    public String logoFileName;
    String fileSize;
    String iniFileName;
    /**
     * 0 means unset; setLevel stores 0 for any text that is not an integer.
     */
    private int level;
    String name;
    String md5;
    /**
     * Takes part in equals and hashCode but is neither written by toJson nor read by fromJson, so
     * it is null after a round trip.
     */
    String category;

    /**
     * obj must be a SkinInfo, or the cast throws ClassCastException. When both levels are non-zero
     * their difference decides (3 vs 1 gives 2). Otherwise, if either addTime is 0.0 the result is
     * 0. If both are set, the difference is truncated to int, so 1.5 vs 1.2 gives (int)0.3 = 0 and
     * counts as equal.
     */
    public int compareTo(Object obj) {
        SkinInfo skinInfo = (SkinInfo) obj;
        if (this.level != 0 && skinInfo.level != 0) {
            return this.level - skinInfo.level;
        }
        if (this.addTime == 0.0d || skinInfo.addTime == 0.0d) {
            return 0;
        }
        return (int) (this.addTime - skinInfo.addTime);
    }

    /**
     * Mixes the same ten fields that equals compares, with each null String counting as 0, so
     * objects equal under equals get equal hash codes.
     */
    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.addTime);
        int result = ((this.dirPath == null ? 0 : this.dirPath.hashCode()) + (((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) + 31) * 31) * 31;
        result = ((this.category == null ? 0 : this.category.hashCode()) + result) * 31;
        result = ((this.md5 == null ? 0 : this.md5.hashCode()) + result) * 31;
        result = ((this.fileSize == null ? 0 : this.fileSize.hashCode()) + result) * 31;
        result = (((this.iniFileName == null ? 0 : this.iniFileName.hashCode()) + result) * 31 + this.level) * 31;
        result = ((this.logoFileName == null ? 0 : this.logoFileName.hashCode()) + result) * 31;
        return ((this.fileName == null ? 0 : this.fileName.hashCode()) + result) * 31 + (this.name != null ? this.name.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SkinInfo skinInfo = (SkinInfo) obj;
        // addTime is compared by bit pattern, as in hashCode, so NaN equals NaN while 0.0 differs
        // from -0.0.
        if (Double.doubleToLongBits(this.addTime) != Double.doubleToLongBits(skinInfo.addTime)) {
            return false;
        }
        if (this.dirPath == null) {
            if (skinInfo.dirPath != null) {
                return false;
            }
        } else if (!this.dirPath.equals(skinInfo.dirPath)) {
            return false;
        }
        if (this.category == null) {
            if (skinInfo.category != null) {
                return false;
            }
        } else if (!this.category.equals(skinInfo.category)) {
            return false;
        }
        if (this.md5 == null) {
            if (skinInfo.md5 != null) {
                return false;
            }
        } else if (!this.md5.equals(skinInfo.md5)) {
            return false;
        }
        if (this.fileSize == null) {
            if (skinInfo.fileSize != null) {
                return false;
            }
        } else if (!this.fileSize.equals(skinInfo.fileSize)) {
            return false;
        }
        if (this.iniFileName == null) {
            if (skinInfo.iniFileName != null) {
                return false;
            }
        } else if (!this.iniFileName.equals(skinInfo.iniFileName)) {
            return false;
        }
        if (this.level != skinInfo.level) {
            return false;
        }
        if (this.logoFileName == null) {
            if (skinInfo.logoFileName != null) {
                return false;
            }
        } else if (!this.logoFileName.equals(skinInfo.logoFileName)) {
            return false;
        }
        if (this.fileName == null) {
            if (skinInfo.fileName != null) {
                return false;
            }
        } else if (!this.fileName.equals(skinInfo.fileName)) {
            return false;
        }
        return this.name == null ? skinInfo.name == null : this.name.equals(skinInfo.name);
    }

    /**
     * A null or non-numeric string such as "3a" makes Integer.valueOf throw NumberFormatException,
     * which leaves level at 0.
     */
    public final void setLevel(String str) {
        try {
            this.level = Integer.valueOf(str).intValue();
        } catch (NumberFormatException e) {
            this.level = 0;
        }
    }

    /**
     * Returns null, after UCAssert.fail, if any put throws JSONException; for the double addTime
     * that happens when it is NaN or infinite. With org.json, a null value passed to put removes
     * the key, so null fields are left out of the text.
     */
    public final String toJson() {
        String str;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("FUNCTION_TYPE", "Wallpaper");
            jSONObject.put("DIR_PATH", this.dirPath);
            jSONObject.put("INI_FILE_NAME", this.iniFileName);
            jSONObject.put("WALLPAPER_NAME", this.name);
            jSONObject.put("WALLPAPER_FILE_NAME", this.fileName);
            jSONObject.put("LOGO_FILE_NAME", this.logoFileName);
            jSONObject.put("FILE_MD5", this.md5);
            jSONObject.put("FILE_SIZE", this.fileSize);
            jSONObject.put("ADD_TIME", this.addTime);
            jSONObject.put("LEVEL", this.level);
            str = jSONObject.toString();
        } catch (JSONException e) {
            UCAssert.fail(e.getMessage());
            str = null;
        }
        return str;
    }

    /**
     * Returns null when the object is null or the key is absent; otherwise returns getString's
     * string form of the value.
     */
    private static String getStringOrNull(JSONObject jSONObject, String str) {
        String value = null;
        if (jSONObject != null) {
            try {
                value = jSONObject.getString(str);
            } catch (JSONException e) {
                // missing key: value stays null
            }
        }
        return value;
    }

    /**
     * Builds a SkinInfo from the keys that toJson writes; a null object yields all strings null
     * and addTime and level 0.
     */
    public static SkinInfo fromJson(JSONObject jSONObject) {
        SkinInfo skinInfo = new SkinInfo();
        skinInfo.dirPath = getStringOrNull(jSONObject, "DIR_PATH");
        skinInfo.iniFileName = getStringOrNull(jSONObject, "INI_FILE_NAME");
        skinInfo.name = getStringOrNull(jSONObject, "WALLPAPER_NAME");
        skinInfo.fileName = getStringOrNull(jSONObject, "WALLPAPER_FILE_NAME");
        skinInfo.logoFileName = getStringOrNull(jSONObject, "LOGO_FILE_NAME");
        skinInfo.md5 = getStringOrNull(jSONObject, "FILE_MD5");
        skinInfo.fileSize = getStringOrNull(jSONObject, "FILE_SIZE");
        String stringOrNull = getStringOrNull(jSONObject, "ADD_TIME");
        // Double.valueOf throws NullPointerException for a missing ADD_TIME and
        // NumberFormatException for bad text; both leave addTime at 0.0.
        try {
            skinInfo.addTime = Double.valueOf(stringOrNull).doubleValue();
        } catch (NumberFormatException | NullPointerException e) {
            skinInfo.addTime = 0.0d;
        }
        skinInfo.setLevel(getStringOrNull(jSONObject, "LEVEL"));
        return skinInfo;
    }
}
