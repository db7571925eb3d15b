/*
 * Line filter given to VideoUtils.readLinesFromFile that turns a playlist into a template.
 * Non-comment, non-blank lines are collected in order and replaced by numbered placeholders. Every
 * other line is copied through as is.
 */
package com.uc.browser.myvideo.thumbnail;

import com.uc.browser.myvideo.PathFilter;

import java.util.ArrayList;

final class PlaylistLineHandler implements PathFilter {
    final StringBuilder builder;
    final ArrayList lines;
    final PlaylistParser owner;
    private int index = 0;

    PlaylistLineHandler(PlaylistParser playlistParser, StringBuilder stringBuilder, ArrayList arrayList) {
        this.owner = playlistParser;
        this.builder = stringBuilder;
        this.lines = arrayList;
    }

    @Override
    public final boolean accept(String str) {
        // Until something has been appended, any line not starting with "#EXTM3U" is rejected.
        // Once the header is kept, every line is accepted.
        if (this.builder.length() == 0 && !str.startsWith("#EXTM3U")) {
            return false;
        }
        if (PlaylistParser.isMediaLine(str) || PlaylistParser.isDataLine(str)) {
            // Media lines are collected and replaced by a positional format placeholder
            this.lines.add(str);
            StringBuilder stringBuilder = this.builder;
            StringBuilder sb = new StringBuilder();
            int i = this.index;
            this.index = i + 1;
            // Placeholder numbers start at 0 and match indices in lines. The first collected line
            // becomes "%0$s\n" and the third becomes "%2$s\n".
            stringBuilder.append(sb.append("%").append(i).append("$s").append("\n").toString());
        } else {
            StringBuilder stringBuilder2 = this.builder;
            StringBuilder sb2 = new StringBuilder();
            // Comments and blank lines are kept verbatim, each followed by a newline.
            sb2.append(str + "\n");
            stringBuilder2.append(sb2.toString());
        }
        return true;
    }
}
