package com.uc.framework.theme;

import android.graphics.drawable.Drawable;
import android.util.StateSet;
import android.util.Xml;

import com.uc.framework.resources.StateDrawable;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * A drawable the theme describes in an xml file (theme/&lt;theme&gt;/drawable/NAME.xml), a state
 * list in its plain form:
 * <pre>
 * &lt;selector&gt;
 *   &lt;item state_pressed="true" drawable="button_pressed.9.png"/&gt;
 *   &lt;item drawable="button.9.png"/&gt;
 * &lt;/selector&gt;
 * </pre>
 * An item's attributes other than drawable name the states (state_pressed, state_focused,
 * state_selected, state_checked, state_enabled, state_window_focused), "false" for the state's
 * absence. refresh() reads the file again from the current theme.
 */
public class ThemeDrawable extends StateDrawable {
    private String name;

    public ThemeDrawable() {
    }

    /** The theme's xml drawable of the name; null when no theme has that file. */
    static ThemeDrawable load(String name) {
        ArrayList<Object[]> items = read(name);
        if (items == null) {
            return null;
        }
        ThemeDrawable d = new ThemeDrawable();
        d.name = name;
        d.apply(items);
        return d;
    }

    /** Reads the xml file again from the current theme (after a theme change). */
    public void refresh() {
        if (name != null) {
            ArrayList<Object[]> items = read(name);
            if (items != null) {
                apply(items);
            }
        }
        invalidateSelf();
    }

    private void apply(ArrayList<Object[]> items) {
        for (Object[] item : items) {
            addState((int[]) item[0], (Drawable) item[1]);
        }
        setState(getState());
    }

    private static ArrayList<Object[]> read(String name) {
        ArrayList<Object[]> items = readItems(Theme.openDrawableFile(name), "drawable");
        for (int i = 0; items != null && i < items.size(); i++) {
            Object[] item = items.get(i);
            item[1] = item[1] == null ? null : Theme.getDrawable((String) item[1]);
        }
        return items;
    }

    /**
     * The items of a state list file in the plain form above: each one's states and the value of
     * its attribute of that name (a drawable's file name, or a colour "#AARRGGBB" where the theme's
     * colour lists take this form); null without a file or where it doesn't read.
     */
    static ArrayList<Object[]> readItems(InputStream in, String valueName) {
        if (in == null) {
            return null;
        }
        ArrayList<Object[]> items = new ArrayList<Object[]>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                    continue;
                }
                String value = null;
                int[] states = new int[parser.getAttributeCount()];
                int n = 0;
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String attr = parser.getAttributeName(i);
                    if (attr.contains(":")) {
                        attr = attr.substring(attr.indexOf(':') + 1);
                    }
                    if (valueName.equals(attr)) {
                        value = parser.getAttributeValue(i);
                        continue;
                    }
                    int state = stateOf(attr);
                    if (state != 0) {
                        states[n++] = "false".equals(parser.getAttributeValue(i)) ? -state : state;
                    }
                }
                int[] set = new int[n];
                System.arraycopy(states, 0, set, 0, n);
                items.add(new Object[] {n == 0 ? StateSet.WILD_CARD : set, value});
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
        return items;
    }

    private static int stateOf(String attr) {
        switch (attr) {
            case "state_pressed":
                return android.R.attr.state_pressed;
            case "state_focused":
                return android.R.attr.state_focused;
            case "state_selected":
                return android.R.attr.state_selected;
            case "state_checked":
                return android.R.attr.state_checked;
            case "state_enabled":
                return android.R.attr.state_enabled;
            case "state_window_focused":
                return android.R.attr.state_window_focused;
            default:
                return 0;
        }
    }
}
