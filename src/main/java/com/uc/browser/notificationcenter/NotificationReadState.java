/*
 * Holds the persisted read-id list, the ids extracted from it, and a loaded flag.
 */
package com.uc.browser.notificationcenter;

import com.uc.cache.struct.TextListStruct;

import java.util.ArrayList;

public final class NotificationReadState {
	boolean loaded = false;
	TextListStruct store = new TextListStruct();
	ArrayList readIds = new ArrayList();
}
