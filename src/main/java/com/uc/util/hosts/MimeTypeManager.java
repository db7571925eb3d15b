package com.uc.util.hosts;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Mime types of files by their extensions: the system's table, and the app's own file types
 * (skins .uct/.ucw, language packs .ucl, video data .vdat).
 */
public final class MimeTypeManager {
    private static final MimeTypeManager instance = new MimeTypeManager();
    private static final Map<String, String> appTypes = new HashMap<>();

    static {
        appTypes.put("uct", "application/x-uc-uct");
        appTypes.put("ucw", "application/x-uc-ucw");
        appTypes.put("ucl", "application/x-uc-ucl");
        appTypes.put("vdat", "application/x-uc-vdat");
        appTypes.put("apk", "application/vnd.android.package-archive");
        appTypes.put("m3u8", "application/x-mpegurl");
    }

    private MimeTypeManager() {
    }

    public static MimeTypeManager getInstance() {
        return instance;
    }

    /** The extension of a file name, path or url (lower case, no dot); "" when it has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        if (name.indexOf('/') > 0 && name.indexOf('.') < 0) {
            String ext = extensionOfType(name);
            return ext == null ? "" : ext;
        }
        String n = name;
        int cut = n.indexOf('?');
        if (cut >= 0) {
            n = n.substring(0, cut);
        }
        cut = n.indexOf('#');
        if (cut >= 0) {
            n = n.substring(0, cut);
        }
        int slash = n.lastIndexOf('/');
        int dot = n.lastIndexOf('.');
        return dot > slash && dot < n.length() - 1 ? n.substring(dot + 1).toLowerCase(Locale.ENGLISH) : "";
    }

    /**
     * The mime type of a file name, path, url or bare extension; a mime type given is handed back
     * as it is. "" when the type is unknown.
     */
    public static String getMimeType(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        if (name.indexOf('/') > 0 && name.indexOf('.') < 0 && name.indexOf(':') < 0) {
            return name.toLowerCase(Locale.ENGLISH);
        }
        String ext = name.indexOf('.') < 0 && name.indexOf('/') < 0 ? name.toLowerCase(Locale.ENGLISH) : getExtension(name);
        String type = appTypes.get(ext);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return type == null ? "" : type;
    }

    public String lookup(String url) {
        return getMimeType(url);
    }

    public String resolveName(String extension) {
        return getMimeType(extension);
    }

    private static String extensionOfType(String mime) {
        String m = mime.toLowerCase(Locale.ENGLISH);
        for (Map.Entry<String, String> e : appTypes.entrySet()) {
            if (e.getValue().equals(m)) {
                return e.getKey();
            }
        }
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(m);
    }

    /** The extensions of the mime type; {""} when it has none, so the set is never empty. */
    public Set<String> getExtensions(String mime) {
        Set<String> out = new LinkedHashSet<>();
        String ext = mime == null ? null : extensionOfType(mime);
        out.add(ext == null ? "" : ext);
        return out;
    }

    private static boolean typeStarts(String path, String prefix) {
        return getMimeType(path).startsWith(prefix);
    }

    public static boolean isVideoFile(String path) {
        return typeStarts(path, "video/") || "vdat".equals(getExtension(path)) || "m3u8".equals(getExtension(path));
    }

    public static boolean isAudioFile(String path) {
        return typeStarts(path, "audio/");
    }

    public static boolean isImageFile(String path) {
        return typeStarts(path, "image/");
    }

    /** True when the mime type (or, without one, the extension) is an image's. */
    public static boolean isImageType(String extension, String mime) {
        if (mime != null && mime.length() > 0) {
            return mime.startsWith("image/");
        }
        return typeStarts(extension, "image/");
    }

    public static boolean isImage(String extension, String mime) {
        return isImageType(extension, mime);
    }

    /** The app's own types (its data and playlist files), which it opens itself. */
    public static boolean isBuiltInType(String mime) {
        return mime != null && appTypes.containsValue(mime.toLowerCase(Locale.ENGLISH));
    }

    private static final String[] DOCUMENT_EXTENSIONS = {
        "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "rtf", "odt", "ods", "odp", "epub", "umd", "chm"
    };

    public static boolean isDocumentFile(String path) {
        String ext = getExtension(path);
        for (String e : DOCUMENT_EXTENSIONS) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return typeStarts(path, "text/");
    }

    /** A live-stream playlist type (HLS, RTSP session). */
    public static boolean isStreamType(String mime) {
        if (mime == null) {
            return false;
        }
        String m = mime.toLowerCase(Locale.ENGLISH);
        return m.endsWith("mpegurl") || m.equals("application/sdp") || m.startsWith("application/x-rtsp");
    }

    private static boolean isMediaType(String mime) {
        return mime != null && (mime.startsWith("video/") || mime.startsWith("audio/") || isStreamType(mime));
    }

    /** True when the type given, or else the url's own, is one the player plays. */
    public static boolean matchesType(String mime, String url) {
        return isMediaType(mime) || isMediaType(getMimeType(url));
    }

    public static boolean matchesMime(String mime, String url) {
        return matchesType(mime, url);
    }

    /** The file name when its extension names a known type, else null. */
    public static String resolve(String fileName) {
        return getMimeType(getExtension(fileName)).length() > 0 ? fileName : null;
    }
}
