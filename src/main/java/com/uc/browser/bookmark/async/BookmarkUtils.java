/*
 * Holds static bookmark helpers. validateUrl checks user input and shows a toast on failure.
 * hasChanged compares a local row with its server copy. buildKey derives a lowercase MD5 hex key
 * from a bookmark's location.
 */
package com.uc.browser.bookmark.async;

import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.channel.base.BookmarkItem;
import com.uc.browser.channel.base.BookmarkPaths;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;

public final class BookmarkUtils {
   public static boolean validateUrl(String title, String url) {
      boolean valid = false;
      ThemeManager.getInstance().getThemeResources();
      // An empty title or URL shows one message, and a URL that fails URLUtil's basic check shows
      // another. Only input passing both checks returns true.
      if (!StringUtils2.isEmpty(title) && !StringUtils2.isEmpty(url)) {
         if (!URLUtil.isBasicallyValidURI(url)) {
            ToastManager.getInstance().show((byte) 0, ThemeResources.getString(373), 0);
         } else {
            valid = true;
         }
      } else {
         ToastManager.getInstance().show((byte) 0, ThemeResources.getString(374), 0);
      }
      return valid;
   }

   public static boolean hasChanged(BookmarkItem local, BookmarkItem remote) {
      boolean changed = true;
      String fingerprint = local.getFingerprint();
      // Returns false only when the fingerprints match ignoring case, the titles match exactly and
      // the parentId is the same. A null local fingerprint or title always counts as changed.
      if (fingerprint != null && fingerprint.equalsIgnoreCase(remote.getFingerprint())) {
         String title = local.title;
         if (title != null && title.equals(remote.title) && local.parentId == remote.parentId) {
            changed = false;
         }
      }
      return changed;
   }

   public static String buildKey(String base, String path, int index, String platform) {
      String key = null;
      try {
         // Paths from pad and pc carry a platform prefix that is not part of the key.
         String relativePath = platform.equals("pad") ? path.substring((BookmarkPaths.ROOT + "`pad`").length())
               : platform.equals("pc") ? path.substring((BookmarkPaths.ROOT + "`pc`").length()) : path;
         String keyPath = StringUtils2.isEmpty(path) ? "" : relativePath;
         // Hashes the UTF-8 bytes of base^platform^path^index. For example, base a, platform pc, a
         // path of ROOT plus `pc`x, and index 2 hash the text a^pc^x^2. Any exception, such as a
         // null platform or a path shorter than its prefix, returns null.
         key = BytesUtil.md5(new StringBuffer().append(base).append("^").append(platform).append("^").append(keyPath)
               .append("^").append(index).toString().getBytes("UTF-8")).toLowerCase();
      } catch (Exception e) {
      }
      return key;
   }
}
