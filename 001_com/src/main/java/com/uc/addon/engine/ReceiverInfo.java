package com.uc.addon.engine;

import java.util.ArrayList;

/** A receiver an add-on registers at run time: whose, its name, what it hears and its kind. */
public final class ReceiverInfo {
    public String addonId;
    public String receiverName;
    /** IntentFilters of the events it hears. */
    public ArrayList intentFilters;
    /** A ReceiverType. */
    public int type;
}
