/*
 * Keeps a private hash map and list, both created empty with each instance.
 */
package com.uc.browser.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemStore {
    private HashMap itemMap = new HashMap();
    private List itemList = new ArrayList();
}
