/*
 * Shows a checklist of data the user can clear, with Clear and Cancel buttons. onCreate loads item
 * names and tips from string arrays and pre-checks the CLEARABLE_ITEMS indices. It then wires
 * ManageDataAdapter and ItemCheckListener, which share the checkedItems array. The helpers set a
 * preference flag and delete files or whole directory trees, reporting failures rather than
 * throwing.
 */
package com.MelvaLor.SystemManageData;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ListView;

import com.MelvaLor.internet.org.R;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;

import java.io.File;

public class ManageDataActivity extends Activity {
    /**
     * Read once, when the class loads; the three directory constants below are built from it.
     */
    private static final String BASE_DIR = (Environment.getExternalStorageDirectory().getPath() + "/UCDownloads/");
    // Items that are checked when the screen opens.
    private static final int[] CLEARABLE_ITEMS = {0, 1, 2, 3, 7};
    public static final String CACHE_DIR = (BASE_DIR + "cache");
    public static final String FLASH_DIR = (BASE_DIR + "flash");
    public static final String OFFLINE_DIR = (BASE_DIR + "offline");
    private String[] itemNames;
    private String[] itemTips;
    boolean[] checkedItems;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which Android requires before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.managedata);
        this.listView = (ListView) findViewById(R.id.manage_data_list);
        this.itemNames = getResources().getStringArray(R.array.managedatalist);
        this.itemTips = getResources().getStringArray(R.array.managedatatiplist);
        // If either array is null or empty, checkedItems stays null and the list gets no adapter
        // or click listener; only the buttons are wired.
        if (!(this.itemNames == null || this.itemNames.length <= 0 || this.itemTips == null || this.itemTips.length <= 0)) {
            this.checkedItems = new boolean[this.itemNames.length];
            // With nine items, indices 0, 1, 2, 3 and 7 start checked and the rest unchecked;
            // CLEARABLE_ITEMS entries past the last index are ignored.
            for (int i = 0; i < this.checkedItems.length; i++) {
                boolean checked = false;
                int j = 0;
                while (true) {
                    if (j >= CLEARABLE_ITEMS.length) {
                        break;
                    } else if (i == CLEARABLE_ITEMS[j]) {
                        checked = true;
                        break;
                    } else {
                        j++;
                    }
                }
                this.checkedItems[i] = checked;
            }
            this.listView.setAdapter(new ManageDataAdapter(this, this, this.itemNames, this.itemTips));
            this.listView.setOnItemClickListener(new ItemCheckListener(this));
        }
        Button button = (Button) findViewById(R.id.manage_data_clear);
        button.setText(R.string.manage_data_clear);
        button.setOnClickListener(new ClearClickListener(this));
        Button button2 = (Button) findViewById(R.id.manage_data_cancel);
        button2.setText(R.string.manage_data_cancel);
        button2.setOnClickListener(new CancelClickListener(this));
    }

    final String getDataDirPath() {
        // The trailing slash lets callers append a file or folder name directly.
        return getApplicationInfo().dataDir + "/";
    }

    void markNeedClear(String str) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // A call can only set the flag to true, so repeated calls for one key change nothing.
        editor.putBoolean(str, true);
        ViewHelper2.commitPrefs(editor);
    }

    static void deletePath(String str) {
        try {
            File file = new File(str);
            if (file.exists()) {
                deleteRecursive(file);
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException from file access, is reported and
            // swallowed, so callers never see a failure.
            ErrorReporter.report();
        }
    }

    private static boolean deleteRecursive(File file) {
        if (file != null && file.exists()) {
            // Children are deleted first because File.delete fails on a non-empty directory;
            // listFiles returns null on an I/O error, and the children are then skipped.
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteRecursive(child);
                    }
                }
            }
            if (file.delete()) {
                return true;
            }
        }
        // The return value tells only whether this file itself was deleted; the children's results
        // are ignored, and so is the result in deletePath.
        return false;
    }
}
