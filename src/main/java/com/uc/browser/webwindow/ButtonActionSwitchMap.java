package com.uc.browser.webwindow;

import com.uc.browser.dialog.ButtonAction;

// Maps a ButtonAction value to the dialog that is shown again for it
final class ButtonActionSwitchMap
{

    /**
     * Indexed by ButtonAction value minus one. Slots left at 0 reopen nothing; a missing
     * constant's NoSuchFieldError is swallowed, leaving its slot 0.
     */
    static final int cases[] = new int[ButtonAction.values().length];

    static
    {
        try
        {
            cases[ButtonAction.CONFIRM - 1] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            cases[ButtonAction.NOTICE - 1] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
    }
}
