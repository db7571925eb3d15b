/*
 * Serializes launcher items into an in-memory text buffer and saves that buffer as an encoded
 * file. Each writeItem call appends one length-prefixed record to the shared StringBuilder. flush
 * converts all the accumulated text to UTF-8 and encodes it with XorProtocol. It then writes a
 * fixed "data_head" header, a total-length field and the encoded content to a temporary file,
 * which is renamed over the target only when every write succeeded. flush reads the buffer without
 * clearing it, so records stay there across flushes.
 */
package com.uc.browser.launcher.model;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.BytesUtil;
import com.uc.util.codec.XorProtocol;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileWidgetInfoWriter implements DataWriter {
    /**
     * When set, flush writes to the ".bak" path instead of filePath and syncs the file descriptor
     * before closing and renaming.
     */
    private boolean backupEnabled;
    /**
     * Holds every record passed to writeItem until flush encodes it.
     */
    private StringBuilder buffer;
    private String filePath;

    public FileWidgetInfoWriter(String filePath, boolean backupEnabled) {
        this.filePath = filePath;
        buffer = new StringBuilder();
        this.backupEnabled = backupEnabled;
    }

    // Each record is written as "<length>:<fields>$".
    @Override
    public final void writeItem(LauncherItem widgetInfo) {
        if (buffer != null && widgetInfo != null) {
            try {
                StringBuilder buf = buffer;
                if (buf != null) {
                    // The item's notifying flag is cleared as soon as it is written, even if
                    // serializing its fields later fails.
                    widgetInfo.notifying = false;
                    try {
                        // Fields go to a per-record builder first so the outer length prefix can
                        // be computed from the finished record; the order of these calls defines
                        // the record layout.
                        StringBuilder infoBuf = new StringBuilder();
                        LauncherItem.appendIntField(widgetInfo.widgetId, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.sourceId, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.state, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.locked ? 1 : 0, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.visible ? 1 : 0, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.screen, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.row, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.column, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.spanX, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.spanY, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.parentId, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.type, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.refId, infoBuf);
                        LauncherItem.appendStringField(widgetInfo.packageName, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.flags, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.group, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.sequence, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.modified, infoBuf);
                        LauncherItem.appendStringField(widgetInfo.name, infoBuf);
                        LauncherItem.appendStringField(widgetInfo.folderId, infoBuf);
                        LauncherItem.appendStringField(widgetInfo.parentKey, infoBuf);
                        LauncherItem.appendStringField(widgetInfo.deviceType, infoBuf);
                        LauncherItem.appendStringField(widgetInfo.osType, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.enabled ? 1 : 0, infoBuf);
                        LauncherItem.appendStringField(widgetInfo.extras, infoBuf);
                        // The long timestamp is written inline in the same "<length>:<value>"
                        // form, so 42 becomes "2:42".
                        String timestampStr = Long.toString(widgetInfo.timestamp);
                        infoBuf.append(Integer.toString(timestampStr.length())).append(':').append(timestampStr);
                        LauncherItem.appendIntField(widgetInfo.layoutMode, infoBuf);
                        LauncherItem.appendIntField(widgetInfo.subType, infoBuf);
                        infoBuf.append('$');
                        // The prefix counts UTF-16 chars including the trailing '$', not bytes; a
                        // 57-char record is stored as "57:" followed by it. If any field throws,
                        // the partial record is dropped and the shared buffer stays untouched.
                        buf.append(Integer.toString(infoBuf.length()) + ":").append(infoBuf);
                    } catch (Exception ex) {
                        ErrorReporter.reportException();
                    }
                }
            } catch (Exception ex) {
                ErrorReporter.reportException();
            }
        }
    }

    // Writes header, length and encoded content to a temporary file, then moves it over the target.
    @Override
    public final void flush() {
        String filename;
        if (buffer != null) {
            byte[] versionHeaderBytes;
            byte[] contentBytes;
            try {
                // If UTF-8 is unavailable, contentBytes stays null and the check below skips
                // writing entirely.
                contentBytes = XorProtocol.xorEncode(buffer.toString().getBytes("UTF-8"), XorProtocol.KEY_COMMON);
            } catch (UnsupportedEncodingException ex) {
                contentBytes = null;
                ErrorReporter.reportException();
            }
            try {
                versionHeaderBytes = "data_head".getBytes("UTF-8");
            } catch (UnsupportedEncodingException ex) {
                versionHeaderBytes = null;
                ErrorReporter.reportException();
            }
            // Nothing is written, and any existing target is left as is, when encoding failed or
            // produced zero bytes.
            if (contentBytes != null && contentBytes.length != 0 && versionHeaderBytes != null) {
                // The total counts header, content and 4 more for the length field itself: 9
                // header bytes plus 100 content bytes give 113.
                byte[] lengthBytes = BytesUtil.intToBytes(contentBytes.length + versionHeaderBytes.length + 4);
                String targetPath = filePath;
                if (backupEnabled) {
                    targetPath = filePath + ".bak";
                }
                // Data goes to a ".tmp" sibling first so a failed write leaves the target
                // unchanged; with backup on, "x" becomes "x.bak.tmp".
                filename = targetPath + ".tmp";
                File file = new File(filename);
                try {
                    // A creation failure is ignored; the exists check below decides whether to go
                    // on.
                    file.createNewFile();
                } catch (IOException ex) {
                }
                if (file.exists()) {
                    FileOutputStream outStream = null;
                    try {
                        outStream = new FileOutputStream(filename);
                    } catch (IOException ex) {
                    }
                    if (outStream != null) {
                        FileChannel fc = outStream.getChannel();
                        // success turns true only after the header write and is reset by any later
                        // write or close failure, so it ends true only if all three writes and the
                        // close succeeded.
                        boolean success = false;
                        try {
                            ByteBuffer bb = ByteBuffer.wrap(versionHeaderBytes);
                            fc.write(bb);
                            success = true;
                        } catch (IOException ex) {
                        }
                        try {
                            fc.write(ByteBuffer.wrap(lengthBytes));
                        } catch (IOException ex) {
                            success = false;
                        }
                        try {
                            fc.write(ByteBuffer.wrap(contentBytes));
                        } catch (IOException ex) {
                            success = false;
                        }
                        if (backupEnabled) {
                            try {
                                FileDescriptor fd = outStream.getFD();
                                if (fd != null) {
                                    fd.sync();
                                }
                            } catch (IOException ex) {
                            }
                        }
                        try {
                            fc.close();
                        } catch (IOException ex) {
                            success = false;
                        }
                        if (success) {
                            File targetFile = new File(targetPath);
                            // The old target is deleted first because File.renameTo may fail on
                            // some platforms when the destination exists.
                            if (targetFile.exists()) {
                                targetFile.delete();
                            }
                            if (file.exists()) {
                                file.renameTo(targetFile);
                            }
                        }
                    }
                }
            }
        }
    }
}
