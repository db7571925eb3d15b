/*
 * Builds a confirm dialog with three buttons: open, open in a new tab and cancel. The constructor
 * lays out the message, an optional notice and the buttons, then hands clicks to a
 * SpacConfirmKeyFilter and cancel events to a SpacCancelListener, both holding the same callback.
 * create logs a stats code before building the dialog.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.util.TypedValue;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.Button;

public final class SpacConfirmDialog extends DialogWrapper {

    /**
     * Assigned once when the class loads and shared by every instance; SpacConfirmKeyFilter
     * compares click ids against these.
     */
    static final int BUTTON_OPEN = ViewHelper2.nextId();
    static final int BUTTON_OPEN_NEW = ViewHelper2.nextId();
    static final int BUTTON_CANCEL = ViewHelper2.nextId();

    private SpacConfirmDialog(MessageDispatcher dispatcher, Context context,
            DialogCallback callback, String content, final String url,
            final String fallbackUrl, final String statsCode, int variant) {
        super(context);
        if (dispatcher == null) {
            // Without a dispatcher the constructor stops here and leaves the dialog with no
            // content, no buttons and no click handling.
            return;
        }
        String notice;
        // Only WITH_NOTE fetches a notice; any other value, WITHOUT_NOTE included, gets an empty
        // notice.
        if (variant == SpacVariant.WITH_NOTE) {
            ThemeManager.getInstance().refresh();
            notice = ThemeResources.getString(1281);
        } else {
            notice = "";
        }
        ThemeManager.getInstance().refresh();
        // Each setSummary call pairs a string with one of the three button ids, and the
        // findViewById lookups below depend on those ids.
        AbstractDialog openItem = this.window
            .setItemTextChecked(TitleIconType.CHECK_ITEM, ThemeResources.getString(1280), false)
            .setNeutralButton().setMessage((CharSequence) content)
            .setNeutralButton().setSummary(notice, BUTTON_OPEN);
		ThemeManager.getInstance().refresh();
		AbstractDialog openNewItem = openItem.setSummary(ThemeResources.getString(1282),
                BUTTON_OPEN_NEW);
        ThemeManager.getInstance().refresh();
        openNewItem.setSummary(ThemeResources.getString(1283), BUTTON_CANCEL);
        // Marks the open button as the highlighted view.
        this.window.highlightViewId = BUTTON_OPEN;
        // Clicks go through the filter, which needs url, fallbackUrl, dispatcher and statsCode to
        // act on each button.
        this.window.clickInterceptor = new SpacConfirmKeyFilter(this, callback,
                url, dispatcher, statsCode, fallbackUrl);
        this.window
                .setOnCancelListener(new SpacCancelListener(this, callback));

        // Each of the three buttons gets the same text size resource, read again for each one and
        // cast to whole pixels.
        Button open = (Button) this.window.findViewById(BUTTON_OPEN);
        int total = (int) context
                .getResources()
                .getDimension(
                        R.dimen.dialog_button_text_size_intl);
        open.setTextSize(TypedValue.COMPLEX_UNIT_PX, total);

        int openNewTextSize = (int) context
                .getResources()
                .getDimension(
                        R.dimen.dialog_button_text_size_intl);
        Button openNew = (Button) this.window.findViewById(BUTTON_OPEN_NEW);
        openNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, openNewTextSize);

        int backTextSize = (int) context
                .getResources()
                .getDimension(
                        R.dimen.dialog_button_text_size_intl);
        Button back = (Button) this.window.findViewById(BUTTON_CANCEL);
        back.setTextSize(TypedValue.COMPLEX_UNIT_PX, backTextSize);

    }

    /**
     * Create a confirm dialog for a SPAC entry.
     *
     * @param statsCode the stats log name of the parent SPAC's URL.
     *        can be null if we don't want the call this log stats.
     * @param variant the variant index.
     */
    public static SpacConfirmDialog create(MessageDispatcher dispatcher,
            Context context, DialogCallback callback, String content,
            String url, final String fallbackUrl, final String statsCode, int variant) {
        // log the spac dialog showing
        if (statsCode != null) {
            // This runs before construction, so the code is logged even when a null dispatcher
            // makes the constructor return early.
            StatsModel.addAddonSpacStat(statsCode, "C4");
        }
        return new SpacConfirmDialog(dispatcher, context, callback, content, url,
                fallbackUrl, statsCode, variant);
    }
}
