/*
 * Scrollable page that renders one HTML license text between two return buttons and forwards its
 * events to a LicenseViewListener. The constructor builds a vertical container with the top
 * button, a text view and the bottom button; both buttons start hidden. The text view's links are
 * handled by a LicenseLinkMovementMethod that reports back to this view. setHtmlContent reformats
 * the HTML into spans before showing it, and link and button clicks are passed on to listener when
 * it is set.
 */
package com.uc.browser.license;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

/**
 * 协议或者声明的类，提供对文本形式的显示、以及响应url点击的功能。
 */
public final class LicenseView extends ScrollView implements View.OnClickListener, UrlClickListener {
    /**
     * 内容文字的容器
     */
    private TextView              textView;

    /**
     * 底部的返回按钮
     */
    private Button                bottomButton;

    /**
     * 顶部的返回按钮
     */
    private Button                topButton;

    /**
     * 字符替换符
     */
    private String                paragraphReplacement;

    /**
     * 标题栏样式
     */
    private TextAppearanceSpan    headerSpan;

    /**
     * url 颜色
     */
    private int                   linkColor;

    /**
     * 链接点击监听器
     */
    LicenseViewListener           listener = null;

    /**
     * 构造一个协议/声明的显示视图
     */
    public LicenseView(Context context) {
        super(context);

        Resources resources = getResources();

        ThemeManager.getInstance().getTheme();
        // A non-empty replacement is substituted for every "<p>" tag before parsing; closing
        // "</p>" tags are left alone.
        paragraphReplacement = ThemeResources.getString(1752);
        // One span instance is reused on every page for the header range.
        headerSpan = new TextAppearanceSpan(context, R.style.LicenseView_Header);
        
        linkColor = resources.getColor(R.color.licenseview_link);

        textView = new TextView(context);
        textView.setTextColor(resources.getColor(R.color.licenseview_font));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
                .getDimensionPixelSize(R.dimen.licenseview_font_size));
        textView.setLineSpacing(resources.getDimensionPixelSize(R.dimen.licenseview_line_space),
                1.0f);
        LicenseLinkMovementMethod linkMove = new LicenseLinkMovementMethod();
        linkMove.listener = this;

        textView.setMovementMethod(linkMove);

        // Zero height with weight 1 gives the text view all the space the buttons leave; with
        // fillViewport, the buttons sit at the top and bottom of the screen even when the text is
        // short.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        param.weight = 1;
        
        int padding = resources.getDimensionPixelSize(R.dimen.licenseview_return_button_horizontal_padding);

        topButton = new Button(context);
        ThemeManager.getInstance().getTheme();
        topButton.setText(ThemeResources.getString(7));
        topButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources
                        .getDimensionPixelSize(R.dimen.licenseview_return_button_font_size));
        topButton.setTextColor(resources.getColor(R.color.licenseview_return_button_font));
        topButton.setBackgroundResource(R.drawable.licenseview_button);
        topButton.setPadding(padding, 0, padding, 0);
        topButton.setOnClickListener(this);
        topButton.setVisibility(View.GONE);

        
        bottomButton = new Button(context);
        ThemeManager.getInstance().getTheme();
        bottomButton.setText(ThemeResources.getString(7));
        bottomButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.licenseview_return_button_font_size));
        bottomButton.setTextColor(resources.getColor(R.color.licenseview_return_button_font));
        bottomButton.setBackgroundResource(R.drawable.licenseview_button);
        bottomButton.setPadding(padding, 0, padding, 0);
        bottomButton.setOnClickListener(this);
        bottomButton.setVisibility(View.GONE);

        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(resources.getColor(R.color.licenseview_bg));
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.licenseview_horizontal_padding);
        int verticalPadding = resources.getDimensionPixelSize(R.dimen.licenseview_vertical_padding);
        container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        container.addView(topButton, buttonParam);
        container.addView(textView, param);
        container.addView(bottomButton, buttonParam);

        setFillViewport(true);
        setVerticalFadingEdgeEnabled(false);
        addView(container);
        ThemeManager.getInstance().getTheme();
        Drawable d = ThemeResources.getDrawable("scrollbar_thumb.9.png");
        ViewHelper2.setVerticalScrollThumb(this, d);
        ViewHelper2.disableOverScroll(this);
    }

    public final void setHtmlContent(String html) {
        if (paragraphReplacement != null && paragraphReplacement.length() > 0) {
            html = html.replaceAll("<p>", paragraphReplacement);
        }
        Spanned spanned = Html.fromHtml(html);

        // Relies on Html.fromHtml returning a SpannableStringBuilder; any other Spanned type would
        // throw ClassCastException here.
        SpannableStringBuilder ssb = (SpannableStringBuilder) spanned;

        int length = ssb.length();
        // Trailing newlines are trimmed one at a time, so the page ends at its last visible
        // character.
        while (length > 0 && ssb.charAt(length - 1) == '\n') {
            ssb.replace(length - 1, length, "");
            length--;
        }

        // Remove/replace the URLSpans
        for (URLSpan span : ssb.getSpans(0, ssb.length(), URLSpan.class)) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            ssb.removeSpan(span);
            span = new NoUnderlineURLSpan(span.getURL(), linkColor);
            ssb.setSpan(span, start, end, 0);
        }

        // 第一个 RelativeSizeSpan 所在区域加上：
        // AlignmentSpan.Center
        // TextAppearanceSpan
        Object[] ojbs = ssb.getSpans(0, ssb.length(), RelativeSizeSpan.class);
        // Only the first RelativeSizeSpan becomes the centred header; later ones keep their plain
        // relative size.
        if (ojbs.length > 0) {
            RelativeSizeSpan span = (RelativeSizeSpan) ojbs[0];
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(headerSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        StyleSpan[] spans = ssb.getSpans(0, ssb.length(), StyleSpan.class);
        // When a header was styled, the first StyleSpan in the text is removed, whatever range it
        // covers.
        if (ojbs.length > 0 && spans.length > 0) {
            ssb.removeSpan(spans[0]);
        }
        length = ssb.length();
        // Scanning backward, each newline preceded by another loses that predecessor and the scan
        // skips one more character. Runs shrink to half, rounded up: 2 newlines become 1, 3 become
        // 2, 4 become 2.
        for (int i = length; --i > 0;) {
            if (ssb.charAt(i) != '\n') {
                continue;
            }
            if (ssb.charAt(i - 1) == '\n') {
                ssb.replace(i - 1, i, "");
            }
            i--;
        }

        textView.setText(ssb);
        // Each new page starts scrolled to the top.
        scrollTo(0, 0);
    }

    /**
     * Both return buttons always share one visibility.
     */
    public final void setButtonsVisibility(int visibility) {
        topButton.setVisibility(visibility);
        bottomButton.setVisibility(visibility);
    }

    /**
     * @see com.uc.browser.license.UrlClickListener#onUrlClicked(java.lang.String).
     */
    @Override
    public final void onUrlClicked(String url) {
        if (listener != null) {
            listener.onUrlClicked(url);
        }
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View src) {
        // Top and bottom buttons share this handler, so both lead to onReturnClicked.
        if (listener != null) {
            listener.onReturnClicked();
        }
    }
}
