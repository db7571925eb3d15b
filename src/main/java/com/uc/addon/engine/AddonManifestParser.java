/*
 * Reads and writes an XML addon list and single addon manifests, turning <addon> elements into
 * AddonRecord objects and back. Every reader uses the same depth-bounded pull loop: remember the
 * depth on entry, skip end tags and text, and stop at an end tag at or above that depth, so a
 * helper called on a start tag consumes exactly that element's subtree. parseAddonList and
 * parseAddonInfo copy the <addon> attributes, then hand the parser to parseAddonChildren, which
 * collects permissions, extensions and event receivers, the last through parseIntentFilters and
 * parseIntentFilter. writeAddonList emits the tag and attribute names these readers look for, with
 * writeIntentFilter handling receiver filters. Failures are sent to ErrorReporter and signalled by
 * null or false returns rather than thrown.
 */
package com.uc.addon.engine;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.Xml;

import com.uc.addon.sdk.remote.protocol.DebugUtil;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.reflect.ReflectUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Holds only static helpers, so no instance state is shared between calls; each call builds its
 * own parser or serializer around the stream it is given.
 */
class AddonManifestParser {
    private static final String TAG = AddonManifestParser.class.getSimpleName();

    public AddonManifestParser() {
    }

    /**
     * Returns one AddonRecord per named <addon> element, in document order. If the parser cannot
     * be created, or any XML or IO error occurs partway through, it returns null rather than a
     * partial list, so callers must treat null as a failed read and an empty list as a document
     * with no addons.
     */
    public static ArrayList parseAddonList(InputStream stream) {
        ArrayList addons = null;
        XmlPullParser parser;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(stream, "UTF-8");
        } catch (XmlPullParserException e) {
            ErrorReporter.reportParserInitError();
            return null;
        }
        // Before the first next() the depth is 0, while the root's end tag reports depth 1. The
        // break below therefore never fires for a normal document, and the END_DOCUMENT test is
        // what ends the loop.
        int outerDepth = parser.getDepth();
        addons = new ArrayList();
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) {
                    break;
                }
                // next() reports only start tags, end tags, text and end of document, so after
                // these skips only start tags reach the name check.
                if (event == XmlPullParser.END_TAG || event == XmlPullParser.TEXT) continue;
                String tagName = parser.getName();
                // The match ignores case, and <addon> is found at any depth because this loop
                // walks the whole tree; the children of each matched addon are consumed by
                // parseAddonChildren and never seen here.
                if (!tagName.equalsIgnoreCase("addon")) continue;

                AddonRecord addon = new AddonRecord();

                addon.id = parser.getAttributeValue(null, "id");
                addon.name = parser.getAttributeValue(null, "name");
                // An addon without a name is dropped. Its children are not consumed, so this loop
                // walks through them and ignores them unless they include another <addon>.
                if (addon.name == null) {
                    continue;
                }

                addon.icon = parser.getAttributeValue(null, "icon");
                addon.description = parser.getAttributeValue(null, "description");
                addon.versionCode = parser.getAttributeValue(null, "versionCode");
                addon.versionName = parser.getAttributeValue(null, "versionName");
                addon.minSdkVersion = parser.getAttributeValue(null, "minSdkVersion");

                String type = parser.getAttributeValue(null, "type");
                // Case-insensitive mapping: "builtin" gives 0, "remote" gives 2, "plugin" gives 3,
                // and a missing or unknown value gives -1. For example "Remote" yields 2. No
                // string maps to 1.
                addon.type = type == null ? -1
                        : type.equalsIgnoreCase("builtin") ? 0
                            : type.equalsIgnoreCase("remote") ? 2
                                : type.equalsIgnoreCase("plugin") ? 3
                                        : -1;
                addon.launchMode = parser.getAttributeValue(null, "launchMode");

                String v = parser.getAttributeValue(null, "sdkVersion");

                // parse sdk version
                // builtin addons default to sdk version 2.3 if empty
                if (addon.type == 0 && TextUtils.isEmpty(v)) {
                    v = "2.3";
                }
                addon.sdkVersion = v;

                String enabled = parser.getAttributeValue(null, "enabled");
                if (enabled != null) {
                    // Boolean.parseBoolean is true only for "true" in any case, so a value such as
                    // "yes" or "1" disables the addon, while a missing attribute enables it.
                    addon.enabled = Boolean.parseBoolean(enabled);
                } else {
                    addon.enabled = true;
                }

                String timeStamp = parser.getAttributeValue(null, "timeStamp");
                // Without the attribute, timeStamp keeps whatever value the new AddonRecord starts
                // with.
                if (timeStamp != null) {
                    addon.timeStamp = Long.parseLong(timeStamp);
                }

                // All attributes must be read before this call, because it advances the parser
                // past the start tag, after which getAttributeValue no longer refers to <addon>.
                // Passing false keeps each permission's stored state attribute.
                parseAddonChildren(addon, parser, false);
                addons.add(addon);
            }
        } catch (XmlPullParserException e) {
            ErrorReporter.reportParseError();
            addons = null;
        } catch (IOException e) {
            ErrorReporter.reportParseError();
            addons = null;
        }
        return addons;
    }

    // Populate AddonRecord information(name/icon/version/...) from the addon manifest
    public static boolean parseAddonInfo(InputStream stream, AddonRecord rec) {
        // Stays false for a null stream, so a null stream returns false and leaves rec untouched.
        boolean parsed = false;
        if (stream != null) {
            XmlPullParser parser;
            try {
                parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(stream, "UTF-8");
            } catch (XmlPullParserException e) {
                ErrorReporter.reportParserInitError();
                return false;
            }
            int outerDepth = parser.getDepth();
            // Set after the first <addon> is fully handled; meeting a second one returns true at
            // once, which skips the package and sdk version steps further down.
            boolean mainTagParsed = false;
            try {
                int type;
                while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) {
                        break;
                    }
                    if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT)
                        continue;
                    String tagName = parser.getName();
                    if (!tagName.equalsIgnoreCase("addon")) continue;
                    // Only parse the first "<addon>" tag
                    if (mainTagParsed) return true;

                    // A missing name returns false. rec.name has already been set to null by then,
                    // and the other fields are left as they were.
                    rec.name = parser.getAttributeValue(null, "name");
                    if (rec.name == null) return false;
                    rec.icon = parser.getAttributeValue(null, "icon");
                    rec.description = parser.getAttributeValue(null, "description");
                    rec.versionCode = parser.getAttributeValue(null, "versionCode");
                    rec.versionName = parser.getAttributeValue(null, "versionName");
                    rec.minSdkVersion = parser.getAttributeValue(null, "minSdkVersion");
                    rec.launchMode = parser.getAttributeValue(null, "launchMode");
                    // A freshly read manifest always starts enabled and is stamped with the
                    // current time, whereas parseAddonList restores both from stored attributes.
                    rec.enabled = true;
                    rec.timeStamp = System.currentTimeMillis();
                    // Passing true stores every permission as "prohibit" whatever state the
                    // manifest declares. A false return means the subtree could not be read, and
                    // the whole call fails.
                    boolean ret = parseAddonChildren(rec, parser, true);
                    if (!ret) {
                        return false;
                    }
                    mainTagParsed = true;
                }
            } catch (XmlPullParserException e) {
                ErrorReporter.reportParseError();
                return false;
            } catch (IOException e) {
                ErrorReporter.reportParseError();
                return false;
            }

            // Remote and plugin addons take their version from the installed package.
            if (rec != null && (rec.type == 2 || rec.type == 3)) {
                try {
                    // Only the version fields of the result are used. If the package is not
                    // installed, the error is reported and the manifest's own version values
                    // remain.
                    PackageInfo pkg = EngineGlobals.context.getPackageManager().getPackageInfo(rec.id, PackageManager.GET_SERVICES);

                    rec.versionCode = String.valueOf(pkg.versionCode);
                    rec.versionName = pkg.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    ErrorReporter.reportException();
                }
            }

            // Types 0 and 1 always get "2.3", replacing anything set earlier.
            if (rec.type == 0 || rec.type == 1) {
                rec.sdkVersion = "2.3";
            } else {
                Context context = EngineGlobals.context;
                DebugUtil.uc_assert(context != null, "context can't be null");

                // Read the sdk version compiled into the addon's own package. Its code runs here
                // only when the registry trusts the package's signature; else sdkVersion stays null.
                String sdkVer = null;
                if (EngineGlobals.registry.isAllowed(rec.id)) {
                    try {
                        // CONTEXT_INCLUDE_CODE gives the context a class loader for the package's
                        // code, and CONTEXT_IGNORE_SECURITY asks the platform to load it despite
                        // security restrictions; both are needed for the reflective lookup below.
                        Context pkgCxt = context.createPackageContext(rec.id, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                        try {
                            // Passing false defers static initialisation to newInstance. Any
                            // failure in loading, constructing, reading the field or casting it to
                            // String lands in the catch, and sdkVersion is then stored as null.
                            Class cls = Class.forName("com.uc.addon.sdk.remote.SDKVersion", false, pkgCxt.getClassLoader());
                            Object obj = cls.newInstance();
                            sdkVer = (String) ReflectUtil.getFieldValue(obj, "CURRENT_SDK_VERSION");
                        } catch (Exception e) {
                            ErrorReporter.reportException();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        ErrorReporter.reportException();
                    }
                }
                rec.sdkVersion = sdkVer;
            }
            // Success here only means the manifest was read; sdkVersion may still be null and the
            // version fields may still be the manifest's.
            parsed = true;
        }

        return parsed;
    }

    /**
     * Builds a StringResourceResolver from <string name="...">text</string> elements. A null
     * stream, a parser that cannot be created, or any XML or IO error returns null, so partly read
     * strings are discarded.
     */
    public static StringResourceResolver parseStringResources(InputStream stream) {
        if (stream == null) {
            return null;
        }

        StringResourceResolver resolver = new StringResourceResolver();
        boolean resoucesTagParsed = false;
        XmlPullParser parser;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(stream, "UTF-8");
        } catch (XmlPullParserException e) {
            ErrorReporter.reportException();
            return null;
        }

        int outerDepth = parser.getDepth();
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) {
                    break;
                }
                if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT)
                    continue;

                String tagName = parser.getName();
                // Only a second <resources> tag stops the walk. Strings seen before it are kept,
                // and strings outside any <resources> element are still collected because the
                // string check does not depend on this flag.
                if (tagName.equalsIgnoreCase("resources")) {
                    if (resoucesTagParsed) {
                        // Only parse the first "<resources>" tag
                        break;
                    }

                    resoucesTagParsed = true;
                }

                if (tagName.equalsIgnoreCase("string")) {
                    // The name must be read first, because nextText moves the parser to the
                    // string's end tag. That move also keeps the loop from seeing the text as a
                    // separate event. A <string> with child elements makes nextText throw, which
                    // fails the whole call.
                    String ln = parser.getAttributeValue(null, "name");
                    String lt = parser.nextText();
                    if (ln != null && lt != null) {
                        if (ln != null && lt != null) {
                            resolver.overrides.put(ln, lt);
                        }
                    }
                    continue;
                }
            }
        } catch (XmlPullParserException e) {
            ErrorReporter.reportException();
            return null;
        } catch (IOException e) {
            ErrorReporter.reportException();
            return null;
        }

        return resolver;
    }

    /**
     * Called with the parser on an <event-receiver> start tag; it collects each valid
     * <intent-filter> inside and returns with the parser on the receiver's end tag. Errors are
     * reported but the filters read so far are still returned, never null.
     */
    private static ArrayList parseIntentFilters(XmlPullParser parser) {
        ArrayList arr = new ArrayList();
        // For a receiver at depth 2, outerDepth is 2, and its end tag also reports depth 2, so the
        // break fires exactly there. Deeper end tags, such as an intent filter's at depth 3, are
        // skipped.
        int outerDepth = parser.getDepth();
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) {
                    break;
                }
                if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT)
                    continue;
                String tagName = parser.getName();
                if (tagName.equalsIgnoreCase("intent-filter")) {
                    IntentFilter filter = parseIntentFilter(parser);
                    if (filter != null) {
                        arr.add(filter);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            ErrorReporter.reportException();
        } catch (IOException e) {
            ErrorReporter.reportException();
        }

        return arr;
    }

    /**
     * Called on an <intent-filter> start tag and consumes it to its end tag. It returns null when
     * the filter has no <action> element or when any exception is thrown while building it; a
     * malformed MIME type alone does not cause this.
     */
    private static IntentFilter parseIntentFilter(XmlPullParser parser) {
        IntentFilter filter = null;
        boolean actionParsed = false;

        int outerDepth = parser.getDepth();
        try {
            IntentFilter f = new IntentFilter();
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) {
                    break;
                }
                if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT)
                    continue;

                String tagName = parser.getName();
                if (tagName.equalsIgnoreCase("action")) {
                    // Only the first <action> element counts. It sets the flag even without a
                    // name, so a filter can be returned with no actions at all.
                    if (actionParsed) {
                        continue;
                    }

                    String ln = parser.getAttributeValue(null, "name");
                    if (ln != null) {
                        f.addAction(ln);
                    }
                    actionParsed = true;
                }
                if (tagName.equalsIgnoreCase("category")) {
                    String ln = parser.getAttributeValue(null, "name");
                    if (ln != null) {
                        f.addCategory(ln);
                    }
                }
                if (tagName.equalsIgnoreCase("data")) {
                    String mime = parser.getAttributeValue(null, "mimeType");
                    // A malformed MIME type is reported and skipped; the other attributes of the
                    // same <data> element are still applied.
                    if (mime != null) {
                        try {
                            f.addDataType(mime);
                        } catch (IntentFilter.MalformedMimeTypeException e) {
                            ErrorReporter.reportException();
                        }
                    }

                    String scheme = parser.getAttributeValue(null, "scheme");
                    String host = parser.getAttributeValue(null, "host");
                    String port = parser.getAttributeValue(null, "port");
                    String path = parser.getAttributeValue(null, "path");
                    String pathPattern = parser.getAttributeValue(null, "pathPattern");
                    String prefix = parser.getAttributeValue(null, "prefix");

                    if (scheme != null) {
                        f.addDataScheme(scheme);
                    }
                    // A bare "*" host is not added as an authority
                    if (host != null) {
                        // matches() needs the whole host to be a single "*", so a host such as
                        // "*.foo" is still added. The port may be absent and is passed on as null.
                        Pattern pattern = Pattern.compile("\\*");
                        if (!pattern.matcher(host).matches()) f.addDataAuthority(host, port);
                    }
                    if (path != null) {
                        // Each attribute uses its own matcher type: path is literal, pathPattern
                        // is a simple glob, and prefix is a prefix match. writeIntentFilter maps
                        // these types back to the same attribute names.
                        f.addDataPath(path, PatternMatcher.PATTERN_LITERAL);
                    }
                    if (pathPattern != null) {
                        f.addDataPath(pathPattern, PatternMatcher.PATTERN_SIMPLE_GLOB);
                    }
                    if (prefix != null) {
                        f.addDataPath(prefix, PatternMatcher.PATTERN_PREFIX);
                    }
                }
            }

            if (actionParsed) {
                filter = f;
            }
        } catch (XmlPullParserException e) {
            ErrorReporter.reportException();
        } catch (Exception e) {
            ErrorReporter.reportException();
        }
        return filter;
    }

    /**
     * Consumes the children of the <addon> element the parser is on. It fills addon.permissions
     * and replaces addon.entries with the extensions and event receivers found. When
     * dummyPermission is true every permission is stored as "prohibit"; otherwise the state
     * attribute is used.
     */
    private static boolean parseAddonChildren(AddonRecord addon, XmlPullParser parser, boolean dummyPermission) {
        boolean parsed = false;
        ArrayList extArr = new ArrayList();

        int outerDepth = parser.getDepth();
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) {
                    break;
                }
                if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT)
                    continue;

                String tagName = parser.getName();
                if (tagName.equalsIgnoreCase("uses-permission")) {
                    AddonKey v = new AddonKey();
                    v.key = parser.getAttributeValue(null, "name");
                    // A permission without a name is ignored entirely, so no map is created for
                    // it.
                    if (v.key == null) continue;
                    if (dummyPermission) {
                        v.value = "prohibit";
                    } else {
                        String state = parser.getAttributeValue(null, "state");
                        new StringBuilder("parseAddon permission = ").append(v.key).append(" state = ")
                                .append(state);
                        // A missing state is treated as "prohibit", matching what writeAddonList
                        // writes for a null value.
                        if (state == null) {
                            state = "prohibit";
                        }
                        v.value = state;
                    }
                    // The map is created only when first needed and is otherwise reused, so
                    // permissions already on the record are kept.
                    if (addon.permissions == null) {
                        addon.permissions = new HashMap();
                    }

                    // The first declaration of a permission wins
                    String key = v.key;
                    if (key != null) {
                        // The lock makes the check and put one step against other code that also
                        // synchronises on this map. Because containsKey is checked first,
                        // repeating a permission in the manifest cannot change its stored state.
                        synchronized (addon.permissions) {
                            if (!addon.permissions.containsKey(key)) {
                                addon.permissions.put(key, v);
                            }
                        }
                    }
                }
                if (tagName.equalsIgnoreCase("extension")) {
                    // AddonMeta fields are reused: size holds the BroadcastScope kind, name the
                    // addon id, label the extension name, path the description, summary the icon
                    // and url the switchIcon; writeAddonList reads them back the same way.
                    AddonMeta msg = new AddonMeta();
                    msg.size = BroadcastScope.EXTENSION;
                    msg.name = addon.id;
                    msg.label = parser.getAttributeValue(null, "name");
                    // An extension lacking a name or a location is skipped. Its children are not
                    // consumed by a helper, so this loop keeps walking through them.
                    if (msg.label == null) continue;
                    String local = parser.getAttributeValue(null, "location");
                    if (local == null) continue;
                    ArrayList filters = new ArrayList();
                    // The pipe is escaped because split takes a regular expression, in which a
                    // bare "|" means alternation.
                    final String split = "\\|";
                    String arr[] = local.split(split);
                    for (int i=0; i<arr.length; i++) {
                        String event = arr[i];
                        if (event != null) event = event.trim();
                        String act = null;
                        // Names are trimmed and compared without case; unknown names are dropped.
                        // For example "AddonBar | downloadbar | Foo" yields two filters, one for
                        // each bar action.
                        if ("AddonBar".equalsIgnoreCase(event)) {
                            act = "addon.action.ADDON_BAR_EVENT";
                        } else if ("DownloadBar".equalsIgnoreCase(event)) {
                            act = "addon.action.DOWNLOAD_BAR_EVENT";
                        }
                        if (act != null) {
                            // Each location becomes its own filter holding a single action;
                            // writeAddonList relies on that when it reads only action 0 of each
                            // filter.
                            IntentFilter filter = new IntentFilter(act);
                            filters.add(filter);
                        }
                    }

                    msg.entries = filters;
                    msg.path = parser.getAttributeValue(null, "description");
                    msg.summary = parser.getAttributeValue(null, "icon");
                    msg.url = parser.getAttributeValue(null, "switchIcon");
                    extArr.add(msg);
                }
                if (tagName.equalsIgnoreCase("event-receiver")) {
                    AddonMeta msg = new AddonMeta();
                    msg.name = addon.id;
                    msg.label = parser.getAttributeValue(null, "name");
                    // The description and icon must be read before parseIntentFilters, which moves
                    // the parser off this start tag. A receiver without a name is skipped, and its
                    // filters are then walked by this loop and ignored.
                    if (msg.label != null) {
                        msg.path = parser.getAttributeValue(null, "description");
                        msg.summary = parser.getAttributeValue(null, "icon");
                        msg.entries = parseIntentFilters(parser);
                        msg.size = BroadcastScope.EVENT_RECEIVER;
                        extArr.add(msg);
                    }
                }
            }
            // Reached only after the addon's end tag or the end of the document. On an exception
            // the method returns before the assignment below, so addon.entries keeps its old
            // value.
            parsed = true;
        } catch (XmlPullParserException e) {
            ErrorReporter.reportParseError();
            return false;
        } catch (IOException e) {
            ErrorReporter.reportParseError();
            return false;
        }
        addon.entries = extArr;

        return parsed;
    }


    // Get an attribute in "<addon>" tag
    public static String getAddonAttribute(InputStream stream, String attrName) {
        String addonAttribute = null;
        if (stream != null) {
            XmlPullParser parser;
            try {
                parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(stream, "UTF-8");
            } catch (XmlPullParserException e) {
                return null;
            }

            int outerDepth = parser.getDepth();
            try {
                int type;
                while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) {
                        break;
                    }
                    if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT)
                        continue;
                    if (parser.getName().equalsIgnoreCase("addon")) {
                        // Only parse the first "<addon>" tag
                        addonAttribute = parser.getAttributeValue(null, attrName);
                        break;
                    }
                }
            } catch (XmlPullParserException e) {
                ErrorReporter.reportException();
            } catch (IOException e) {
                ErrorReporter.reportException();
            }
        }

        return addonAttribute;
    }

    /**
     * Writes one <intent-filter> in a fixed order: actions, categories, authorities, paths,
     * schemes, then MIME types. Each data value gets its own <data> element, which
     * parseIntentFilter reads back because it handles each <data> element's attributes on their
     * own. Any exception returns false, and the tags already written stay in the output.
     */
    private static boolean writeIntentFilter(XmlSerializer serializer, IntentFilter filter) {
        boolean wrote = false;
        if (filter != null) {
            try {
                serializer.startTag(null, "intent-filter");

                int count;
                count = filter.countActions();
                for (int j=0; j<count; j++) {
                    String a = filter.getAction(j);
                    serializer.startTag(null, "action");
                    serializer.attribute(null, "name", a);
                    serializer.endTag(null, "action");
                }
                count = filter.countCategories();
                for (int j=0; j<count; j++) {
                    String c = filter.getCategory(j);
                    serializer.startTag(null, "category");
                    serializer.attribute(null, "name", c);
                    serializer.endTag(null, "category");
                }
                count = filter.countDataAuthorities();
                for (int j=0; j<count; j++) {
                    IntentFilter.AuthorityEntry ae = filter.getDataAuthority(j);
                    serializer.startTag(null, "data");
                    serializer.attribute(null, "host", ae.getHost());
                    // IntentFilter reports -1 when an authority has no port, and that value is
                    // written here as the text "-1".
                    serializer.attribute(null, "port", String.valueOf(ae.getPort()));
                    serializer.endTag(null, "data");
                }
                count = filter.countDataPaths();
                for (int j=0; j<count; j++) {
                    serializer.startTag(null, "data");
                    PatternMatcher pm = filter.getDataPath(j);
                    // A path whose type is none of the three handled here produces an empty
                    // <data/> element.
                    switch (pm.getType()) {
                        case PatternMatcher.PATTERN_LITERAL:
                            serializer.attribute(null, "path", pm.getPath());
                            break;

                        case PatternMatcher.PATTERN_PREFIX:
                            serializer.attribute(null, "prefix", pm.getPath());
                            break;

                        case PatternMatcher.PATTERN_SIMPLE_GLOB:
                            serializer.attribute(null, "pathPattern", pm.getPath());
                            break;
                    }
                    serializer.endTag(null, "data");
                }
                count = filter.countDataSchemes();
                for (int j=0; j<count; j++) {
                    serializer.startTag(null, "data");
                    String s = filter.getDataScheme(j);
                    serializer.attribute(null, "scheme", s);
                    serializer.endTag(null, "data");
                }
                count = filter.countDataTypes();
                for (int j=0; j<count; j++) {
                    serializer.startTag(null, "data");
                    String dt = filter.getDataType(j);
                    serializer.attribute(null, "mimeType", dt);
                    serializer.endTag(null, "data");
                }

                serializer.endTag(null, "intent-filter");

                wrote = true;
            } catch (Exception e) {
                ErrorReporter.reportException();
                wrote = false;
            }
        }
        return wrote;
    }

    /**
     * Serialises every AddonRecord in the list as an <addon> element holding its permissions,
     * extensions and event receivers. The stream is flushed but not closed, so the caller still
     * owns it. Any failure, including a null list, returns false, and whatever was already written
     * stays in the stream.
     */
    public static boolean writeAddonList(ArrayList addonList, OutputStream outStream) {
        boolean wrote = false;
        XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(outStream, "UTF-8");
            // The newline text calls below only add line breaks between elements; the readers skip
            // text events, so these do not affect reading.
            serializer.startDocument("UTF-8", true);
            serializer.text("\n");
            for (int i=0; i<addonList.size(); i++) {
                AddonRecord addon = (AddonRecord)(addonList.get(i));
                ArrayList extList = addon.entries;
                String vv = null;
                switch (addon.type) {
                    case 0:
                        vv = "builtin";
                        break;
                    case 2:
                        vv = "remote";
                        break;
                    case 3:
                        vv = "plugin";
                        break;
                }
                serializer.startTag(null, "addon");
                serializer.attribute(null, "id", addon.id);
                serializer.attribute(null, "name", addon.name);
                serializer.attribute(null, "type", vv);
                if (addon.icon != null) {
                    serializer.attribute(null, "icon", addon.icon);
                }
                if (addon.description != null) {
                    serializer.attribute(null, "description", addon.description);
                }
                if (addon.versionCode != null) {
                    serializer.attribute(null, "versionCode", addon.versionCode);
                }
                if (addon.versionName != null) {
                    serializer.attribute(null, "versionName", addon.versionName);
                }
                if (addon.minSdkVersion != null) {
                    serializer.attribute(null, "minSdkVersion", addon.minSdkVersion);
                }
                if (addon.sdkVersion != null) {
                    serializer.attribute(null, "sdkVersion", addon.sdkVersion);
                }
                if (addon.launchMode != null) {
                    serializer.attribute(null, "launchMode", addon.launchMode);
                }
                // enabled is always written, so reading the file back restores the exact flag
                // instead of relying on the reader's true default.
                serializer.attribute(null, "enabled", String.valueOf(addon.enabled));
                // Zero or negative timestamps are left out, and parseAddonList then leaves the
                // record's timeStamp at its initial value.
                if (addon.timeStamp > 0) {
                    serializer.attribute(null, "timeStamp", String.valueOf(addon.timeStamp));
                }
                serializer.text("\n");

                HashMap permissions = addon.permissions;
                if (permissions != null) {
                    Collection values = permissions.values();
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        AddonKey key = (AddonKey)(it.next());
                        if (key != null) {
                            if (key.key != null) {
                                // A null state is replaced with "prohibit" in the record itself,
                                // not only in the output, so the AddonKey in the map changes as a
                                // side effect.
                                if (key.value == null) key.value = "prohibit";

                                serializer.startTag(null, "uses-permission");
                                serializer.attribute(null, "name", key.key);
                                serializer.attribute(null, "state", key.value);
                                serializer.endTag(null, "uses-permission");
                                new StringBuilder("serialized permission = ").append(key.key).append(" state = ")
                                        .append(key.value);
                                serializer.text("\n");
                            }
                        }
                    }
                }
                for (int j=0; extList != null && j<extList.size(); j++) {
                    AddonMeta ext = (AddonMeta)(extList.get(j));
                    // Elements with no filters are not written. An extension none of whose
                    // locations was recognised, or a receiver without a valid intent filter, is
                    // therefore dropped on save.
                    if (ext.entries == null || ext.entries.size() == 0) continue;

                    if (ext.size == BroadcastScope.EXTENSION) {
                        ArrayList entries = ext.entries;
                        // An extension is written only if its first filter has at least one
                        // action, because each filter's action 0 is read below to rebuild the
                        // location.
                        boolean skip = true;
                        if (entries != null) {
                            if (entries.size() > 0) {
                                IntentFilter filter = (IntentFilter)(entries.get(0));
                                if (filter != null) {
                                    if (filter.countActions() > 0) {
                                        skip = false;
                                    }
                                }
                            }
                        }
                        if (skip) continue;

                        serializer.startTag(null, "extension");

                        serializer.attribute(null, "name", ext.label);
                        StringBuilder sb = new StringBuilder();
                        Iterator iterator = ext.entries.iterator();
                        while (iterator.hasNext()) {
                            IntentFilter filter = (IntentFilter)(iterator.next());
                            // Reverses the location parsing. Filters holding the addon bar action
                            // and then the download bar action give "AddonBar|DownloadBar", and
                            // unknown actions are left out.
                            String a = filter.getAction(0);
                            String name = null;
                            if ("addon.action.ADDON_BAR_EVENT".equalsIgnoreCase(a)) {
                                name = "AddonBar";
                            } else if ("addon.action.DOWNLOAD_BAR_EVENT".equalsIgnoreCase(a)) {
                                name = "DownloadBar";
                            }
                            if (name != null && name.trim().length() > 0) {
                                if (sb.length() == 0) {
                                    sb.append(name);
                                } else {
                                    sb.append("|");
                                    sb.append(name);
                                }
                            }
                        }
                        serializer.attribute(null, "location", sb.toString());

                        if (ext.path != null) {
                            serializer.attribute(null, "description", ext.path);
                        }
                        if (ext.summary != null) {
                            serializer.attribute(null, "icon", ext.summary);
                        }
                        if (ext.url != null) {
                            serializer.attribute(null, "switchIcon", ext.url);
                        }

                        serializer.endTag(null, "extension");

                        serializer.text("\n");
                    }

                    if (ext.size == BroadcastScope.EVENT_RECEIVER) {
                        // Receivers are written with their filters nested, the layout that
                        // parseIntentFilters expects when reading them back.
                        serializer.startTag(null, "event-receiver");

                        serializer.attribute(null, "name", ext.label);
                        if (ext.path != null) {
                            serializer.attribute(null, "description", ext.path);
                        }
                        if (ext.summary != null) {
                            serializer.attribute(null, "icon", ext.summary);
                        }

                        ArrayList entries = ext.entries;
                        if (entries != null) {
                            for (int k=0; k<entries.size(); k++) {
                                IntentFilter filter = (IntentFilter)(entries.get(k));
                                writeIntentFilter(serializer, filter);
                            }
                        }

                        serializer.endTag(null, "event-receiver");
                        serializer.text("\n");
                    }
                }
                serializer.endTag(null, "addon");
                serializer.text("\n");
            }

            // endDocument closes any open tags and flushes the serializer. The extra flush of
            // outStream pushes the bytes through the caller's stream too.
            serializer.endDocument();
            outStream.flush();

            wrote = true;
        } catch (IllegalArgumentException e) {
            ErrorReporter.reportException();
            wrote = false;
        } catch (IllegalStateException e) {
            ErrorReporter.reportException();
            wrote = false;
        } catch (IOException e) {
            ErrorReporter.reportException();
            wrote = false;
        } catch (Throwable t) {
            ErrorReporter.reportException();
            wrote = false;
        }

        return wrote;
    }
}
