/*
 * Static helpers: one reads a whole stream as text, the others test a string case-insensitively
 * for "wjas" or "nginx".
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamUtils {
  public static String readStream(InputStream is) {
    BufferedReader br = new BufferedReader(new InputStreamReader(is));
    StringBuilder builder = new StringBuilder();
    String line;
    try {
      // readLine strips line terminators, so lines are joined with no separator; bytes are decoded
      // with the platform default charset.
      while ((line = br.readLine()) != null) {
        builder.append(line);
      }
    } catch (IOException e) {
      // the stream is closed below; return what was read so far
    } finally {
      // The stream is closed on every path, and a read error returns the text gathered before it.
      try {
        is.close();
      } catch (IOException e) {
      }
    }
    String message = builder.toString();
    return message;
  }

  public static final boolean isWjasOrNginx(String value) {
    try {
      // A null value throws inside the try and yields false.
      String str = value.toLowerCase();
      return (TextUtils.equals(str, "wjas")) || (TextUtils.equals(str, "nginx"));
    } catch (Throwable e) {
    }
    return false;
  }

  public static final boolean isWjasOrNginxAlt(String value) {
    try {
      // Same test as isWjasOrNginx.
      String str = value.toLowerCase();
      return (TextUtils.equals(str, "wjas")) || (TextUtils.equals(str, "nginx"));
    } catch (Throwable e) {
    }
    return false;
  }
}
