/*
 * One parsed piece of an encoded file name, filled by HeaderDecoder.parseInto.
 */
package com.uc.browser.download;

public final class FileNamePart {
    public String value;
    public String language;
    public String encodedText;

    private FileNamePart() {
    }

    public FileNamePart(byte marker) {
        this();
    }
}
