/*
 * Vertical panel of search term rows for the current keyword. buildLines creates one or two empty
 * SearchTermLineView rows, depending on orientation, that share one click listener. refreshTerms
 * fills them in order, each row returning the index where the next row continues, and the last row
 * also gets a header item built from the keyword. One notification rebuilds and refills the rows,
 * and the other only re-themes existing items; terms, keyword and listener are set from outside
 * and read directly.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchTermLayout extends LinearLayout implements NotifyListener {

    private Context context;
    
    private int lineTopMargin;
    
    private int lineHeight;
    
    private int topPadding;
    
    private View.OnClickListener itemClickListener;
    
    String keyword;
    
    SearchTermListener listener;
    
    /**
     * Raw list of String terms; while it is null, refreshTerms does nothing.
     */
    ArrayList terms;
    
    ArrayList lines;
    
    public SearchTermLayout(Context context) {
    	super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        
        lines = new ArrayList();
        
        Resources resource = this.context.getResources();
        lineTopMargin = (int) resource.getDimension(R.dimen.smart_url_searchterm_line_top_margin);
        lineHeight = (int)resource.getDimension(R.dimen.smart_url_searchterm_line_height);
        topPadding = (int) resource.getDimension(R.dimen.smart_url_searchterm_top_padding);
        
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
	}
    
    private void buildLines(){
    	int count = 2;
    	// Existing rows are discarded, so their terms have to be laid out again by refreshTerms.
    	this.removeAllViews();
    	lines.clear();
    	// A single line in landscape, two otherwise
    	if (ViewHelper2.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            count = 1;
		}
    	for (int i = 0; i < count; i++) {    		
            SearchTermLineView line = new SearchTermLineView(this, this.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
            if (i != 0) {            	
            	params.topMargin = lineTopMargin;
			}
            
            line.setLayoutParams(params);
            // Created once and shared by every row and, through createItem, by every item in those
            // rows.
            if (itemClickListener == null) {            	
            	itemClickListener = new SearchTermClickListener(this);
            }
            line.clickListener = itemClickListener;
            lines.add(line);
		}
        this.setPadding(0, topPadding, 0, topPadding);
    }

    final void refreshTerms() {
    	if(terms != null && !StringUtils2.isEmpty(keyword)){
	    	// Rows are built on the first refresh if none exist yet.
	    	if ( lines.size() <= 0 ) {
				buildLines();
			}
	    	// Rows are detached and added back so that only the filled ones are shown.
	    	this.removeAllViews();
			ThemeManager.getInstance().getTheme();
			// Header text is themed string 306, a space, then the keyword in double quotes.
			String searchVisitHeader = ThemeResources.getString(306) + " \"" + keyword + "\"";
	    		    	
	    	// With an empty term list only the first row is shown, holding just the header item.
	    	if (terms.size() == 0) {			
	    		SearchTermLineView line = (SearchTermLineView) lines.get(0);
	    		line.layoutItems(0, terms, searchVisitHeader, keyword);
	    		this.addView(line);	    		
			}else {				
		    	Iterator iter = lines.iterator();
		    	int termIndex = 0;
		    	while (iter.hasNext()) {
		    		SearchTermLineView line = (SearchTermLineView)iter.next();
		    		if (line != null) {
		    			// Only the last row gets the header, so with two rows the first takes as
		    			// many terms as fit and the second continues from the returned index;
		    			// terms that fit in neither row are not shown.
		    			if (lines.indexOf(line) == lines.size() - 1) {
		    				termIndex = line.layoutItems(termIndex, terms, searchVisitHeader, keyword);
						}else {
							termIndex = line.layoutItems(termIndex, terms, null, keyword);
						}
		    			this.addView(line);
					}
		    	}
			}
    	}
	}

	@Override
	public void notify(NotifyEvent event) {
		if (event.type == NotificationCenter.NOTIFY_ID_1) {
			buildLines();
			refreshTerms();	
		}else if (event.type == NotificationCenter.NOTIFY_ID_3) {
	    	// Only entries in each row's items list are re-themed; the row keeps its header item
	    	// separately, outside that list.
	    	Iterator iterator = lines.iterator();
	    	while (iterator.hasNext()) {
	    		SearchTermLineView line = (SearchTermLineView)iterator.next();
	    		if (line != null) {
	    			Iterator searchTermItems = line.items.iterator();
	    			while (searchTermItems.hasNext()) {
	    				SearchTermItemView item = (SearchTermItemView)searchTermItems.next();
	    				if (item != null) {
	    					item.refreshStyle();
						}
					}
				}
			}
		}
	}	
}
