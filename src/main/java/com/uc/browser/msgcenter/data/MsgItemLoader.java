/*
 * Reads the "data_msgcenter" tree from DataStore three levels deep and turns qualifying leaves
 * into MsgConfigItem entries. A top-level item must have item type 7 and a child must have
 * msgcenter_type 1, and then each grandchild is a candidate leaf. Results are appended in tree
 * order into a new list, which is empty when nothing qualifies.
 */
package com.uc.browser.msgcenter.data;

import com.uc.browser.appcenter.ItemStatus;
import com.ucweb.data.DataStore;

import java.util.ArrayList;
import java.util.List;

public final class MsgItemLoader {
    public static List loadItems() {
        List arrayList = new ArrayList();
        DataStore instance = DataStore.getInstance();
        int itemCountDefault = instance.getItemCountDefault("data_msgcenter");
        for (int i = 0; i < itemCountDefault; i++) {
            int itemIdDefault = instance.getItemIdDefault("data_msgcenter", i);
            // A missing item type reads as -1, so such top-level items are skipped.
            if (instance.getItemIntOrDefault("data_msgcenter", "msgcenter_itemtype", itemIdDefault, -1) == 7) {
                int itemCount = instance.getItemCount("data_msgcenter", itemIdDefault);
                for (int i2 = 0; i2 < itemCount; i2++) {
                    int itemId = instance.getItemId("data_msgcenter", i2, itemIdDefault);
                    // Only children of msgcenter_type 1 are walked further. The id returned here
                    // is the parent key for the grandchild lookups.
                    if (instance.getItemIntOrDefault("data_msgcenter", "msgcenter_type", itemId, -1) == 1) {
                        int childCount = instance.getItemCount("data_msgcenter", itemId);
                        for (int i3 = 0; i3 < childCount; i3++) {
                            int itemId2 = instance.getItemId("data_msgcenter", i3, itemId);
                            MsgConfigItem configItem = new MsgConfigItem();
                            configItem.id = instance.getItemIntOrDefault("data_msgcenter", "msgcenter_id", itemId2, -1);
                            // Here a missing type reads as 0, which matches neither branch below,
                            // so the leaf is skipped.
                            int itemIntOrDefault = instance.getItemIntOrDefault("data_msgcenter", "msgcenter_type", itemId2, 0);
                            // Type 1 becomes a COUNT entry whose word count is parsed from
                            // msgcenter_words. Type 2 becomes a FLAG entry with a count of 1. For
                            // example, "3" gives a count of 3, while "0" or a missing value skips
                            // the leaf.
                            if (1 == itemIntOrDefault) {
                                configItem.kind = ItemStatus.COUNT;
                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // string, and that ends the whole load without a list.
                                int parseInt = Integer.parseInt(instance.getItemString("data_msgcenter", "msgcenter_words", itemId2, "0"));
                                if (parseInt <= 0) {
                                    continue;
                                }
                                configItem.wordCount = parseInt;
                            } else if (2 != itemIntOrDefault) {
                                continue;
                            } else {
                                configItem.kind = ItemStatus.FLAG;
                                configItem.wordCount = 1;
                            }
                            // A missing URL or icon id is stored as an empty string, not null.
                            configItem.url = instance.getItemString("data_msgcenter", "msgcenter_tempurl", itemId2, "");
                            configItem.iconId = instance.getItemString("data_msgcenter", "msgcenter_iconid", itemId2, "");
                            arrayList.add(configItem);
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
