/*
 * Runnable that replaces the content of AdvFilterSiteStore's file with a whole site list. It
 * serializes the list into an in-memory XML document, XOR-encodes the bytes with
 * XorProtocol.KEY_LOCAL and writes them in one call, in the layout parseSiteList reads back.
 * Errors are reported through ErrorReporter, and a stream that was opened is closed in finally.
 */
package com.uc.browser.advfilter;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.XorProtocol;

import org.xmlpull.v1.XmlSerializer;

final class SaveSiteListTask implements Runnable {
    /**
     * List to write; it is not copied here, so run reads whatever it holds at that time.
     */
    final List list;
    final AdvFilterSiteStore store;

    SaveSiteListTask(AdvFilterSiteStore advFilterSiteStore, List list) {
        this.store = advFilterSiteStore;
        this.list = list;
    }

    @Override
    public final void run() {
        OutputStream outputStream = null;
        try {
            // Opening truncates the file before anything is serialized.
            outputStream = store.openOutputStream();
            XmlSerializer newSerializer = Xml.newSerializer();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            newSerializer.setOutput(byteArrayOutputStream, "UTF-8");
            newSerializer.startDocument("UTF-8", true);
            newSerializer.startTag(null, "sites");
            for (AdvFilterSiteInfo advFilterSiteInfo : (List<AdvFilterSiteInfo>) list) {
                new StringBuilder("saveSiteList  = item = ").append(advFilterSiteInfo.toString());
                newSerializer.startTag(null, "site");
                // An entry with createAt 0 is written with the current time, while the in-memory
                // object keeps 0.
                if (advFilterSiteInfo.createAt == 0) {
                    newSerializer.attribute(null, "createAt", String.valueOf(System.currentTimeMillis()));
                } else {
                    newSerializer.attribute(null, "createAt", String.valueOf(advFilterSiteInfo.createAt));
                }
                newSerializer.attribute(null, "filterCount", String.valueOf(advFilterSiteInfo.filterCount));
                // A null host or title is written as an empty string, so it loads back as empty,
                // not null.
                newSerializer.attribute(null, "host", advFilterSiteInfo.host == null ? "" : advFilterSiteInfo.host);
                newSerializer.attribute(null, "title", advFilterSiteInfo.title == null ? "" : advFilterSiteInfo.title);
                newSerializer.endTag(null, "site");
            }
            newSerializer.endTag(null, "sites");
            newSerializer.endDocument();
            outputStream.write(XorProtocol.encode(byteArrayOutputStream.toByteArray(), XorProtocol.KEY_LOCAL));
        } catch (Exception e) {
            ErrorReporter.reportException();
        } finally {
            AdvFilterSiteStore.closeQuietly(outputStream);
        }
    }
}
