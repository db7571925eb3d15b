package io.vov.vitamio;

public class Global {
    public static final String VITAMIO_SERIES = "1";
    public static String gVitamioSoPath = "";
    /**
     * Directory prefixes, each ending in a slash so names append directly.
     */
    public static final String[] LIBS_PATHS = {
        "vitamio1/",
        "vitamio2/",
    };

}
