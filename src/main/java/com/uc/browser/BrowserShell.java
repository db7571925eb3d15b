package com.uc.browser;

/**
 * The native libraries the browser loads: the shell, the web core and the barcode decoder.
 * loaded tells that System.load succeeded; enabled that the library is in use in this process.
 */
public enum BrowserShell {
    BROWSERSHELL_UC("BrowserShell_UC"),
    WEBCORE_UC("WebCore_UC"),
    ZXINGJNI("zxingjni");

    /** The file name of the library: lib + name + .so */
    public final String fileName;
    public volatile boolean loaded;
    public volatile boolean enabled;

    BrowserShell(String name) {
        this.fileName = "lib" + name + ".so";
    }
}
