/*
 * Builds and caches one static list of language packs. Built-in codes from a fixed comma string
 * come first, then downloaded packs found under the app data directory's downloadLanguage folder,
 * each checked through its config.ini header. getLanguageDir and handleMessage fill the list
 * lazily through getLanguageList. When handleMessage gets message 1604 with a file path, it reads
 * a header from that file, copies the rest of the stream into downloadLanguage/<code>/string.data
 * and writes a matching config.ini. It then updates the list and shows a dialog whose button runs
 * LanguageSwitchListener. Pack files and config.ini share one header layout of UTF strings:
 * ".ucl", version, code and display name.
 */
package com.uc.browser.language;

import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.ModelListener;
import com.uc.framework.resources.DefaultLanguageProvider;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.Button;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.toast.ToastManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class LanguageManager extends ModelListener {
    /**
     * Shared static cache returned by getLanguageList. handleMessage either adds entries to it or
     * updates existing entries in place, so callers holding the list see those changes.
     */
    private static List languages = new ArrayList();
    private static final Hashtable languageIds;

    static {
        // Maps a language code to the string resource id of its display name. Codes missing from
        // the map fall back to 1225, the en-us entry.
        languageIds = new Hashtable();
        languageIds.put("zh-cn", Integer.valueOf(1224));
        languageIds.put("en-us", Integer.valueOf(1225));
        languageIds.put("ar-sa", Integer.valueOf(2443));
        languageIds.put("ru", Integer.valueOf(1226));
        languageIds.put("pt-br", Integer.valueOf(1227));
        languageIds.put("vi", Integer.valueOf(1228));
        languageIds.put("id", Integer.valueOf(1229));
        languageIds.put("es-la", Integer.valueOf(1230));
        languageIds.put("zh-tw", Integer.valueOf(1231));
    }

    public static List getLanguageList() {
        // The list is filled only when it is empty. After the first fill, a pack that appears on
        // disk reaches the list only through handleMessage adding it directly.
        if (languages.size() == 0) {

            List builtInLanguages = languages;
            // This code string is repeated in isSupportedLanguage, so both must change together.
            // zh-cn has an id in languageIds but is not listed here, so it is never added as
            // built-in.
            String[] codes = StringUtils2.split("en-us,ru,vi,id,pt-br,es-la,zh-tw,ar-sa" + ",", ",");
            int codeCount = codes.length;
            for (int index = 0; index < codeCount; ++index) {
                String code = codes[index];


                LanguageItem languageItem = new LanguageItem();


                languageItem.languageCode = code;

                languageItem.source = 1;

                Integer resId = null;
                if (languageItem.languageCode != null) {
                    resId = (Integer) languageIds.get(languageItem.languageCode);
                }

                // An unknown code gets id 1225. For example, a code absent from languageIds
                // displays the en-us name.
                Integer displayNameResId = Integer.valueOf(1225);
                if (resId != null) {
                    displayNameResId = resId;
                }

                ThemeManager.getInstance().getCurrent();
                languageItem.displayName = ThemeResources.getString(displayNameResId.intValue());
                languageItem.directory = "resources/strings/";
                // contains uses LanguageItem.equals, so a repeated code is added only once.
                if (!builtInLanguages.contains(languageItem)) {
                    builtInLanguages.add(languageItem);
                }
            }

            List downloadedLanguages = languages;
            // Downloaded packs live one folder per code under this root, with no trailing slash
            // here; one is appended when the value is stored as directory.
            String data = mContext.getApplicationInfo().dataDir + "/downloadLanguage";
            if (FileUtil.exists(data)) {
                File file = new File(data);

                if (file.isDirectory()) {
                    // Each subdirectory is a candidate pack. Only a folder containing string.data
                    // is read, and the break after the first match parses config.ini once per
                    // folder.
                    File[] languageDirs = file.listFiles();
                    int dirCount = languageDirs.length;

                    for (int dirIndex = 0; dirIndex < dirCount; ++dirIndex) {
                        File languageDir = languageDirs[dirIndex];

                        if (languageDir.isDirectory()) {
                            File[] dataFiles = languageDir.listFiles();
                            int fileCount = dataFiles.length;

                            for (int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                                File dataFile = dataFiles[fileIndex];
                                if ("string.data".equals(dataFile.getName())) {
                                    String configPath = languageDir.getAbsolutePath() + "/config.ini";
                                    // readLanguageHeader returns either null or exactly three
                                    // entries (version, code, name), so config[2] exists whenever
                                    // the length check passes.
                                    String[] config = readLanguageConfig(configPath);
                                    if (config != null && config.length >= 2) {
                                        LanguageItem languageItem = new LanguageItem();

                                        languageItem.languageCode = config[1];
                                        // The folder name must equal the code stored in
                                        // config.ini. For example, folder ru with code ru is
                                        // accepted, while folder ru with code vi is skipped.
                                        if (languageItem.languageCode.equals(languageDir.getName())) {
                                            languageItem.version = config[0];

                                            languageItem.displayName = config[2];
                                            // The stored directory is the shared downloadLanguage
                                            // root, not the per-code folder, and source keeps its
                                            // default of 2.
                                            languageItem.directory = data + "/";

                                            // Built-ins were added first, so a downloaded pack
                                            // whose code matches a built-in is dropped here by the
                                            // code-based equality.
                                            if (!downloadedLanguages.contains(languageItem)) {
                                                downloadedLanguages.add(languageItem);
                                            }
                                        }
                                    }

                                    break;
                                }
                            }
                        }
                    }
                }
            }


            // Runs once right after filling, so a current language that is absent from the list
            // resets theme, flag and settings to the default.
            ensureLanguageSelected(getCurrentLanguage());
        }

        return languages;
    }

    /**
     * Returns as soon as any entry's code equals the given code. Otherwise it switches the theme
     * to the default language, points strings at the built-in path, sets the same flag
     * LanguageSwitchListener sets and stores the default as SystemSettingLang. A null code throws
     * NullPointerException at the equals call.
     */
    private static void ensureLanguageSelected(String code) {
        Iterator iterator = languages.iterator();

        while (iterator.hasNext()) {
            LanguageItem item = (LanguageItem) iterator.next();

            if (code.equals(item.languageCode)) {
                return;
            }
        }


        String defaultLanguage = DefaultLanguageProvider.getDefaultLanguage();
        ThemeManager.getInstance().getCurrent().setLanguage(defaultLanguage);

        ThemeResources.setStringsPath("resources/strings/");
        SettingFlags.setFlag("2D780B80EE2E4F0994004704C882D45D", true);
        SettingModel.setValueByKey("SystemSettingLang", defaultLanguage);
    }


    /**
     * Returns null when the file is missing, when its header is rejected, or when reading throws.
     * Exceptions are reported and swallowed, and the stream is closed in finally on every path.
     */
    private static String[] readLanguageConfig(String filePath) {
        DataInputStream dis = null;
        String[] config = null;
        if (FileUtil.exists(filePath)) {
            try {
                dis = new DataInputStream(new FileInputStream(filePath));

                config = readLanguageHeader(dis);
            } catch (Exception e) {

                ErrorReporter.reportException();

            } finally {
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (Exception e) {

                        ErrorReporter.reportException();

                    }
                }

            }

        }
        return config;
    }

    /**
     * Reads UTF strings in order: magic, version, code, name. It returns null when the magic
     * differs or when the version is malformed or below 9.5. For example, 9.4 compares as -1 and
     * is rejected, while 10.0 compares as 1 and is accepted. An empty name is replaced by the
     * code. Only the header is consumed, which leaves the stream at the pack data that
     * copyLanguageData copies. A non-pack file makes readUTF throw an IOException to the caller.
     */
    private static String[] readLanguageHeader(DataInputStream dis) throws IOException {
        String[] tmpVar = null;
        if (".ucl".equals(dis.readUTF())) {
            tmpVar = new String[3];
            tmpVar[0] = dis.readUTF();
            String v1 = tmpVar[0];
            String v2 = "9.5";

            if (isValidVersion(v1) && isValidVersion(v2) && compareVersion(v1, v2) >= 0) {

                tmpVar[1] = dis.readUTF();
                tmpVar[2] = dis.readUTF();

                if (StringUtils2.isEmpty(tmpVar[2])) {
                    tmpVar[2] = tmpVar[1];
                }
            } else {
                tmpVar = null;
            }

        }
        return tmpVar;
    }

    public static String getCurrentLanguage() {
        // A non-empty custom_language setting wins. An empty or missing value falls back to the
        // system language.
        String customLanguage = SettingModel.getValueByKey("custom_language");

        return TextUtils.isEmpty(customLanguage) ?
                SystemUtil.getSystemLanguage() :
                customLanguage;
    }

    public static String getLanguageDir(String code) {
        // Loads the list first, then returns the directory of the first entry with the given code,
        // or the built-in path when none matches. A downloaded entry yields the downloadLanguage
        // root, not its code folder.
        getLanguageList();
        Iterator iterator = languages.iterator();

        LanguageItem item;

        do {
            if (!iterator.hasNext()) {
                return "resources/strings/";
            }

            item = (LanguageItem) iterator.next();
        } while (!code.equals(item.languageCode));

        return item.directory;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // Only message 1604 with a String path in obj is handled here; any other message reaches
        // only the superclass.
        if (paramMessage.what == 1604) {
            if (paramMessage.obj != null)


            {
                if (paramMessage.obj instanceof String) {

                    final String str = (String) paramMessage.obj;
                    DataInputStream localDataInputStream = null;
                    try {
                        // This one stream is read for the header and then handed to
                        // copyLanguageData, so it must stay open until the finally block.
                        localDataInputStream = new DataInputStream(new FileInputStream(str));
                        String[] header = readLanguageHeader(localDataInputStream);
                        if (header != null) {
                            String downloadDir = mContext.getApplicationInfo().dataDir + "/downloadLanguage";
                            // Resolves downloadLanguage/<code> canonically and drops the header if
                            // the result does not lie under the download root. For example, a code
                            // of ../x resolves beside the root and is then handled like an invalid
                            // pack.
                            if (!isInsideDirectory(new File(downloadDir), new File(downloadDir + "/" + header[1]))) {
                                header = null;
                            }
                        }
                        LanguageItem localLanguageItem = null;

                        if (header == null) {
                            ToastManager toastManager = ToastManager.getInstance();
                            ThemeManager.getInstance().getCurrent();
                            toastManager.show((byte) 0, ThemeResources.getString(1681), 0);
                        } else {
                            LanguageItem newItem = new LanguageItem();
                            newItem.languageCode = header[1];
                            newItem.version = header[0];
                            // Installs when the code is new, or when the existing entry is not
                            // built-in and the new version is higher. For example, an existing
                            // downloaded 9.5 with a new 9.6 installs, while a new 9.5 shows string
                            // 1682. The source test must stay first, because built-in entries keep
                            // an empty version that Integer.parseInt in compareVersion cannot
                            // parse.
                            int existingIndex = getLanguageList().indexOf(newItem);
                            if (existingIndex == -1 || (((LanguageItem) getLanguageList().get(existingIndex)).source != 1 && compareVersion(newItem.version, ((LanguageItem) getLanguageList().get(existingIndex)).version) > 0)) {

                                String path = mContext.getApplicationInfo().dataDir + "/downloadLanguage/" + header[1];
                                // Copies the remainder of the stream, which is everything after
                                // the header.
                                boolean copied = copyLanguageData(localDataInputStream, path);
                                String version = header[0];
                                String code = header[1];
                                String name = header[2];


                                // config.ini is written in the four-field layout that
                                // readLanguageHeader expects, before the copy result is checked.
                                // The next list rebuild depends on this layout.
                                File localFile = new File(path + "/config.ini");
                                if (!localFile.exists()) {
                                    localFile.createNewFile();
                                }

                                DataOutputStream dos = new DataOutputStream(new FileOutputStream(localFile));
                                dos.writeUTF(".ucl");
                                dos.writeUTF(version);
                                dos.writeUTF(code);
                                dos.writeUTF(name);

                                dos.flush();
                                dos.close();

                                if (!copied) {
                                    ToastManager toastManager = ToastManager.getInstance();
                                    ThemeManager.getInstance().getCurrent();
                                    toastManager.show((byte) 0, ThemeResources.getString(1681), 0);
                                } else {

                                    // Like the items found on disk, the new entry points at the
                                    // downloadLanguage root with source 2.
                                    localLanguageItem = new LanguageItem();
                                    localLanguageItem.languageCode = header[1];
                                    localLanguageItem.directory = mContext.getApplicationInfo().dataDir + "/downloadLanguage/";
                                    localLanguageItem.source = 2;
                                    localLanguageItem.displayName = header[2];
                                    localLanguageItem.version = header[0];

                                    // Equality is by code, so an entry with the same code is
                                    // updated in place rather than duplicated.
                                    int i = getLanguageList().indexOf(localLanguageItem);
                                    if (i != -1) {
                                        LanguageItem existingItem = (LanguageItem) getLanguageList().get(i);
                                        existingItem.directory = localLanguageItem.directory;
                                        existingItem.source = localLanguageItem.source;
                                        existingItem.displayName = localLanguageItem.displayName;
                                        existingItem.version = localLanguageItem.version;
                                    } else {
                                        getLanguageList().add(localLanguageItem);
                                    }

                                    SettingModel.setValueByKey("SystemSettingLang", localLanguageItem.languageCode);
                                }
                            } else {
                                ToastManager toastManager = ToastManager.getInstance();
                                ThemeManager.getInstance().getCurrent();
                                toastManager.show((byte) 0, ThemeResources.getString(1682), 0);
                            }

                        }

                        // The restart dialog appears only after a successful install. Its close
                        // button gets LanguageSwitchListener, which sets a flag and restarts the
                        // app.
                        if (localLanguageItem != null && !TextUtils.isEmpty(localLanguageItem.languageCode)) {

                            ThemeManager.getInstance().getCurrent();
                            final AbstractDialog dialog = new DialogLayoutBuilder(mContext);
                            CharSequence hint = ThemeResources.getString(1614);

                            dialog.setHint(hint);

                            TextView textView = dialog.createTextView(ThemeResources.getString(1615));
                            dialog.setNeutralButton().addView(textView);
                            dialog.setNeutralButton().setTitleAndMessage(ThemeResources.getString(1616), ThemeResources.getString(1617));
                            dialog.highlightViewId = AbstractDialog.closeButtonId;
                            ((Button) dialog.findViewById(AbstractDialog.closeButtonId)).setOnClickListener(new LanguageSwitchListener(this));
                            dialog.show();
                        }

                    } catch (Exception localException) {
                        // Any failure in the block, including a file that is not a pack, is
                        // reported and shown to the user as string 986.
                        ErrorReporter.reportException();

                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getCurrent();
                        toastManager.show((byte) 0, ThemeResources.getString(986), 0);
                    } finally {
                        // Closes the stream opened above on every path, including after
                        // copyLanguageData has read it to the end.
                        if (localDataInputStream != null) {
                            try {
                                localDataInputStream.close();
                            } catch (IOException localIOException3) {
                                ErrorReporter.reportException();
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Compares dot-separated integer parts pairwise over the shorter length and returns 1, -1, or
     * 0 at the last shared part. For example, 9.6 against 9.5 gives 1, and 9.5 against 9.5.1 gives
     * 0 because only two parts are compared. Non-numeric parts throw NumberFormatException, which
     * is why readLanguageHeader validates both sides first.
     */
    private static int compareVersion(String curVersion, String newVersion) {
        int result = -1;
        String[] vals1 = curVersion.split("\\.");
        String[] vals2 = newVersion.split("\\.");
        int i = 0;
        int iLen = vals1.length < vals2.length ? vals1.length : vals2.length;
        while (i < iLen) {
            int curVer = Integer.parseInt(vals1[i]);
            int newVer = Integer.parseInt(vals2[i]);

            if (curVer > newVer) {
                result = 1;
                break;
            }

            if (curVer != newVer) {
                result = -1;
                break;
            }
            if (i == iLen - 1) {
                result = 0;
                break;
            }
            i++;
        }
        return result;
    }

    /**
     * Requires a non-empty string with at least two dot-separated parts that Integer.parseInt
     * accepts. For example, 9.5 passes, 9 fails, and 9.x fails after an error report.
     */
    private static boolean isValidVersion(String version) {
        boolean valid = false;
        if (!TextUtils.isEmpty(version)) {
            String[] vals = version.split("\\.");
            if (vals.length >= 2) {
                valid = true;
                for (String subver : vals) {
                    try {
                        Integer.parseInt(subver);
                    } catch (Exception ee) {
                        ErrorReporter.reportException();
                        valid = false;
                        break;
                    }
                }
            }
        }
        return valid;
    }

    private static boolean isInsideDirectory(File base, File target) throws IOException {
        // Appending the separator means the base directory itself and a sibling such as
        // downloadLanguageX both fail the prefix test.
        String basePath = base.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Creates the folder and string.data as needed, then streams the input into the file in
     * 8192-byte chunks until EOF. FileOutputStream truncates any existing file. It returns true on
     * success, and false after reporting any exception.
     */
    private static boolean copyLanguageData(DataInputStream dis, String path) {
        boolean copied = false;
        byte[] buffer = new byte[8192];

        try {
            File localFile = new File(path);
            if (!localFile.exists()) {
                localFile.mkdirs();
            }

            localFile = new File(path, "string.data");
            if (!localFile.exists()) {
                localFile.createNewFile();
            }

            DataOutputStream dos = new DataOutputStream(new FileOutputStream(localFile));
            int len = 0;
            while ((len = dis.read(buffer)) != -1) {
                dos.write(buffer, 0, len);
            }

                dos.flush();
                dos.close();
            return true;

        } catch (Exception e) {
            ErrorReporter.reportException();
            copied = false;
        }
        return copied;
    }

    @Override
    public final String toString() {
        if (languages == null) {
            return "error";
        } else {
            String result = null;

            LanguageItem item;


            // Appends each entry's display name followed by three spaces, in list order.
            for (Iterator iterator = languages.iterator(); iterator.hasNext(); result = result + item.displayName + "   ") {

                item = (LanguageItem) iterator.next();
            }

            return result;
        }
    }

    public static boolean isSupportedLanguage(String targeltLangCode) {
        // A null or empty code counts as supported. Any other code must appear in the built-in
        // code string; for example, ru is supported and zh-cn is not.
        boolean isCodeMatch = true;
        if (!TextUtils.isEmpty(targeltLangCode)) {
            isCodeMatch = false;
            String languagecodeList = "en-us,ru,vi,id,pt-br,es-la,zh-tw,ar-sa" + ",";
            String[] languagecodeEntryList = StringUtils2.split(languagecodeList, ",");
            int i = 0;
            while (i < languagecodeEntryList.length) {
                if (targeltLangCode.equals(languagecodeEntryList[i])) {
                    isCodeMatch = true;
                    break;
                }
                i++;
            }
        }
        return isCodeMatch;
    }
}
