/*
 * Keeps a per-host tally of filtered items in one XOR-encoded XML file in the app's files
 * directory, and writes at most 150 entries back. addSite reads the list from disk once, then
 * works on an in-memory copy held in siteList. It merges the new site into an existing host,
 * appends it, or overwrites an evicted entry, and then posts a SaveSiteListTask that rewrites the
 * whole file through openOutputStream. loadSiteList reads the file again on every call and does
 * not look at siteList. addSite is synchronized on the instance; loadSiteList is not.
 */
package com.uc.browser.advfilter;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.MelvaLor.app.AppContext;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.XorProtocol;
import com.uc.util.text.StringUtils2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AdvFilterSiteStore {
    /**
     * Created lazily by getInstance.
     */
    private static AdvFilterSiteStore instance = null;
    /**
     * Absolute path of advfiltersiteinfo.xml under Context.getFilesDir(); fixed for the life of
     * the instance.
     */
    private String filePath;
    // Latest list handed to a save, so the next addSite does not depend on the file being written.
    // Emptying the file (FilterPanelCallback) drops it too.
    List siteList = null;

    private AdvFilterSiteStore(Context context) {
        this.filePath = context.getFilesDir().getAbsolutePath() + File.separator + "advfiltersiteinfo.xml";
    }

    /**
     * The synchronized modifier and the inner block both lock the AdvFilterSiteStore class, so
     * only one instance is created. It is built with the application context, so the store holds
     * no Activity.
     */
    public static synchronized AdvFilterSiteStore getInstance() {
        AdvFilterSiteStore advFilterSiteStore;
        synchronized (AdvFilterSiteStore.class) {
            if (instance == null) {
                instance = new AdvFilterSiteStore(AppContext.context.getApplicationContext());
            }
            advFilterSiteStore = instance;
        }
        return advFilterSiteStore;
    }

    public final synchronized void addSite(AdvFilterSiteInfo advFilterSiteInfo) {
        AdvFilterSiteInfo advFilterSiteInfo2 = null;
        // The first call fills the cache from disk, and later calls copy the cached list, so a
        // list already handed to an earlier save gets no new entries. ArrayList's copy is shallow:
        // the AdvFilterSiteInfo objects themselves are shared.
        List arrayList = new ArrayList(this.siteList != null ? this.siteList : loadSiteList());
        this.siteList = arrayList;
        String str = advFilterSiteInfo.host;
        // Linear search for the first entry whose host matches according to StringUtils2.isSame.
        Iterator it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                AdvFilterSiteInfo advFilterSiteInfo3 = (AdvFilterSiteInfo) it.next();
                if (StringUtils2.isSame(str, advFilterSiteInfo3.host)) {
                    advFilterSiteInfo2 = advFilterSiteInfo3;
                    break;
                }
            } else {
                break;
            }
        }
        // Known host: the counts are added (for example 12 stored plus 3 new gives 15). The stored
        // title is kept unless it is empty. No entry is added, so the size stays the same.
        if (advFilterSiteInfo2 != null) {
            advFilterSiteInfo2.filterCount += advFilterSiteInfo.filterCount;
            if (StringUtils2.isEmpty(advFilterSiteInfo2.title)) {
                advFilterSiteInfo2.title = advFilterSiteInfo.title;
            }
            // Once the list holds 150 or more entries, only the first 150 are saved.
            List subList = arrayList.size() >= 150 ? arrayList.subList(0, 150) : arrayList;
            TaskScheduler.post(0, new SaveSiteListTask(this, subList));
        } else if (arrayList.size() >= 150) {
            // The list is full: collect the entries with the lowest filter count
            ArrayList arrayList2 = new ArrayList();
            // i holds the lowest count seen so far: a lower count restarts the candidate list and
            // an equal count joins it. Example: counts 5, 3, 7, 3 leave the two entries with count
            // 3.
            int i = 0;
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                AdvFilterSiteInfo advFilterSiteInfo4 = (AdvFilterSiteInfo) it2.next();
                if (i == 0) {
                    i = advFilterSiteInfo4.filterCount;
                    arrayList2.add(advFilterSiteInfo4);
                } else if (i > advFilterSiteInfo4.filterCount) {
                    arrayList2.clear();
                    i = advFilterSiteInfo4.filterCount;
                    arrayList2.add(advFilterSiteInfo4);
                } else if (i == advFilterSiteInfo4.filterCount) {
                    arrayList2.add(advFilterSiteInfo4);
                }
            }
            // ...and overwrite the oldest of them with the new site
            AdvFilterSiteInfo advFilterSiteInfo5 = null;
            // j holds the earliest createAt among the candidates, and on a tie the entry met first
            // stays. Example: candidates created at 200 and 100 leave the one at 100.
            long j = 0;
            Iterator it3 = arrayList2.iterator();
            while (true) {
                AdvFilterSiteInfo advFilterSiteInfo6 = advFilterSiteInfo5;
                long j2 = j;
                if (!it3.hasNext()) {
                    // The chosen entry is overwritten field by field instead of being removed, so
                    // it keeps its position and the list size does not grow.
                    advFilterSiteInfo6.createAt = System.currentTimeMillis();
                    advFilterSiteInfo6.filterCount = advFilterSiteInfo.filterCount;
                    advFilterSiteInfo6.title = advFilterSiteInfo.title;
                    advFilterSiteInfo6.host = advFilterSiteInfo.host;
                    TaskScheduler.post(0, new SaveSiteListTask(this, arrayList.subList(0, 150)));
                    return;
                }
                AdvFilterSiteInfo advFilterSiteInfo7 = (AdvFilterSiteInfo) it3.next();
                if (0 == j2) {
                    j = advFilterSiteInfo7.createAt;
                    advFilterSiteInfo5 = advFilterSiteInfo7;
                } else {
                    if (j2 > advFilterSiteInfo7.createAt) {
                        j = advFilterSiteInfo7.createAt;
                    } else {
                        advFilterSiteInfo7 = advFilterSiteInfo6;
                        j = j2;
                    }
                    advFilterSiteInfo5 = advFilterSiteInfo7;
                }
            }
        } else {
            // New host under the cap: the caller's own object is stamped with the current time and
            // appended at the end.
            advFilterSiteInfo.createAt = System.currentTimeMillis();
            arrayList.add(advFilterSiteInfo);
            TaskScheduler.post(0, new SaveSiteListTask(this, arrayList));
        }
    }

    /**
     * Creates the file if it is absent, then parses it. Any failure (I/O, XML, or a non-numeric
     * attribute) is reported and yields an empty list, so the result is never null.
     */
    public final List loadSiteList() {
        FileInputStream fileInputStream = null;
        try {
            ensureFileExists(this.filePath);
            fileInputStream = new FileInputStream(this.filePath);
            return parseSiteList(fileInputStream);
        } catch (Exception e) {
            ErrorReporter.reportException();
            return new ArrayList();
        } finally {
            closeQuietly(fileInputStream);
        }
    }

    /**
     * Null is ignored and a failing close is only reported, so this can sit in finally blocks
     * without replacing the exception already in flight.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ErrorReporter.reportException();
            }
        }
    }

    /**
     * A FileOutputStream opened this way truncates the file, so the caller has to write the
     * complete list.
     */
    final OutputStream openOutputStream() throws IOException {
        ensureFileExists(this.filePath);
        return new FileOutputStream(this.filePath);
    }

    /**
     * An empty path throws IllegalArgumentException. A missing path gets a new empty file, and a
     * directory at the path is deleted and replaced by a file. An existing regular file is left as
     * it is.
     */
    private static void ensureFileExists(String str) throws IOException {
        if (StringUtils2.isEmpty(str)) {
            throw new IllegalArgumentException("ensureFileExist path can't not be null");
        }
        File file = new File(str);
        boolean exists = file.exists();
        boolean isDirectory = file.isDirectory();
        if (!exists || isDirectory) {
            if (exists) {
                file.delete();
            }
            file.createNewFile();
        }
    }

    /**
     * Reads the whole stream in 1024-byte chunks and XOR-decodes it with the same key
     * SaveSiteListTask encodes with, then pull-parses the XML. An empty file returns an empty list
     * without creating a parser.
     */
    private static List parseSiteList(InputStream inputStream) throws IOException, XmlPullParserException {
        int readToken;
        ArrayList arrayList = new ArrayList();
        byte[] bArr = new byte[1024];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                byteArrayOutputStream.write(bArr, 0, read);
            } else {
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                if (byteArray != null && byteArray.length > 0) {
                    byte[] decode = XorProtocol.decode(byteArray, XorProtocol.KEY_LOCAL);
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decode);
                    XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
                    // A null encoding lets the parser take it from the XML declaration.
                    newPullParser.setInput(byteArrayInputStream, null);
                    int eventType = newPullParser.getEventType();
                    while (true) {
                        readToken = eventType;
                        // 1 and 2 are XmlPullParser.END_DOCUMENT and START_TAG; every other event
                        // is stepped over.
                        if (readToken == 1) {
                            break;
                        } else if (readToken == 2) {
                            // Each site element becomes one entry whatever its parent. Unknown
                            // attributes are ignored, and missing ones keep 0 or null. A bad
                            // createAt or filterCount throws NumberFormatException, which
                            // loadSiteList turns into an empty list.
                            if ("site".equals(newPullParser.getName())) {
                                AdvFilterSiteInfo advFilterSiteInfo = new AdvFilterSiteInfo();
                                int attributeCount = newPullParser.getAttributeCount();
                                for (int i = 0; i < attributeCount; i++) {
                                    String attributeName = newPullParser.getAttributeName(i);
                                    String attributeValue = newPullParser.getAttributeValue(i);
                                    if ("createAt".equals(attributeName)) {
                                        advFilterSiteInfo.createAt = Long.valueOf(attributeValue);
                                    }
                                    if ("title".equals(attributeName)) {
                                        advFilterSiteInfo.title = attributeValue;
                                    }
                                    if ("filterCount".equals(attributeName)) {
                                        advFilterSiteInfo.filterCount = Integer.valueOf(attributeValue);
                                    }
                                    if ("host".equals(attributeName)) {
                                        advFilterSiteInfo.host = attributeValue;
                                    }
                                }
                                arrayList.add(advFilterSiteInfo);
                            }
                            eventType = newPullParser.next();
                        } else {
                            eventType = newPullParser.next();
                        }
                    }
                }
                return arrayList;
            }
        }
    }
}
