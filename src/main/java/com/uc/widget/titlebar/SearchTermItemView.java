/*
 * Shows one themed term item whose text highlights where the query matches. setTerm stores the
 * term and query so that refreshStyle can rebuild the highlighted text with new theme colors; the
 * selected flag marks the tail item that a line view adds.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class SearchTermItemView extends TextView {
	final SearchTermLayout parent;
	
	private String term;
	
	private String query;
	
    /**
     * Set in refreshStyle, which the constructor calls, so it is ready before setTerm first uses
     * it.
     */
    private int highlightColor;
    
    private int horizontalPadding;
    private Context mContext;
    boolean selected = false;
    
    public SearchTermItemView(SearchTermLayout parent, Context context) {
    	super(context);

    	this.parent = parent;
    	this.selected = false;
        this.mContext = context;
        
        horizontalPadding = (int) mContext.getResources().getDimension(R.dimen.smart_url_searchterm_line_item_left_padding);
        refreshStyle();
    }

    public final void setTerm(String term, String query) {
        this.term = term;
        this.query = query;
        this.setText(highlightTerm(term, query, highlightColor));
    }
    
    // Highlights the longest prefix of the query found in the term
    private static CharSequence highlightTerm(String term, String query, int color) {
        if (TextUtils.isEmpty(term)) {
        	term = "";
            return term;
        }

        if (TextUtils.isEmpty(query)) {
            return term;
        }

        SpannableString text = new SpannableString(term);

        String ltips = term.toLowerCase();
        String lquery = query.toLowerCase();

        // Tries ever shorter prefixes of the query, ignoring case, and colors only the first
        // occurrence of the longest one found. Example: term "Weather today" with query "weaz"
        // finds no "weaz", then finds "wea" at index 0 and highlights "Wea".
        for (int i = lquery.length(); i > 0; i--) {
            String pattern = lquery.substring(0, i);

            int index = ltips.indexOf(pattern);

            if (index >= 0) {
                text.setSpan(new ForegroundColorSpan(color), index, index + pattern.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        return text;
    }
    
    public void refreshStyle() {
		ThemeManager.getInstance().getTheme();
    	this.setTextColor(ThemeResources.getColor("smart_url_searchterm_item_text_color"));
		highlightColor = ThemeResources.getColor("smart_url_searchterm_item_text_highlight_color");
    	// Reapplies the highlight with the new color; before setTerm is called the term is null
    	// and highlightTerm returns an empty string.
    	this.setText(highlightTerm(term, query, highlightColor));
    	this.setBackgroundDrawable(ThemeResources.getDrawable("smart_url_searchterm_bg.xml"));
    	this.setPadding(horizontalPadding, 0, horizontalPadding, 0);
	}
}
