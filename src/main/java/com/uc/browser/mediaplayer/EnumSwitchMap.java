/*
 * Holds two int tables that turn HintType and PanelState constants into case numbers 1 to 4, so
 * code can switch on them through an int. Each table is sized by values().length and indexed by
 * the constant minus one. Each entry is filled in its own try, so a NoSuchFieldError for one
 * constant leaves only that slot unset.
 */
package com.uc.browser.mediaplayer;

final class EnumSwitchMap
{

    /**
     * Example: the slot at HintType.BRIGHTNESS - 1 holds 3. A slot that is never set stays 0,
     * which matches none of the cases 1 to 4.
     */
    static final int hintTypeMap[] = new int[HintType.values().length];
    static final int panelStateMap[] = new int[PanelState.values().length];

    static 
    {
        try
        {
            hintTypeMap[HintType.VOLUME - 1] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            hintTypeMap[HintType.BACKWARD - 1] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            hintTypeMap[HintType.BRIGHTNESS - 1] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            hintTypeMap[HintType.FORWARD - 1] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            panelStateMap[PanelState.SHOWN - 1] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            panelStateMap[PanelState.HIDDEN - 1] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            panelStateMap[PanelState.SHOWING - 1] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            panelStateMap[PanelState.HIDING - 1] = 4;
        }
        catch(NoSuchFieldError ignored) { }
    }
}
