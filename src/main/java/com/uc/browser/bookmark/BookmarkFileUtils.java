/*
 * Reads and writes bookmark files in two formats and lists the system browser's bookmarks.
 * readBookmarkFile first tries a binary layout that starts with the bytes "android", followed by a
 * length field and a DataInputStream record list, and turns each record into delimited text. If
 * that yields nothing, it falls back to a text file holding Base64 over XOR-coded bytes.
 * writeBookmarkFile produces only this second format, XOR-coding with the same KEY_COMMON and then
 * Base64-encoding, so the fallback path reads its output back. Every method reports failure as
 * null or false instead of throwing.
 */
package com.uc.browser.bookmark;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Browser;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class BookmarkFileUtils {
  private static final Uri providerUri =
    Uri.parse("content://com.uc.browser.UCWebBookmarkProvider");

  /**
   * Returns title/url pairs of the system browser bookmarks, newest first.
   */
  public static String[] queryBookmarks() {
    // The result is flat, with a title at each even index and its URL at the next odd one. Rows
    // come from a date-ascending query read from the last row back, so index 0 is the newest. Null
    // columns become empty strings. Any failure, including a null or non-Activity context, returns
    // null.
    String[] strArray = null;
    try {
      if (com.MelvaLor.app.AppContext.context == null) {
          return null;
      }
      Activity activity = (Activity) com.MelvaLor.app.AppContext.context;
      String[] projection = new String[] { "title", "url" };
      Cursor cursor = null;
      try {
        cursor =
          activity.getContentResolver().query(Browser.BOOKMARKS_URI, projection
            , "bookmark = 1", null, "date");
        // With two rows, count is 2 and the array has 4 slots: [newest title, newest url, older
        // title, older url].
        int count = cursor.getCount();
        strArray = new String[count * 2];
        cursor.moveToLast();
        for (int i = 0; i < count; i++) {
          for (int k = 0; k < 2; k++) {
            if (cursor.getString(k) == null) {
              strArray[i * 2 + k] = "";
            } else {
              strArray[i * 2 + k] = cursor.getString(k);
            }
          }
          cursor.moveToPrevious();
        }
      } catch (Exception e) {
        strArray = null;
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } catch (Throwable e) {
      strArray = null;
    }
    return strArray;
  }

  /**
   * 读取文件，解码文件内容
   */
  private static String readEncryptedFile(String filePath) {
    String ret = null;
    try {
      if (filePath == null) {
        return ret;
      }
      File file = new File(filePath);
      if (!file.exists()) {
        return ret;
      }
      long l = file.length();
      // Files of 5 MB (5 × 1024 × 1024 bytes) or larger are rejected before a buffer the size of
      // the file is allocated.
      if (l >= 5242880) {
        return ret;
      }
      InputStream is = new FileInputStream(file);
      byte[] b = new byte[(int) l];
      int byteread = 0;
      String content = null;
      try {
        while ((byteread = is.read(b, 0, b.length)) > 0) {
          if (content == null) {
            content = new String(b, 0, byteread);
          } else {
            content = content + new String(b, 0, byteread);
          }
        }
      } catch (Exception e) {
        com.uc.util.assistant.ErrorReporter.report();
      }
      try {
        is.close();
      } catch (Exception e) {
        com.uc.util.assistant.ErrorReporter.report();
      }
      // Decoding undoes writeBookmarkFile in reverse order: the text's bytes are Base64-decoded
      // first, then XOR-decoded with KEY_COMMON. A null at either step leaves the result null.
      if (content != null) {
        byte[] b1 = content.getBytes();
        if (b1 != null) {
          b1 = com.uc.util.codec.BytesUtil.base64DecodeBytes(b1);
          if (b1 != null) {
            b1 = com.uc.util.codec.XorProtocol.xorDecode(b1, com.uc.util.codec.XorProtocol.KEY_COMMON);
            if (b1 != null) {
              ret = new String(b1);
            }
          }
        }
      }
    } catch (Throwable te) {
    }
    return ret;
  }

  /**
   * 读取文件内容
   */
  public static String readBookmarkFile(String filePath) {
    // The binary parser runs first; the encoded text format is tried only when it returns null,
    // for example for a file without the "android" header.
    String ret = null;
    ret = parseBookmarkFile(filePath);
    if (ret == null) {
      ret = readEncryptedFile(filePath);
      if (ret == null) {
        ret = null;
      }
    }
    return ret;
  }

  /**
   * Any exception, such as a non-numeric length string or a truncated payload, makes the method
   * return null; a partly built string is never returned.
   */
  private static String parseBookmarkFile(String filePath) {
    String string = null;
    if (filePath != null) {
      StringBuilder builder = new StringBuilder();
      try {
        File file = new File(filePath);
        if (file.exists()) {
          InputStream input = null;
          input = new FileInputStream(file);
          // Header layout: seven ASCII bytes, then one byte giving the digit count of the payload
          // length, then that many decimal digits. A digit count of 3 followed by "120" means a
          // 120-byte payload.
          byte[] byteOne = new byte[7];// "android"
          input.read(byteOne, 0, byteOne.length);
          if ("android".equals(new String(byteOne))) {// length=7
            int nextByte = input.read(); //length
            byte[] byteTwo = new byte[nextByte];
            input.read(byteTwo, 0, byteTwo.length);
            String temp = new String(byteTwo);
            int length = Integer.parseInt(temp);
            // A negative length, or one larger than the file, ends parsing with null before the
            // payload buffer is allocated.
            if (length < 0 || length > file.length()) {
              input.close();
              return null;
            }
            byte[] byteArray = new byte[length];
            int byteread = 0;
            try {
              while ((byteread = input.read(byteArray, 0, byteArray.length)) > 0) {

              }
            } catch (Exception e) {
              com.uc.util.assistant.ErrorReporter.report();
            }
            try {
              input.close();
            } catch (Exception e) {
              com.uc.util.assistant.ErrorReporter.report();
            }
            // Payload: an int record count and a skipped short, then for each record a short node
            // id, a short parent id, a flag byte and two UTF strings. Node 3 under parent 0,
            // titled "News" with URL "u" and flag 1, becomes "3|0|News|u|1`".
            if (byteArray.length != 0) {
              ByteArrayInputStream byteArrayInputs = new ByteArrayInputStream(byteArray);
              DataInputStream dataInput = new DataInputStream(byteArrayInputs);
              int itemNum = dataInput.readInt();
              dataInput.readShort();
              for (int i = 0; i < itemNum; i++) {
                int nodeId = dataInput.readShort();
                int parentId = dataInput.readShort();
                int nodeFlag = dataInput.readByte();
                String title = dataInput.readUTF();
                String url = dataInput.readUTF();
                builder.append(String.valueOf(nodeId)).append("|").append(String.valueOf(parentId)).append("|");
                builder.append(title).append("|").append(url).append("|").append(String.valueOf(nodeFlag)).append("`");
              }
              dataInput.close();
              byteArrayInputs.close();
              string = builder.toString();
            }
          } else {
            input.close();
          }
        }
      } catch (Exception exception) {

      }
    }
    return string;
  }

  /**
   * 本机书签写文件(经过编码)
   */
  public static boolean writeBookmarkFile(String pathFile, String content) {
    // Returns true only when the file was created and written; a null or empty path or content
    // returns false without touching the file.
    boolean ret = false;
    try {
      if ((pathFile == null) || (pathFile.length() == 0) || (content == null) || (content.length() == 0)) {
        return ret;
      }
      byte[] bytes = com.uc.util.codec.BytesUtil.base64EncodeToString(
          com.uc.util.codec.XorProtocol.xorEncode(content.getBytes(), com.uc.util.codec.XorProtocol.KEY_COMMON)).getBytes();
      File file = new File(pathFile);
      if (!file.exists()) {
        file.delete();
      }
      file.createNewFile();
      OutputStream out = new FileOutputStream(file);
      out.write(bytes);
      out.close();
      ret = true;
    } catch (Exception e) {

    }
    return ret;
  }
}
