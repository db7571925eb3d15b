/*
 * Collects serialized AppCenterItem text in memory and writes it in the layout ContentFileReader
 * checks: the UTF-8 bytes of "data_head", a 4-byte total file length, then the XOR-encoded UTF-8
 * payload. writeRecord only appends to the cache. commit does all the file work, writing a sibling
 * ".tmp" file first and then putting it in place of the target. With deepCommit the target becomes
 * path + ".bak", the backup the reader falls back to, and the temp file is synced to the device
 * before closing.
 */
package com.uc.browser.launcher.model.appcenter;

import com.uc.browser.appcenter.AppCenterItem;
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

/**
 * 将 AppCenterItem 记录到文件
 */
public final class ContentFileWriter implements AppCenterRecordWriter {
    /**
     * Never cleared, so each commit writes every record appended since construction.
     */
    private StringBuilder cache;
    private String        path;
    private boolean       deepCommit;

    /**
     * 创建一个内容记录器
     * 
     * @param path 内容文件路径，cache 的内容将初始化到 path 文件中
     * @param deepCommit 提交到文件中有深层次的文件同步操作
     */
    public ContentFileWriter(String path, boolean deepCommit) {
        this.path = path;
        cache = new StringBuilder();
        this.deepCommit = deepCommit;
    }

    @Override
    public final void writeRecord(AppCenterItem appCenterItem) {
        // Null items are ignored; if serialize throws, the failure is logged and nothing is
        // appended for that record.
        if (cache == null || appCenterItem == null) {
            return;
        }
        try {
            String script = appCenterItem.serialize();
            cache.append(script);
        } catch (Exception e) {
            ErrorReporter.logException();
        }
    }

    @Override
    public final void commit() {
        if (cache == null) {
            return;
        }

        byte[] bytes = null;
        try {
            bytes = cache.toString().getBytes("UTF-8");
            bytes = XorProtocol.xorEncode(bytes, XorProtocol.KEY_COMMON);
        } catch (UnsupportedEncodingException e) {
            bytes = null;
            ErrorReporter.logException();
        }
        byte[] headBytes = null;
        do {
            try {
                String head = "data_head";
                headBytes = head.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                headBytes = null;
                ErrorReporter.logException();
            }

            // An empty cache writes nothing and leaves any existing file as it is.
            if (bytes == null || bytes.length == 0) {
                break;
            }
            if (headBytes == null) {
                break;
            }
            // The length field counts header and payload: a 100-byte payload gives 100 + 9 + 4 =
            // 113.
            byte[] contentLength = BytesUtil.intToBytes(bytes.length + headBytes.length + 4);
            String target = path;
            if (deepCommit) {
                target = path + ".bak";
            }

            String temp = target + ".tmp";
            File fileTemp = new File(temp);

            try {
                // createNewFile returns false without throwing when the file already exists, so
                // the existence check below covers both a new and a leftover temp file.
                fileTemp.createNewFile();
            } catch (IOException e) {
            }

            if (!fileTemp.exists()) {
                break;
            }
            boolean isSucceed = true;

            FileOutputStream fos = null;
            try {
                // Opening with FileOutputStream truncates the temp file, so leftover bytes from an
                // earlier run are overwritten.
                fos = new FileOutputStream(temp);
            } catch (IOException e) {

            }
            if (fos == null) {
                break;
            }
            FileChannel fc = fos.getChannel();

            try {
                fc.write(ByteBuffer.wrap(headBytes));
            } catch (IOException e) {
                isSucceed = false;
            }
            try {
                fc.write(ByteBuffer.wrap(contentLength));
            } catch (IOException e) {
                isSucceed = false;
            }

            try {
                fc.write(ByteBuffer.wrap(bytes));
            } catch (IOException e) {
                isSucceed = false;
            }

            // Sync runs before the channel is closed and the file renamed; sync errors are
            // ignored.
            if (deepCommit) {
                try {
                    FileDescriptor fd = fos.getFD();

                    if (fd != null) {
                        fd.sync();
                    }
                } catch (IOException e) {
                }
            }
            try {
                fc.close();
            } catch (IOException e) {
                isSucceed = false;
            }

            // Any write or close failure leaves the target untouched and the temp file on disk.
            if (isSucceed) {
                File imageConfigFile = new File(target);
                if (imageConfigFile.exists()) {
                    imageConfigFile.delete();
                }

                // move the temp file over the target file
                if (fileTemp.exists()) {
                    fileTemp.renameTo(imageConfigFile);
                }
            }
        } while (false);
    }
}
