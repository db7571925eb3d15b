/*
 * Fills a PluginInfo from a manifest read as XML with a pull parser. The manifest element's
 * package and versionName attributes are copied directly. Meta-data elements are read as
 * name/value attribute pairs and matched by the name's value. Parsing stops at the end of the
 * document, and any exception ends it silently, keeping the fields already set.
 */
package com.MelvaLor.webkit;

import android.util.Xml;

import java.io.FileReader;

import org.xmlpull.v1.XmlPullParser;

final class PluginManifestParser
{
    public static void parseManifest(PluginInfo pi, FileReader reader)
    {
        XmlPullParser parse = Xml.newPullParser();
        try {
            parse.setInput(reader);
            do { 
                int event = parse.next();
                // Pull parser event 1 is END_DOCUMENT and 2 is START_TAG; every other event is
                // skipped.
                if (event == 1)
                    break;
                if (event == 2)
                {
                    String name = parse.getName();
                    // Element and attribute names, and the meta-data name values, are all compared
                    // ignoring case.
                    if (name.equalsIgnoreCase("manifest"))
                    {
                        String attrName;
                        for (int i = 0;i != parse.getAttributeCount() ; i ++)
                        {
                            attrName = parse.getAttributeName(i);
                            if (attrName.equalsIgnoreCase("package"))
                                pi.packageName = parse.getAttributeValue(i);
                            else if (attrName.equalsIgnoreCase("versionName"))
                                pi.versionName = parse.getAttributeValue(i);
                        }
                    }
                    else if (name.equalsIgnoreCase("meta-data"))
                    {
                        // Steps two attributes at a time, treating an attribute at an even index
                        // as the name and the next one as its value. For name="mimetype"
                        // value="x/y" at indices 0 and 1, mimeType becomes x/y. A name at an odd
                        // index is never checked.
                        for (int i = 0;i < parse.getAttributeCount(); i+=2)
                        {
                            String attrName = parse.getAttributeName(i);
                            if (attrName.equalsIgnoreCase("name"))
                            {
                                String valName = parse.getAttributeValue(i);
                                // If the name attribute is last, getAttributeValue(i+1) is out of
                                // range and throws, which ends parsing for the whole file.
                                if (valName.equalsIgnoreCase("mimetype"))
                                        pi.mimeType = parse.getAttributeValue(i+1);
                                else if (valName.equalsIgnoreCase("mimedescription"))
                                    pi.mimeDescription = parse.getAttributeValue(i+1);
                                else if (valName.equalsIgnoreCase("pluginname"))
                                    pi.pluginName = parse.getAttributeValue(i+1);
                                else if (valName.equalsIgnoreCase("pluginfilename"))
                                    pi.pluginFileName = parse.getAttributeValue(i+1);
                                else if (valName.equalsIgnoreCase("plugindescription"))
                                    pi.pluginDescription = parse.getAttributeValue(i+1);
        
                            }
                        }
                    }
                }
            } while (true);
        } catch (Exception e) { }
    }
}
