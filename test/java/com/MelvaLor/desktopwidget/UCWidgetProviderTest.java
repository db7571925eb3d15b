package com.MelvaLor.desktopwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.NativeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home screen's search and URL bar widget. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class UCWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void placedWidgetShowsItsBarsAndItsSearchBarOpensTheBrowsersSearch() {
        int id = widgets.createWidget(UCWidgetProvider.class, R.layout.uc_widget_search_and_urlbar_layout);
        View widget = widgets.getViewFor(id);
        assertEquals(app.getString(R.string.address_bar_input_en_us),
                ((TextView) widget.findViewById(R.id.inputurl)).getText().toString());

        widget.findViewById(R.id.searchbar).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("com.MelvaLor.intent.action.INVOKE", open.getAction());
        assertEquals(app.getPackageName(), open.getPackage());
        assertEquals("UCM_OPEN_SEARCH_AND_URL_BAR", open.getStringExtra("tp"));
        assertEquals("search", open.getStringExtra("windowType"));
    }

    /** The language broadcast re-labels every placed widget and is kept for later updates. */
    @Test
    public void languageBroadcastRelabelsThePlacedWidgetsAndOutlastsAnUpdate() {
        int id = widgets.createWidget(UCWidgetProvider.class, R.layout.uc_widget_search_and_urlbar_layout);
        app.sendBroadcast(new Intent("com.MelvaLor.appwidget").setPackage(app.getPackageName())
                .putExtra("type", "update_uc_widget").putExtra("msg", "ru"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.address_bar_search_ru),
                ((TextView) widgets.getViewFor(id).findViewById(R.id.search)).getText().toString());

        new UCWidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), new int[] {id});
        assertEquals(app.getString(R.string.address_bar_input_ru),
                ((TextView) widgets.getViewFor(id).findViewById(R.id.inputurl)).getText().toString());
    }
}
