/*
 * Sorts a file name into a numeric category by its extension. The name is lowercased first, then
 * tested against extension lists in a fixed order, and the first list that matches decides the
 * result. Names with no listed extension get 0.
 */
package com.uc.browser.download.service;

import java.util.Locale;

public final class FileTypeDetector
{
    /**
     * fileName must not be null, because toLowerCase is called on it directly. The result is the
     * primitive type, boxed into a Byte.
     */
    public static Byte getFileType(String fileName)
    {
        byte type = 0;
        // Lowercasing makes the match case-insensitive: "Movie.MP4" becomes "movie.mp4" and is
        // returned as 2.
        String str = fileName.toLowerCase(Locale.getDefault());

        // Installable package extensions are checked first, and any of them returns 1 through the
        // else branch at the end.
        if ( !(str.endsWith(".apk"))
          && !(str.endsWith(".jar"))
          && !(str.endsWith(".jad"))
          && !(str.endsWith(".sisx")))
        {
            // Video container extensions give 2.
            if ( (str.endsWith(".mp4"))
              || (str.endsWith(".wmv"))
              || (str.endsWith(".rm"))
              || (str.endsWith(".rmvb"))
              || (str.endsWith(".mpeg"))
              || (str.endsWith(".mpg"))
              || (str.endsWith(".avi"))
              || (str.endsWith(".mov"))
              || (str.endsWith(".asf"))
              || (str.endsWith(".3gp"))
              || (str.endsWith(".flv"))
              || (str.endsWith(".mkv"))
              || (str.endsWith(".f4v"))
              || (str.endsWith(".vob"))
              || (str.endsWith(".swf"))
              || (str.endsWith(".vdat")) )
            {
                type = 2;
            }
            else if ( (str.endsWith(".mp3"))
                 || (str.endsWith(".wma"))
                 || (str.endsWith(".wav"))
                 || (str.endsWith(".ape"))
                 || (str.endsWith(".ogg"))
                 || (str.endsWith(".acc"))
                 || (str.endsWith(".aac"))
                 || (str.endsWith(".flac"))
                 || (str.endsWith(".mmf"))
                 || (str.endsWith(".amr")) )
            {
                // Audio extensions give 3.
                type = 3;
            }
            else if ( (str.endsWith(".png"))
                 || (str.endsWith(".jpg"))
                 || (str.endsWith(".jpeg"))
                 || (str.endsWith(".gif"))
                 || (str.endsWith(".tif"))
                 || (str.endsWith(".bmp")) )
            {
                // Image extensions give 4.
                type = 4;
            }
            else if ( (str.endsWith(".doc"))
                 || (str.endsWith(".docx"))
                 || (str.endsWith(".chm"))
                 || (str.endsWith(".txt"))
                 || (str.endsWith(".xls"))
                 || (str.endsWith(".docx"))
                 || (str.endsWith(".pdf"))
                 || (str.endsWith(".ppt"))
                 || (str.endsWith(".xlsx"))
                 || (str.endsWith(".pptx"))
                 || (str.endsWith(".epub"))
                 || (str.endsWith(".html"))
                 || (str.endsWith(".xhtml")) )
            {
                // Document and text extensions give 5.
                type = 5;
            }
            else if ( (str.endsWith(".rar"))
                 || (str.endsWith(".zip"))
                 || (str.endsWith(".7z"))
                 || (str.endsWith(".iso"))
                 || (str.endsWith(".bz2"))
                 || (str.endsWith(".7-zip")) )
            {
                // Archive extensions give 7.
                type = 7;
            }
            else if ( (str.endsWith(".uct"))
                 || (str.endsWith(".ucw")) )
            {
                // Note the numbering: .uct and .ucw give 6, even though they are tested after the
                // archives, which give 7.
                type = 6;
            }
            else if (str.endsWith(".torrent"))
            {
                // .torrent gives 9, and .ucl below gives 8.
                type = 9;
            }
            else if (str.endsWith(".ucl"))
            {
                type = 8;
            }
        }
        else
        {
            type = 1;
        }

        // Only the final suffix counts. For example, "a.tar.gz" returns 0 because .gz is not
        // listed, and "a.zip.apk" returns 1.
        return type;
    }
}
