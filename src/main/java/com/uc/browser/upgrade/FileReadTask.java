/*
 * Reads a file on a background thread and passes its text to the upgrade flow. onPostExecute
 * stores the text on the UpgradeManager. Unless that manager is marked dismissed, it also stores
 * the text on the UpgradeRequest and sends the request to PluginTaskRegistry.request.
 */
package com.uc.browser.upgrade;

import android.os.AsyncTask;

import com.uc.browser.upgrade.core.UpgradeRequest;
import com.uc.browser.navigation.model.PluginTaskRegistry;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;

import java.io.File;

final class FileReadTask extends AsyncTask {
    final UpgradeManager owner;
    private UpgradeRequest item;

    FileReadTask(UpgradeManager owner, UpgradeRequest item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Reads only the first path. Returns null when there is no path, when the first path is null,
     * or when reading throws; the exception is reported, not rethrown.
     */
    private static String readFileContent(String... params) {
        String content = null;
        if (params != null && params.length > 0 && params[0] != null) {
            try {
                content = FileUtil.readString(new File(params[0]), 4000L);
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
        return content;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // This cast succeeds only when the array passed to execute is itself a String[].
        return readFileContent((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String content = (String) result;
        owner.updateSource = content;

        // owner.updateSource is set even after dismissal; only the request is skipped.
        if (!owner.dismissed) {
            item.updateSource = content;
            PluginTaskRegistry registry = PluginTaskRegistry.getInstance();
            registry.request(item);
        }
    }
}
