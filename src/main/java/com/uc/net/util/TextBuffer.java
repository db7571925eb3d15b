/*
 * Growable char buffer: text is appended into chars, with length marking how much is filled. The
 * text is read back whole, as a trimmed slice, or tested for a case-insensitive prefix.
 */
package com.uc.net.util;

public final class TextBuffer {
    public char[] chars;

    public int length;

    public TextBuffer(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Buffer capacity may not be negative");
        }
        chars = new char[size];
    }

    public final void append(char[] chars, int len) {
        // A null source is ignored; a negative len, or one longer than the source array, throws.
        if (chars == null) {
            return;
        }
        if (chars.length < 0 || len < 0 || (0 + len) < 0 || (0 + len) > chars.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len != 0) {
            int i = length + len;
            // The array grows to the larger of double its size and the exact need; capacity 4
            // holding 3 chars plus 5 more grows to max(8, 8) = 8.
            if (i > this.chars.length) {
                char[] newBuf = new char[Math.max(this.chars.length << 1, i)];
                System.arraycopy(this.chars, 0, newBuf, 0, length);
                this.chars = newBuf;
            }
            System.arraycopy(chars, 0, this.chars, length, len);
            length = i;
        }
    }

    public final String substringTrimmed(int begin, int end) {
        if (begin < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (end > length) {
            throw new IndexOutOfBoundsException();
        }
        if (begin > end) {
            throw new IndexOutOfBoundsException();
        }
        // After the bounds checks, both loops step inward past TextUtil.isSpace characters, so a
        // range that is all spaces gives an empty string.
        for (; begin < end; begin++) {
            if (!TextUtil.isSpace(chars[begin])) {
                break;
            }
        }
        for (; end > begin; end--) {
            if (!TextUtil.isSpace(chars[end - 1])) {
                break;
            }
        }
        return new String(chars, begin, end - begin);
    }

    @Override
    public final String toString() {
        return new String(chars, 0, length);
    }

    public final boolean startsWithIgnoreCase(int begin, String s) {
        int end = chars.length;
        char[] chs = chars;
        // Leading space from begin is skipped before comparing, and the test fails when too few
        // characters remain.
        while (begin < end && TextUtil.isSpace(chs[begin])) {
            begin += 1;
        }
        int len = s.length();
        boolean match = (end >= begin + len);
        for (int k = 0; match && k < len; ++k) {
            if (chs[begin + k] != s.charAt(k)) {
                // Characters that differ match only if they are equal after folding A-Z to lower
                // case, so only ASCII letters compare case-insensitively.
                if (toLowerAscii(chs[begin + k]) == toLowerAscii(s.charAt(k))) {
                    match = true;
                } else {
                    match = false;
                }
            }
        }
        return match;
    }

    private static char toLowerAscii(char ch) {
        if (ch >= 'A' && ch <= 'Z') {
            ch = (char) (ch + 32);
        }
        return ch;
    }
}
