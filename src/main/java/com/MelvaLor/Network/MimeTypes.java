/*
 * Maps between MIME types and file extensions, and turns a Content-Type header plus a request URL
 * into a ContentInfo. getInstance builds one shared table on its first call by registering many
 * type/extension pairs through addMimeType, which fills two maps: mimeToExt keeps the first
 * extension seen for each type, and extToMime keeps the last type registered for each extension
 * unless the pair is flagged to skip it. parseContentType reads the header's base type, charset
 * and base64 flag. For generic or missing types it falls back on getExtension and getMimeType to
 * guess from the URL, so registration order decides which type an extension resolves to.
 */
package com.MelvaLor.Network;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class MimeTypes {
    private static final Pattern MIME_PATTERN = Pattern.compile("^((?:[xX]-)?[a-zA-Z\\*]+/[\\w\\+\\*-]+[\\.[\\w\\+-]+]*)$");
    private static MimeTypes instance;
    /**
     * Maps a MIME type to its first registered extension; an entry is not replaced once present,
     * so "image/jpeg" maps to "jpeg", not "jpg".
     */
    private HashMap mimeToExt = new HashMap();
    /**
     * Maps an extension to a MIME type. Later registrations overwrite earlier ones, and only pairs
     * registered with skipExtLookup false get an entry. Keys are case-sensitive, so "VOB" and
     * "vob" are different keys.
     */
    private HashMap extToMime = new HashMap();

    private MimeTypes() {
    }

    public static String getExtension(String url) {
        // A null or empty input falls straight through to the empty result.
        if (url != null && url.length() > 0) {
            int query = url.lastIndexOf('?');
            // A '?' at index 0 is not treated as a query start because the check is > 0. Only the
            // last '?' is cut, so any earlier '?' stays and later fails the character check.
            if (query > 0) {
                url = url.substring(0, query);
            }
            // lastIndexOf gives -1 when there is no slash, which becomes 0 and leaves the string
            // whole; a trailing slash yields an empty segment and so an empty result.
            query = url.lastIndexOf('/') + 1;
            if (query > 0) {
                url = url.substring(query);
            }
            // The segment may contain only letters, digits, underscore, square brackets, dot,
            // hyphen, parentheses and percent. A name with a space, '=' or '#' returns "" even if
            // it has a dot; for example, "my file.pdf" gives "".
            if (url.length() > 0 && Pattern.matches("[a-zA-Z_0-9\\[\\]\\.\\-\\(\\)\\%]+", url)) {
                // The last dot is used, so "archive.tar.gz" gives "gz" and "file." gives an empty
                // string; a name with no dot, such as "README", also gives "".
                int dot = url.lastIndexOf('.');
                if (dot >= 0) {
                    return url.substring(dot + 1);
                }
            }
        }
        return "";
    }

    /**
     * Registers one pair. mimeToExt is written only for a type not yet present, so the first
     * extension wins. extToMime is written unless skipExtLookup is true, replacing any earlier
     * type for the same extension. Example: "ico" is registered first for "image/ico" and later
     * for "image/x-icon", so getMimeType("ico") returns "image/x-icon", while mimeToExt maps
     * "image/ico" to "cur", its first extension.
     */
    private void addMimeType(String mimeType, String ext, boolean skipExtLookup) {
        if (!this.mimeToExt.containsKey(mimeType)) {
            this.mimeToExt.put(mimeType, ext);
        }
        if (!skipExtLookup) {
            this.extToMime.put(ext, mimeType);
        }
    }

    /**
     * Returns null for a null or empty extension and for any extension not in extToMime, including
     * those registered only with skipExtLookup true, such as "txt" or "css". The match is exact,
     * so "jpg" gives "image/jpeg" and "JPG" finds nothing.
     */
    public final String getMimeType(String ext) {
        if (ext == null || ext.length() <= 0) {
            return null;
        }
        return (String) this.extToMime.get(ext);
    }

    /**
     * Creates and fills the table on the first call and returns the same instance afterwards. The
     * registrations below run in order, and that order matters. For an extension listed under
     * several types, the last call with skipExtLookup false decides what getMimeType returns. For
     * a type listed with several extensions, the first call decides the mimeToExt entry.
     */
    public static MimeTypes getInstance() {
        if (instance == null) {
            instance = new MimeTypes();
            instance.addMimeType("application/andrew-inset", "ez", false);
            instance.addMimeType("application/dsptype", "tsp", false);
            instance.addMimeType("application/futuresplash", "spl", false);
            instance.addMimeType("application/hta", "hta", false);
            instance.addMimeType("application/mac-binhex40", "hqx", false);
            instance.addMimeType("application/mac-compactpro", "cpt", false);
            instance.addMimeType("application/mathematica", "nb", false);
            instance.addMimeType("application/msaccess", "mdb", false);
            instance.addMimeType("application/oda", "oda", false);
            instance.addMimeType("application/ogg", "ogg", false);
            // Three extensions share this type: mimeToExt keeps "ucs", and each of the three
            // resolves back to "application/octet-stream".
            instance.addMimeType("application/octet-stream", "ucs", false);
            instance.addMimeType("application/octet-stream", "uct", false);
            instance.addMimeType("application/octet-stream", "upp", false);
            instance.addMimeType("application/pdf", "pdf", false);
            instance.addMimeType("application/pgp-keys", "key", false);
            instance.addMimeType("application/pgp-signature", "pgp", false);
            instance.addMimeType("application/pics-rules", "prf", false);
            instance.addMimeType("application/rar", "rar", false);
            instance.addMimeType("application/rdf+xml", "rdf", false);
            instance.addMimeType("application/rss+xml", "rss", false);
            instance.addMimeType("application/zip", "zip", false);
            instance.addMimeType("application/vnd.android.package-archive", "apk", false);
            instance.addMimeType("application/vnd.cinderella", "cdy", false);
            instance.addMimeType("application/vnd.ms-pki.stl", "stl", false);
            instance.addMimeType("application/vnd.oasis.opendocument.database", "odb", false);
            instance.addMimeType("application/vnd.oasis.opendocument.formula", "odf", false);
            instance.addMimeType("application/vnd.oasis.opendocument.graphics", "odg", false);
            instance.addMimeType("application/vnd.oasis.opendocument.graphics-template", "otg", false);
            instance.addMimeType("application/vnd.oasis.opendocument.image", "odi", false);
            instance.addMimeType("application/vnd.oasis.opendocument.spreadsheet", "ods", false);
            instance.addMimeType("application/vnd.oasis.opendocument.spreadsheet-template", "ots", false);
            instance.addMimeType("application/vnd.oasis.opendocument.text", "odt", false);
            instance.addMimeType("application/vnd.oasis.opendocument.text-master", "odm", false);
            instance.addMimeType("application/vnd.oasis.opendocument.text-template", "ott", false);
            instance.addMimeType("application/vnd.oasis.opendocument.text-web", "oth", false);
            instance.addMimeType("application/vnd.rim.cod", "cod", false);
            instance.addMimeType("application/vnd.smaf", "mmf", false);
            instance.addMimeType("application/vnd.stardivision.calc", "sdc", false);
            instance.addMimeType("application/vnd.stardivision.draw", "sda", false);
            instance.addMimeType("application/vnd.stardivision.impress", "sdd", false);
            instance.addMimeType("application/vnd.stardivision.impress", "sdp", false);
            instance.addMimeType("application/vnd.stardivision.math", "smf", false);
            instance.addMimeType("application/vnd.stardivision.writer", "sdw", false);
            instance.addMimeType("application/vnd.stardivision.writer", "vor", false);
            instance.addMimeType("application/vnd.stardivision.writer-global", "sgl", false);
            instance.addMimeType("application/vnd.sun.xml.calc", "sxc", false);
            instance.addMimeType("application/vnd.sun.xml.calc.template", "stc", false);
            instance.addMimeType("application/vnd.sun.xml.draw", "sxd", false);
            instance.addMimeType("application/vnd.sun.xml.draw.template", "std", false);
            instance.addMimeType("application/vnd.sun.xml.impress", "sxi", false);
            instance.addMimeType("application/vnd.sun.xml.impress.template", "sti", false);
            instance.addMimeType("application/vnd.sun.xml.math", "sxm", false);
            instance.addMimeType("application/vnd.sun.xml.writer", "sxw", false);
            instance.addMimeType("application/vnd.sun.xml.writer.global", "sxg", false);
            instance.addMimeType("application/vnd.sun.xml.writer.template", "stw", false);
            instance.addMimeType("application/vnd.visio", "vsd", false);
            instance.addMimeType("application/x-abiword", "abw", false);
            instance.addMimeType("application/x-apple-diskimage", "dmg", false);
            instance.addMimeType("application/x-bcpio", "bcpio", false);
            instance.addMimeType("application/x-bittorrent", "torrent", false);
            instance.addMimeType("application/x-cdf", "cdf", false);
            instance.addMimeType("application/x-cdlink", "vcd", false);
            instance.addMimeType("application/x-chess-pgn", "pgn", false);
            instance.addMimeType("application/x-cpio", "cpio", false);
            instance.addMimeType("application/x-debian-package", "deb", false);
            instance.addMimeType("application/x-debian-package", "udeb", false);
            instance.addMimeType("application/x-director", "dcr", false);
            instance.addMimeType("application/x-director", "dir", false);
            instance.addMimeType("application/x-director", "dxr", false);
            instance.addMimeType("application/x-dms", "dms", false);
            instance.addMimeType("application/x-doom", "wad", false);
            instance.addMimeType("application/x-dvi", "dvi", false);
            instance.addMimeType("application/x-flac", "flac", false);
            instance.addMimeType("application/x-font", "pfa", false);
            instance.addMimeType("application/x-font", "pfb", false);
            instance.addMimeType("application/x-font", "gsf", false);
            instance.addMimeType("application/x-font", "pcf", false);
            instance.addMimeType("application/x-font", "pcf.Z", false);
            instance.addMimeType("application/x-freemind", "mm", false);
            // "spl" was registered above for "application/futuresplash"; this later call replaces
            // it, so getMimeType("spl") yields "application/x-futuresplash".
            instance.addMimeType("application/x-futuresplash", "spl", false);
            instance.addMimeType("application/x-gnumeric", "gnumeric", false);
            instance.addMimeType("application/x-go-sgf", "sgf", false);
            instance.addMimeType("application/x-graphing-calculator", "gcf", false);
            instance.addMimeType("application/x-gtar", "gtar", false);
            instance.addMimeType("application/x-gtar", "tgz", false);
            instance.addMimeType("application/x-gtar", "taz", false);
            instance.addMimeType("application/x-hdf", "hdf", false);
            instance.addMimeType("application/x-ica", "ica", false);
            instance.addMimeType("application/x-internet-signup", "ins", false);
            instance.addMimeType("application/x-internet-signup", "isp", false);
            instance.addMimeType("application/x-iphone", "iii", false);
            instance.addMimeType("application/x-iso9660-image", "iso", false);
            instance.addMimeType("application/x-jmol", "jmz", false);
            instance.addMimeType("application/x-kchart", "chrt", false);
            instance.addMimeType("application/x-killustrator", "kil", false);
            instance.addMimeType("application/x-koan", "skp", false);
            instance.addMimeType("application/x-koan", "skd", false);
            instance.addMimeType("application/x-koan", "skt", false);
            instance.addMimeType("application/x-koan", "skm", false);
            instance.addMimeType("application/x-kpresenter", "kpr", false);
            instance.addMimeType("application/x-kpresenter", "kpt", false);
            instance.addMimeType("application/x-kspread", "ksp", false);
            instance.addMimeType("application/x-kword", "kwd", false);
            instance.addMimeType("application/x-kword", "kwt", false);
            instance.addMimeType("application/x-latex", "latex", false);
            instance.addMimeType("application/x-lha", "lha", false);
            instance.addMimeType("application/x-lzh", "lzh", false);
            instance.addMimeType("application/x-lzx", "lzx", false);
            instance.addMimeType("application/x-maker", "frm", false);
            instance.addMimeType("application/x-maker", "maker", false);
            instance.addMimeType("application/x-maker", "frame", false);
            instance.addMimeType("application/x-maker", "fb", false);
            instance.addMimeType("application/x-maker", "book", false);
            instance.addMimeType("application/x-maker", "fbdoc", false);
            instance.addMimeType("application/x-mif", "mif", false);
            instance.addMimeType("application/x-ms-wmd", "wmd", false);
            instance.addMimeType("application/x-ms-wmz", "wmz", false);
            instance.addMimeType("application/x-msi", "msi", false);
            instance.addMimeType("application/x-ns-proxy-autoconfig", "pac", false);
            instance.addMimeType("application/x-nwc", "nwc", false);
            instance.addMimeType("application/x-object", "o", false);
            instance.addMimeType("application/x-oz-application", "oza", false);
            instance.addMimeType("application/x-pkcs7-certreqresp", "p7r", false);
            instance.addMimeType("application/x-pkcs7-crl", "crl", false);
            instance.addMimeType("application/x-quicktimeplayer", "qtl", false);
            instance.addMimeType("application/x-shar", "shar", false);
            instance.addMimeType("application/x-stuffit", "sit", false);
            instance.addMimeType("application/x-sv4cpio", "sv4cpio", false);
            instance.addMimeType("application/x-sv4crc", "sv4crc", false);
            instance.addMimeType("application/x-tar", "tar", false);
            instance.addMimeType("application/x-texinfo", "texinfo", false);
            instance.addMimeType("application/x-texinfo", "texi", false);
            instance.addMimeType("application/x-troff", "t", false);
            instance.addMimeType("application/x-troff", "roff", false);
            instance.addMimeType("application/x-troff-man", "man", false);
            instance.addMimeType("application/x-ustar", "ustar", false);
            instance.addMimeType("application/x-wais-source", "src", false);
            instance.addMimeType("application/x-wingz", "wz", false);
            instance.addMimeType("application/x-webarchive", "webarchive", false);
            instance.addMimeType("application/x-x509-ca-cert", "crt", false);
            instance.addMimeType("application/x-xcf", "xcf", false);
            instance.addMimeType("application/x-xfig", "fig", false);
            instance.addMimeType("audio/basic", "snd", false);
            instance.addMimeType("audio/midi", "mid", false);
            instance.addMimeType("audio/midi", "midi", false);
            instance.addMimeType("audio/midi", "kar", false);
            instance.addMimeType("audio/mpeg", "mpga", false);
            instance.addMimeType("audio/mpeg", "mpega", false);
            instance.addMimeType("audio/mpeg", "mp2", false);
            instance.addMimeType("audio/mpeg", "mp3", false);
            instance.addMimeType("audio/mpeg", "m4a", false);
            instance.addMimeType("audio/mpegurl", "m3u", false);
            instance.addMimeType("audio/prs.sid", "sid", false);
            instance.addMimeType("audio/x-aiff", "aif", false);
            instance.addMimeType("audio/x-aiff", "aiff", false);
            instance.addMimeType("audio/x-aiff", "aifc", false);
            instance.addMimeType("audio/x-gsm", "gsm", false);
            // This replaces the earlier "audio/mpegurl" entry, so "m3u" now resolves to
            // "audio/x-mpegurl".
            instance.addMimeType("audio/x-mpegurl", "m3u", false);
            instance.addMimeType("audio/x-ms-wma", "wma", false);
            instance.addMimeType("audio/x-ms-wax", "wax", false);
            instance.addMimeType("audio/x-pn-realaudio", "ra", false);
            instance.addMimeType("audio/x-pn-realaudio", "rm", false);
            instance.addMimeType("audio/x-pn-realaudio", "ram", false);
            // This replaces "audio/x-pn-realaudio" for "ra", while "rm" and "ram" keep that
            // earlier type.
            instance.addMimeType("audio/x-realaudio", "ra", false);
            instance.addMimeType("audio/x-scpls", "pls", false);
            instance.addMimeType("audio/x-sd2", "sd2", false);
            instance.addMimeType("audio/x-wav", "wav", false);
            instance.addMimeType("image/webp", "webp", false);
            instance.addMimeType("image/bmp", "bmp", false);
            instance.addMimeType("image/gif", "gif", false);
            instance.addMimeType("image/ico", "cur", false);
            instance.addMimeType("image/ico", "ico", false);
            instance.addMimeType("image/ief", "ief", false);
            instance.addMimeType("image/jpeg", "jpeg", false);
            instance.addMimeType("image/jpeg", "jpg", false);
            instance.addMimeType("image/jpeg", "jpe", false);
            instance.addMimeType("image/pcx", "pcx", false);
            instance.addMimeType("image/png", "png", false);
            instance.addMimeType("image/svg+xml", "svg", false);
            instance.addMimeType("image/svg+xml", "svgz", false);
            instance.addMimeType("image/tiff", "tiff", false);
            instance.addMimeType("image/tiff", "tif", false);
            instance.addMimeType("image/vnd.djvu", "djvu", false);
            instance.addMimeType("image/vnd.djvu", "djv", false);
            instance.addMimeType("image/vnd.wap.wbmp", "wbmp", false);
            instance.addMimeType("image/x-cmu-raster", "ras", false);
            instance.addMimeType("image/x-coreldraw", "cdr", false);
            instance.addMimeType("image/x-coreldrawpattern", "pat", false);
            instance.addMimeType("image/x-coreldrawtemplate", "cdt", false);
            // "cpt" was registered for "application/mac-compactpro" above; this later call makes
            // getMimeType("cpt") return "image/x-corelphotopaint".
            instance.addMimeType("image/x-corelphotopaint", "cpt", false);
            instance.addMimeType("image/x-icon", "ico", false);
            instance.addMimeType("image/x-jg", "art", false);
            instance.addMimeType("image/x-jng", "jng", false);
            // This overrides "image/bmp", so "bmp" resolves to "image/x-ms-bmp", while mimeToExt
            // still maps "image/bmp" to "bmp".
            instance.addMimeType("image/x-ms-bmp", "bmp", false);
            instance.addMimeType("image/x-photoshop", "psd", false);
            instance.addMimeType("image/x-portable-anymap", "pnm", false);
            instance.addMimeType("image/x-portable-bitmap", "pbm", false);
            instance.addMimeType("image/x-portable-graymap", "pgm", false);
            instance.addMimeType("image/x-portable-pixmap", "ppm", false);
            instance.addMimeType("image/x-rgb", "rgb", false);
            instance.addMimeType("image/x-xbitmap", "xbm", false);
            instance.addMimeType("image/x-xpixmap", "xpm", false);
            instance.addMimeType("image/x-xwindowdump", "xwd", false);
            instance.addMimeType("model/iges", "igs", false);
            instance.addMimeType("model/iges", "iges", false);
            instance.addMimeType("model/mesh", "msh", false);
            instance.addMimeType("model/mesh", "mesh", false);
            instance.addMimeType("model/mesh", "silo", false);
            // From here through the last text entry, skipExtLookup is true. These types get a
            // mimeToExt entry, but their extensions are not added to extToMime, so a URL ending in
            // .css or .txt leaves a text/plain response unchanged in parseContentType.
            instance.addMimeType("text/calendar", "ics", true);
            instance.addMimeType("text/calendar", "icz", true);
            instance.addMimeType("text/comma-separated-values", "csv", true);
            instance.addMimeType("text/css", "css", true);
            instance.addMimeType("text/h323", "323", true);
            instance.addMimeType("text/iuls", "uls", true);
            instance.addMimeType("text/mathml", "mml", true);
            instance.addMimeType("text/plain", "txt", true);
            instance.addMimeType("text/plain", "asc", true);
            instance.addMimeType("text/plain", "text", true);
            instance.addMimeType("text/plain", "diff", true);
            instance.addMimeType("text/plain", "pot", true);
            instance.addMimeType("text/richtext", "rtx", true);
            instance.addMimeType("text/rtf", "rtf", true);
            instance.addMimeType("text/texmacs", "ts", true);
            instance.addMimeType("text/text", "phps", true);
            instance.addMimeType("text/tab-separated-values", "tsv", true);
            instance.addMimeType("text/x-bibtex", "bib", true);
            instance.addMimeType("text/x-boo", "boo", true);
            instance.addMimeType("text/x-c++hdr", "h++", true);
            instance.addMimeType("text/x-c++hdr", "hpp", true);
            instance.addMimeType("text/x-c++hdr", "hxx", true);
            instance.addMimeType("text/x-c++hdr", "hh", true);
            instance.addMimeType("text/x-c++src", "c++", true);
            instance.addMimeType("text/x-c++src", "cpp", true);
            instance.addMimeType("text/x-c++src", "cxx", true);
            instance.addMimeType("text/x-chdr", "h", true);
            instance.addMimeType("text/x-component", "htc", true);
            instance.addMimeType("text/x-csh", "csh", true);
            instance.addMimeType("text/x-csrc", "c", true);
            instance.addMimeType("text/x-dsrc", "d", true);
            instance.addMimeType("text/x-haskell", "hs", true);
            instance.addMimeType("text/x-java", "java", true);
            instance.addMimeType("text/x-literate-haskell", "lhs", true);
            instance.addMimeType("text/x-moc", "moc", true);
            instance.addMimeType("text/x-pascal", "p", true);
            instance.addMimeType("text/x-pascal", "pas", true);
            instance.addMimeType("text/x-pcs-gcd", "gcd", true);
            instance.addMimeType("text/x-setext", "etx", true);
            instance.addMimeType("text/x-tcl", "tcl", true);
            instance.addMimeType("text/x-tex", "tex", true);
            instance.addMimeType("text/x-tex", "ltx", true);
            instance.addMimeType("text/x-tex", "sty", true);
            instance.addMimeType("text/x-tex", "cls", true);
            instance.addMimeType("text/x-vcalendar", "vcs", true);
            instance.addMimeType("text/x-vcard", "vcf", true);
            // From here on, registrations use skipExtLookup false again, so these extensions
            // resolve through getMimeType.
            instance.addMimeType("video/3gpp", "3gp", false);
            instance.addMimeType("video/3gpp", "3g2", false);
            instance.addMimeType("video/dl", "dl", false);
            instance.addMimeType("video/dv", "dif", false);
            instance.addMimeType("video/dv", "dv", false);
            instance.addMimeType("video/fli", "fli", false);
            instance.addMimeType("video/mpeg", "mpeg", false);
            instance.addMimeType("video/mpeg", "mpg", false);
            instance.addMimeType("video/mpeg", "mpe", false);
            instance.addMimeType("video/mp4", "mp4", false);
            // "VOB" is stored in upper case, so only an extension spelled exactly "VOB" maps to
            // "video/mpeg": "movie.VOB" matches and "movie.vob" does not.
            instance.addMimeType("video/mpeg", "VOB", false);
            instance.addMimeType("video/quicktime", "qt", false);
            instance.addMimeType("video/quicktime", "mov", false);
            instance.addMimeType("video/vnd.mpegurl", "mxu", false);
            instance.addMimeType("video/x-la-asf", "lsf", false);
            instance.addMimeType("video/x-la-asf", "lsx", false);
            instance.addMimeType("video/x-mng", "mng", false);
            instance.addMimeType("video/x-ms-asf", "asf", false);
            instance.addMimeType("video/x-ms-asf", "asx", false);
            instance.addMimeType("video/x-ms-wm", "wm", false);
            instance.addMimeType("video/x-ms-wmv", "wmv", false);
            instance.addMimeType("video/x-ms-wmx", "wmx", false);
            instance.addMimeType("video/x-ms-wvx", "wvx", false);
            instance.addMimeType("video/x-msvideo", "avi", false);
            instance.addMimeType("video/x-sgi-movie", "movie", false);
            instance.addMimeType("x-conference/x-cooltalk", "ice", false);
            instance.addMimeType("x-epoc/x-sisx-app", "sisx", false);
        }
        return instance;
    }

    /**
     * Builds a ContentInfo from a Content-Type header value and a URL. charset starts as "" and
     * stays "" when no charset parameter appears. encoding stays null unless a bare base64
     * parameter appears. The returned mimeType is never null or empty, and urlString is consulted
     * only when the header gives text/plain or application/octet-stream.
     */
    final ContentInfo parseContentType(String contentType, String url, String urlString) {
        ContentInfo ci = new ContentInfo();
        ci.charset = "";
        String mimeType = "";
        if (contentType != null) {
            int i;
            String temp = "";
            // Every single and double quote is removed from the whole header, including inside
            // parameter values, so charset="UTF-8" becomes charset=UTF-8.
            for (i = 0; i < contentType.length(); i++) {
                char c = contentType.charAt(i);
                if (!(c == '\'' || c == '\"')) {
                    temp = temp + c;
                }
            }
            // The header is lowercased before splitting, so "Text/HTML; Charset=UTF-8" gives the
            // base type "text/html" and the charset "utf-8". The first segment is the base type
            // and the remaining segments are parameters.
            String[] pair = temp.toLowerCase().split(";");
            String baseType = pair[0].trim();
            mimeType = baseType;
            if (pair.length > 1) {
                for (int pos = 1; pos < pair.length; pos++) {
                    String item = pair[pos].trim();
                    if (item.length() != 0) {
                        // 61 is '='. An item starting with '=' is ignored, an item with '=' later
                        // is a name=value pair, and an item without '=' can only set the encoding.
                        int value = item.indexOf(61);
                        if (value != 0) {
                            if (value > 0) {
                                String name = item.substring(0, value).trim();
                                // Only the first non-empty charset is kept; a later one is used
                                // only if the first had an empty value such as "charset=".
                                if (ci.charset.length() == 0 && name.equals("charset")) {
                                    ci.charset = item.substring(value + 1).trim();
                                }
                            } else if (ci.encoding == null && item.equals("base64")) {
                                ci.encoding = "base64";
                            }
                        }
                    }
                }
            }
            // Generic types are refined from the URL's file extension
            if ("text/plain".equals(mimeType) || "application/octet-stream".equals(mimeType)) {
                // When urlString is non-null and UrlUtils.extractUrl returns non-null, that result
                // replaces url as the source of the extension.
                if (urlString != null) {
                    String hintUrl = UrlUtils.extractUrl(urlString);
                    if (hintUrl != null) {
                        url = hintUrl;
                    }
                }
                // Example: "application/octet-stream" with a URL ending "/app.apk" gives "apk" and
                // becomes "application/vnd.android.package-archive". "text/plain" with
                // "/notes.txt" gets null, because txt has no extToMime entry, and keeps
                // "text/plain".
                String ext = getExtension(url);
                mimeType = getMimeType(ext);
                // Restores the header's own type when the URL has no known extension.
                if (mimeType == null) {
                    mimeType = baseType;
                }
            } else if ("application/vnd.wap.xhtml+xml".equals(mimeType)) {
                mimeType = "application/xhtml+xml";
            }
        }
        // Reached with a null header or an empty base type, as from "; charset=utf-8". Only url is
        // used here, not urlString, and a URL without a known extension falls back to "text/html".
        if (mimeType == null || mimeType.length() == 0) {
            mimeType = getMimeType(getExtension(url));
            if (mimeType == null) {
                mimeType = "text/html";
            }
        }
        ci.mimeType = mimeType;
        return ci;
    }
}
