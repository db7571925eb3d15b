package com.uc.param.sync;

import com.uc.util.file.IniReader;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the legacy usreslist.ini (name=url lines) into the resource list: one query item (type
 * 0) that lists each named resource with its url.
 */
final class ResourceListReader {
    private final String path;

    ResourceListReader(String path) {
        this.path = path;
    }

    /** The items read; null when the file can't be read, empty when it lists nothing. */
    ArrayList read() {
        HashMap<String, String> values;
        try {
            IniReader reader = new IniReader();
            reader.load(path);
            values = reader.getAllValues();
        } catch (Exception e) {
            return null;
        }
        ArrayList items = new ArrayList();
        if (values.isEmpty()) {
            return items;
        }
        ResourceItem item = new ResourceItem();
        item.type = 0;
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (StringUtils2.isEmpty(e.getKey()) || StringUtils2.isEmpty(e.getValue())) {
                continue;
            }
            ResourceEntry entry = new ResourceEntry();
            entry.name = e.getKey();
            entry.url = e.getValue();
            entry.time = SystemUtil.getCurrentTime();
            item.resources.add(entry);
        }
        items.add(item);
        return items;
    }
}
