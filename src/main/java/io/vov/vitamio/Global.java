package io.vov.vitamio;

public class Global {
    public static final String VITAMIO_SERIES = "1";

    /** The oldest player library version the app works with; its series is VITAMIO_SERIES. */
    public static String getRequiredVersion() {
        return VITAMIO_SERIES + ".0.0.0";
    }
    public static String gVitamioSoPath = "";
    /**
     * Directory prefixes, each ending in a slash so names append directly.
     */
    public static final String[] LIBS_PATHS = {
        "vitamio1/",
        "vitamio2/",
    };

}
