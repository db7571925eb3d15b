/*
 * Shows one of three license texts, chosen by type, as styled HTML in a scrolling text view.
 * createSeparator builds the text view and its scroll container. The constructor then converts the
 * HTML, trims and collapses line breaks, and styles the first size span as a centered header. It
 * puts the result into that view, so licenseText must already exist when the constructor finishes.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

public final class LicenseWindow extends TitleToolbarWindow {
    private int type = 0;
    /**
     * Has no initializer, so a value assigned while the superclass constructor runs is not reset
     * afterwards. It must be set before the constructor's last line.
     */
    private TextView licenseText;

    public LicenseWindow(Context context, MenuPanelCallback callback, int type) {
        super(context, callback);
        this.type = type;

        String licenseHtml = "";
        ThemeManager.getInstance().getTheme();
        // Any type other than 0, 1 or 2 leaves the HTML empty, and the view gets null text.
        switch (this.type) {
        case 0:
            licenseHtml = ThemeResources.getString(1754);
            break;
        case 1:
            licenseHtml = ThemeResources.getString(1755);
            break;
        case 2:
            licenseHtml = ThemeResources.getString(1756);
            break;
        }
        SpannableStringBuilder licenseSpannableString;
        if (TextUtils.isEmpty(licenseHtml)) {
            licenseSpannableString = null;
        } else {
            ThemeResources theme = ThemeManager.getInstance().getTheme();
            String paragraphReplacement = ThemeResources.getString(1752);
            TextAppearanceSpan headerSpan = theme.getThemeType() == 1
                    ? new TextAppearanceSpan(getContext(), R.style.LicenseView_Header_Night)
                    : new TextAppearanceSpan(getContext(), R.style.LicenseView_Header);
            // Every <p> tag is replaced by the themed paragraph string when that string is
            // non-empty. Otherwise the HTML is parsed as is.
            licenseSpannableString = (SpannableStringBuilder) Html.fromHtml(paragraphReplacement != null && paragraphReplacement.length() > 0 ? licenseHtml.replaceAll("<p>", paragraphReplacement) : licenseHtml);
            // Strip trailing line breaks
            for (int length = licenseSpannableString.length(); length > 0 && licenseSpannableString.charAt(length - 1) == '\n'; length--) {
                // Each pass removes one final '\n', so "abc\n\n" becomes "abc".
                licenseSpannableString.replace(length - 1, length, "");
            }
            // The first relatively sized span is the header: center it and apply the header style
            RelativeSizeSpan[] sizeSpans = licenseSpannableString.getSpans(0, licenseSpannableString.length(), RelativeSizeSpan.class);
            // Only the first RelativeSizeSpan is styled, with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE)
            // so text inserted at its edges is not covered. The night header style is used when
            // the theme type is 1.
            if (sizeSpans.length > 0) {
                RelativeSizeSpan headerSizeSpan = sizeSpans[0];
                int spanStart = licenseSpannableString.getSpanStart(headerSizeSpan);
                int spanEnd = licenseSpannableString.getSpanEnd(headerSizeSpan);
                licenseSpannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), spanStart, spanEnd, 33);
                licenseSpannableString.setSpan(headerSpan, spanStart, spanEnd, 33);
            }
            StyleSpan[] styleSpans = licenseSpannableString.getSpans(0, licenseSpannableString.length(), StyleSpan.class);
            // Only the first StyleSpan is removed; any later bold or italic spans stay.
            if (styleSpans.length > 0) {
                licenseSpannableString.removeSpan(styleSpans[0]);
            }
            // Collapse consecutive line breaks
            int index = licenseSpannableString.length();
            // Walking back from the end, each '\n' preceded by another '\n' deletes the earlier
            // one and then skips a position. So "a\n\nb" becomes "a\nb", and a run of three breaks
            // becomes two.
            while (--index > 0) {
                if (licenseSpannableString.charAt(index) == '\n') {
                    if (licenseSpannableString.charAt(index - 1) == '\n') {
                        licenseSpannableString.replace(index - 1, index, "");
                    }
                    index--;
                }
            }
        }
        this.licenseText.setText(licenseSpannableString);
    }

    @Override
    public final View createSeparator() {
        ThemeManager.getInstance().getTheme();

        setTitle(ThemeResources.getString(2511));

        Resources res = getContext().getResources();
        licenseText = new TextView(getContext());
        licenseText.setTextColor(ThemeResources.getColor("detail_agreement_font_color"));
        licenseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.licenseview_font_size));
        licenseText.setLineSpacing(res.getDimensionPixelSize(R.dimen.licenseview_line_space), 1.0f);
        licenseText.setBackgroundColor(ThemeResources.getColor("detail_agreement_window_bg_color"));
        int horizon_padding = (int) res.getDimension(R.dimen.detail_agreement_content_horizontal_padding);
        int vertical_padding = (int) res.getDimension(R.dimen.detail_agreement_content_vertical_padding);
        licenseText.setPadding(horizon_padding, vertical_padding, horizon_padding, vertical_padding);

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setFillViewport(true);
        scrollView.setVerticalFadingEdgeEnabled(false);
        ViewHelper2.setVerticalScrollThumb(scrollView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.disableOverScroll(scrollView);

        scrollView.addView(licenseText);
        contentView.addView(scrollView, createSeparatorLayoutParams());
        return scrollView;
    }
}
