package com.uc.framework.theme;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * A named set of theme drawables, one file per set (theme/&lt;theme&gt;/drawable/NAME_patchdrawable.xml),
 * in its plain form:
 * <pre>
 * &lt;patchdrawable&gt;
 *   &lt;item name="controlbar_fs" src="controlbar_fs.png"/&gt;
 * &lt;/patchdrawable&gt;
 * </pre>
 * getDrawable(name) gives the part's file; a name the set doesn't list is the theme's image
 * "name.png". The set itself draws nothing.
 */
public class ThemeDrawableSet extends Drawable {
    private final HashMap<String, String> sources = new HashMap<String, String>();

    public ThemeDrawableSet(String fileName) {
        InputStream in = Theme.openDrawableFile(fileName);
        if (in == null) {
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    String src = parser.getAttributeValue(null, "src");
                    if (name != null && src != null) {
                        sources.put(name, src);
                    }
                }
            }
        } catch (Exception ignored) {
            // a set that doesn't parse lists nothing: its parts are the theme's name.png images
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The part of the name. */
    public Drawable getDrawable(String name) {
        String src = sources.get(name);
        return Theme.getDrawable(src != null ? src : name + ".png");
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
