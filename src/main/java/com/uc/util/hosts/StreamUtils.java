package com.uc.util.hosts;

import com.uc.util.assistant.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    /**
     * Read a specified number of bytes from the specified input stream.
     * 
     * @param length
     *            the number of bytes to read
     * @return data as a byte array; null if length <= 0 or the input stream is null
     * @throws IOException
     */
    public static byte[] readBytes(InputStream in, int length) throws IOException {
        
        if ((null == in) || (length <= 0)) {
            return null;
        }

        // Reads at most 1024 bytes per call. The array is always length bytes long, and the stream
        // is not closed here.
        final int bufferSize = 1024;
        byte[] inData = new byte[length];
        
        int pos = 0;
        while (pos < length) {
            int numRead = (length - pos  < bufferSize) ? in.read(inData, pos, length - pos)
                    : in.read(inData, pos, bufferSize);
            // At end of stream the loop stops and the remaining bytes stay zero.
            if (numRead == -1) {
                break;
            }
            pos += numRead;
        }

        return inData;        
    }

    /**
     * Read all bytes from the specified input stream
     * 
     * @return all data as a byte array; null if the input stream is null or
     *         reading fails
     */
    public static byte[] readAllBytes(InputStream is) {
        // Reads until end of stream. Any error gives null rather than partial data. is is not
        // closed here; closing baos only releases its buffer.
        byte[] result = null;
        if (is != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(2 * 1024);
            try {
                int bufferSize = 2 * 1024;
                byte[] buffer = new byte[bufferSize];

                for (;;) {
                    int rd = is.read(buffer, 0, bufferSize);

                    if (rd < 0) {
                        break;
                    }

                    baos.write(buffer, 0, rd);
                }

                result = baos.toByteArray();
            } catch (Exception e) {
                ErrorReporter.reportException();
            } finally {
                closeQuietly(baos);
            }
        }
        return result;
    }

    /**
     * Close Closeable without throwing exceptions
     */
    public static void closeQuietly(Closeable closeable) {
        // Errors are reported, never thrown, so this can run inside finally blocks.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            ErrorReporter.reportException();
        }
    }

}
