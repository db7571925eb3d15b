/*
 * Describes one skin entry: metadata strings, state flags, file size, install time, sort order and
 * icon. equals and hashCode both use all fifteen fields, and they compare or hash the reference
 * fields in a null-safe way. Every field is mutable, so changing one after an item is stored in a
 * hash-based collection changes its hash.
 */
package com.uc.browser.skinmgmt;

import android.graphics.drawable.Drawable;

public class SkinItem
        implements
            CropMarker {

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme, seeded as if from 1, and int overflow simply wraps
        // around.
        int i = (sortOrder + 31) * 31;
        // A null reference field adds 0, so a null and an absent value hash alike.
        int i1 = ((version == null ? 0 : version.hashCode()) + i) * 31;
        int i2 = ((description == null ? 0 : description.hashCode()) + i1) * 31;
        int i3 = ((previewUrl == null ? 0 : previewUrl.hashCode()) + i2) * 31;
        // Booleans add 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        int i4 = ((enabled ? 1231 : 1237) + i3) * 31;
        int i5 = ((favorite ? 1231 : 1237) + i4) * 31;
        int i6 = ((selected ? 1231 : 1237) + i5) * 31;
        int i7 = ((((builtIn ? 1231 : 1237) + i6) * 31 + (hidden ? 1231 : 1237)) * 31
                + (int) (fileSize ^ fileSize >>> 32)) * 31;
        int i8 = ((author == null ? 0 : author.hashCode()) + i7) * 31;
        int i9 = (((path == null ? 0 : path.hashCode()) + i8) * 31
                + (int) (installTime ^ installTime >>> 32)) * 31;
        return ((icon == null ? 0 : icon.hashCode()) + i9) * 31 + (name != null ? name.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag = true;
        // The same reference is always equal, and no fields are read.
        if (this != obj) {
            if (obj == null) {
                flag = false;
            } else if (getClass() != obj.getClass()) {
                flag = false;
            } else {
                obj = (SkinItem) obj;
                if (sortOrder != ((SkinItem) (obj)).sortOrder) {
                    flag = false;
                } else {
                    // Two null fields count as equal; a null on only one side makes the items
                    // differ.
                    if (version == null) {
                        if (((SkinItem) (obj)).version != null)
                            return false;
                    } else if (!version.equals(((SkinItem) (obj)).version))
                        return false;
                    if (description == null) {
                        if (((SkinItem) (obj)).description != null)
                            return false;
                    } else if (!description
                            .equals(((SkinItem) (obj)).description))
                        return false;
                    if (previewUrl == null) {
                        if (((SkinItem) (obj)).previewUrl != null)
                            return false;
                    } else if (!previewUrl.equals(((SkinItem) (obj)).previewUrl))
                        return false;
                    // The primitive fields are checked in turn, and the first mismatch settles the
                    // result as false.
                    if (enabled != ((SkinItem) (obj)).enabled) {
                        flag = false;
                    } else if (favorite != ((SkinItem) (obj)).favorite) {
                        flag = false;
                    } else if (selected != ((SkinItem) (obj)).selected) {
                        flag = false;
                    } else if (builtIn != ((SkinItem) (obj)).builtIn) {
                        flag = false;
                    } else if (hidden != ((SkinItem) (obj)).hidden) {
                        flag = false;
                    } else if (fileSize != ((SkinItem) (obj)).fileSize) {
                        flag = false;
                    } else {
                        if (author == null) {
                            if (((SkinItem) (obj)).author != null)
                                return false;
                        } else if (!author.equals(((SkinItem) (obj)).author))
                            return false;
                        if (path == null) {
                            if (((SkinItem) (obj)).path != null)
                                return false;
                        } else if (!path.equals(((SkinItem) (obj)).path))
                            return false;
                        // installTime is compared exactly, like fileSize, so any difference makes
                        // the items unequal.
                        if (installTime != ((SkinItem) (obj)).installTime) {
                            flag = false;
                        } else {
                            if (icon == null) {
                                if (((SkinItem) (obj)).icon != null)
                                    return false;
                            } else if (!icon.equals(((SkinItem) (obj)).icon))
                                return false;
                            if (name == null) {
                                if (((SkinItem) (obj)).name != null) {
                                    flag = false;
                                }
                            } else if (!name.equals(((SkinItem) (obj)).name)) {
                                flag = false;
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    String author;
    boolean builtIn;
    String description;
    String name;
    String path;
    String previewUrl;
    String version;
    boolean enabled;
    boolean hidden;
    boolean selected;
    boolean favorite;
    long fileSize;
    long installTime;
    int sortOrder;
    Drawable icon;
}
