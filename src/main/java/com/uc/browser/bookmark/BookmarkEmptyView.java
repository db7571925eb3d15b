/*
 * Shows the no-bookmarks placeholder: an icon, a message and a themed recommendation line whose
 * click opens the url given at construction, through EmptyViewClickListener and the
 * BookmarkListener. The layout is inflated into this view itself. updateTheme runs at construction
 * and can be called again; it recolors the views and rebuilds the recommendation text.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class BookmarkEmptyView extends LinearLayout {
    private View.OnClickListener clickListener = new EmptyViewClickListener(this);
    BookmarkListener listener;
    private TextView titleView;
    private TextView recommendView;
    private ImageView icon;
    String url;

    public BookmarkEmptyView(Context context, BookmarkListener listener, String url) {
        super(context);
        this.listener = listener;
        this.url = url;

        // attachToRoot true adds the inflated children to this LinearLayout, so the findViewById
        // calls below search them.
        LayoutInflater.from(getContext()).inflate(
                R.layout.bookmark_most_visited_no_bookmark, this, true);

        icon = (ImageView)findViewById(R.id.bookmark_most_visited_nobookmark_icon);
        titleView = (TextView)findViewById(R.id.bookmark_most_visited_nobookmark_text);
        ThemeManager.getInstance().getResources();
        titleView.setText(ThemeResources.getString(1162));

        recommendView = (TextView)findViewById(R.id.bookmark_most_visited_recommend);
        // LinkMovementMethod lets the text handle touches on link spans, while the click listener
        // still routes taps to openUrl.
        recommendView.setMovementMethod(LinkMovementMethod.getInstance());
        recommendView.setOnClickListener(clickListener);

        updateTheme();
    }

    public final void updateTheme() {
        ThemeResources resources = ThemeManager.getInstance().getResources();

        // Without loaded theme resources nothing is recolored, and the views keep their current
        // look.
        if(resources == null) return;

        if(recommendView != null) {
            Drawable iconDrawable = ThemeResources.getDrawable("no_bookmark.png");
            icon.setBackgroundDrawable(iconDrawable);

            int textColor  = ThemeResources.getColor("bookmark_no_item_text_color");
            int linkColor  = ThemeResources.getColor("bookmark_no_item_link_color");

            // Masking with 0xFFFFFF drops the alpha byte so the HTML color has six hex digits; for
            // example, 0xFF336699 becomes #336699.
            String textColorRgbStr = String.format("#%06X", 0xFFFFFF & textColor);
            String linkColorRgbStr = String.format("#%06X", 0xFFFFFF & linkColor);

            titleView.setTextColor(textColor);

            ThemeManager.getInstance().getResources();
            String title = ThemeResources.getString(1163);
            ThemeManager.getInstance().getResources();
            String link  = ThemeResources.getString(1164);

            // Two font spans give the message part and the link part separate colors inside one
            // TextView.
            String fmt = "<font color=\"" + textColorRgbStr + "\">" + title + "</font>" +
                         "<font color=\"" + linkColorRgbStr + "\">" + link + "</font>";

            recommendView.setText(Html.fromHtml(fmt));
        }
    }
}
