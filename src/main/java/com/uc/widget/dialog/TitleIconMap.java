/*
 * Turns each one-based TitleIconType constant into the case number that DialogTitleView switches
 * on. Any slot left unset stays 0 and so falls to that switch's default.
 */
package com.uc.widget.dialog;

final class TitleIconMap {
    static final int[] iconTypeOrdinal = new int[TitleIconType.values().length];
    static {
        // Each store has its own try, so a NoSuchFieldError on one constant leaves only that slot
        // at 0.
        try { iconTypeOrdinal[TitleIconType.NEW-1] = 1; } catch(NoSuchFieldError ignored) {}
        try { iconTypeOrdinal[TitleIconType.SELECT-1] = 2; } catch(NoSuchFieldError ignored) {}
        try { iconTypeOrdinal[TitleIconType.DEFAULT-1] = 3; } catch(NoSuchFieldError ignored) {}
        try { iconTypeOrdinal[TitleIconType.CONFIRM-1] = 4; } catch(NoSuchFieldError ignored) {}
        try { iconTypeOrdinal[TitleIconType.DELETE-1] = 5; } catch(NoSuchFieldError ignored) {}
        try { iconTypeOrdinal[TitleIconType.SETTING-1] = 6; } catch(NoSuchFieldError ignored) {}
        try { iconTypeOrdinal[TitleIconType.NO_ICON-1] = 7; } catch(NoSuchFieldError ignored) {}
        try { iconTypeOrdinal[TitleIconType.NO_ICON_NO_INDENT-1] = 8; } catch(NoSuchFieldError ignored) {}
        try { iconTypeOrdinal[TitleIconType.GENERAL-1] = 9; } catch(NoSuchFieldError ignored) {}
    }
}
