/*
 * Integer codes telling clipboard entries apart from common short-word entries.
 */
package com.MelvaLor.model;

public class ClipboardDataType {
    public static final int DATA_TYPE_CLIPBOARD = 1;
    public static final int DATA_TYPE_COMMON_SHORTWORDS = 2;
}
