/*
 * Loads an app-center record file into a string and splits that string into AppCenterItem records.
 * The constructor does all the I/O. It reads the file and checks a 13-byte header: the UTF-8 bytes
 * of "data_head" followed by a 4-byte length that must equal the whole file size. When the size
 * check fails it falls back to path + ".bak". It then strips the header, XOR-decodes the rest and
 * keeps it as UTF-8 text. readRecords only parses that stored text, so it can be called
 * repeatedly, and it returns null when the constructor produced no content.
 */
package com.uc.browser.launcher.model.appcenter;

import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.launcher.model.ModelStats;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.BytesUtil;
import com.uc.util.codec.XorProtocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 通过文件读取、解析 appcenter 数据
 */
public final class ContentFileReader implements AppCenterRecordSource {
    /**
     * 内容串
     */
    private String            content;
    /**
     * 文件是否有正确的文件头
     */
    private boolean           hasValidHeader;

    /**
     * 通过文件读取内容构造 Reader
     * 
     * @param path 缓存文件的绝对路径 传入 null 或者空字符串都被视为无内容
     */
    public ContentFileReader(String path) {
        byte[] buffer = null;

        // The do/while(false) lets each failed check break straight to the end, leaving content
        // null.
        do {
            if (path == null || path.trim().length() == 0) {
                break;
            }

            File file = new File(path);
            if (!file.exists()) {
                break;
            }
            FileInputStream fis = null;

            try {
                fis = new FileInputStream(file);
            } catch (Exception ee) {
                ErrorReporter.logError();
            }
            int count = 0;
            try {
                if (fis != null) {
                    // available() sets the buffer size; an empty file gives a zero-length buffer,
                    // which then fails the size check below.
                    count = fis.available();
                }
            } catch (IOException ee) {
                ErrorReporter.logError();
            }
            if (fis != null) {
                buffer = new byte[count];
                try {
                    fis.read(buffer);
                } catch (IOException e) {
                    ErrorReporter.logError();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ee) {
                    ErrorReporter.logError();
                }
            }

            int headLengh = 0;
            try {
                String head = "data_head";
                byte[] bytes = head.getBytes("UTF-8");
                // Header length is the 9 UTF-8 bytes of the tag plus the 4-byte length field, 13
                // in all.
                headLengh = 4 + bytes.length;
            } catch (UnsupportedEncodingException e) {
                headLengh = 0;
                ErrorReporter.logException();
            }

            int contentLength = 0;
            // Only files longer than the header are inspected; shorter ones keep contentLength at
            // 0 and hasValidHeader false.
            if (buffer != null && buffer.length > headLengh) {
                byte[] headBytes = new byte[headLengh - 4];
                byte[] lengthBytes = new byte[4];
                System.arraycopy(buffer, 0, headBytes, 0, headBytes.length);
                System.arraycopy(buffer, headBytes.length, lengthBytes, 0, lengthBytes.length);
                String head = null;
                try {
                    head = new String(headBytes, "UTF-8");
                } catch (Throwable e) {
                    head = null;
                    ErrorReporter.logException();
                }
                // The stored length covers header and payload: a 100-byte payload is stored as
                // 113, which matches a 113-byte file.
                contentLength = BytesUtil.bytesToInt(lengthBytes);
                // A matching tag marks the header valid even if the length check below then
                // rejects the file.
                if ("data_head".equals(head)) {
                    hasValidHeader = true;
                }
            }
            // The primary file is rejected when it is no longer than the header or its size
            // differs from the stored length; a 113-byte file storing 120, for example, sends
            // reading to the backup.
            if (count <= headLengh || count != contentLength) {
                // Stat codes are recorded only for paths ModelStats recognises: sp_82 on
                // rejection, then sp_81 or sp_80 depending on whether the backup held any bytes.
                if (ModelStats.isModelFile(path)) {
                    ModelStats.addStats("sp_82");
                }
                String bakFilePath = path + ".bak";
                file = new File(bakFilePath);
                // Without a backup file the primary buffer is kept and decoded anyway, with its
                // header stripped only if the tag matched.
                if (file.exists()) {
                    try {
                        fis = new FileInputStream(file);
                    } catch (Exception ee) {
                        ErrorReporter.logException();
                    }
                    if (fis != null) {
                        count = 0;
                        try {
                            if (fis != null) {
                                count = fis.available();
                            }
                        } catch (IOException ee) {
                            ErrorReporter.logException();
                        }
                        if (fis != null) {
                            buffer = new byte[count];
                            try {
                                fis.read(buffer);
                            } catch (IOException e) {
                                ErrorReporter.logException();
                            }
                        }
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (Exception ee) {
                                ErrorReporter.logException();
                            }
                        }
                        if (count > 0) {
                            if (ModelStats.isModelFile(path)) {
                                ModelStats.addStats("sp_81");
                            }
                        } else {
                            if (ModelStats.isModelFile(path)) {
                                ModelStats.addStats("sp_80");
                            }
                        }
                        // The backup is taken to carry the same header. Its first 13 bytes are
                        // dropped without checking them. A shorter backup yields no content.
                        if (count >= headLengh) {
                            hasValidHeader = true;
                        } else {
                            buffer = null;
                        }
                    }
                }
            }
            // Without a valid header the whole buffer, header bytes included, goes to the decoder.
            if (hasValidHeader) {
                if (buffer != null) {
                    byte[] tempBuf = new byte[buffer.length - headLengh];
                    System.arraycopy(buffer, headLengh, tempBuf, 0, tempBuf.length);
                    buffer = tempBuf;
                }
            }

            if (buffer != null && buffer.length > 0) {
                // Decoding uses XorProtocol with KEY_COMMON, the same key ContentFileWriter
                // encodes with; a zero-length payload skips decoding and leaves content null.
                buffer = XorProtocol.xorDecode(buffer, XorProtocol.KEY_COMMON);
            }
            if (buffer != null && buffer.length > 0) {
                try {
                    content = new String(buffer, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ErrorReporter.logException();
                }
            }
        } while (false);
    }

    @Override
    public final ArrayList readRecords() {
        // Null means nothing was loaded; an empty list means content existed but held no parsable
        // record.
        if (content == null) {
            return null;
        }

        ArrayList arrayList = new ArrayList();
        try {
            int startIndex = 0;
            String strScript = content;
            int splitIndex;
            // Content is a run of "<decimal length>:<payload>" slices, and each pass hands
            // item.parse the payload bounds. For "5:abcde3:xyz" the first pass parses indexes 2 to
            // 7, the second 9 to 12, and the third finds no ':' after 12 and stops.
            while (true) {
                splitIndex = strScript.indexOf(':', startIndex);
                // indexOf gives -1 when no ':' is left, which ends the loop; a ':' at index 0 also
                // stops it.
                if (startIndex < 0 || splitIndex <= 0 || splitIndex > strScript.length()) {
                    break;
                }
                int sliceLength = Integer.valueOf(strScript.substring(startIndex, splitIndex));
                AppCenterItem item = new AppCenterItem();
                item.parse(strScript, splitIndex + 1, splitIndex + 1 + sliceLength);
                arrayList.add(item);
                startIndex = splitIndex + 1 + sliceLength;
            }
        } catch (Exception e) {
            ErrorReporter.logException();
        }

        return arrayList;
    }
}
