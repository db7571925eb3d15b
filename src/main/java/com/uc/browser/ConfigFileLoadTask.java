/*
 * Loads per-business config files and hands the result to BrowserController. For each core
 * business key it reads a file under the us-data path, XOR-decodes it, parses it and collects the
 * entries into one map. The map is then passed to updateBusinessInfoMap.
 */
package com.uc.browser;

import com.uc.config.StoragePaths;
import com.uc.cache.LabelList;
import com.uc.param.sync.ParamDecoder;
import com.uc.filter.ResourceListManager;
import com.uc.util.codec.XorProtocol;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

final class ConfigFileLoadTask implements Runnable {
    final BrowserController controller;

    ConfigFileLoadTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        Set names = BrowserController.getCoreBusinessKeys();
        // Only an empty set skips all work. A null set still reaches the update below, with an
        // empty map.
        if (names == null || !names.isEmpty()) {
            ResourceListManager instance = ResourceListManager.getInstance();
            if (names != null) {
                instance.mCareList.addAll(names);
            }
            String usDataPath = StoragePaths.getUsDataPath();
            ResourceListManager.getInstance();
            HashMap hashMap = new HashMap();
            if (!StringUtils2.isEmpty(usDataPath) && names != null) {
                LabelList labelList = new LabelList();
                for (String str : (Set<String>) names) {
                    byte[] data;
                    // The key is appended to the directory path directly, with no separator added.
                    String str2 = usDataPath + str;
                    File file;
                    if (StringUtils2.isEmpty(str2) || !(file = new File(str2)).exists()) {
                        data = null;
                    } else {
                        data = FileUtil.readBytes(file);
                    }
                    if (data != null) {
                        // A missing or unreadable file leaves data null, and the null goes to
                        // parseBytes as well.
                        data = XorProtocol.xorDecode(data, XorProtocol.KEY_COMMON);
                    } else {
                        data = null;
                    }
                    // One LabelList is reused for every key. Only keys whose bytes parse add
                    // entries to the map.
                    if (ParamDecoder.parseBytes(data, labelList)) {
                        ResourceListManager.fetchToMap(str, labelList, hashMap);
                    }
                }
            }
            // Always called once the branch runs, even when no file was loaded and the map is
            // empty.
            BrowserController.updateBusinessInfoMap(hashMap);
        }
    }
}
