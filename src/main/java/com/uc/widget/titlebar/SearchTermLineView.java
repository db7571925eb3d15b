/*
 * Lays out one horizontal row of search term items fitted to the device width. layoutItems places
 * terms from a given index until the width runs out and returns the index for the next row,
 * reserving room at the row's end for an optional tail item. Each item is measured before it is
 * added.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.device.DeviceInfo;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;

final class SearchTermLineView extends LinearLayout  {
	final SearchTermLayout parent;
	
	/**
	 * Header item placed after the terms; it is null when layoutItems is given no header text.
	 */
	private SearchTermItemView tailItem;
    
    private int horizontalPadding;
    
    private int itemLeftMargin;
    
    /**
     * Extra width added to each measured item.
     */
    private int itemWidthAdd;
    
    private int textSize;
    
    ArrayList items;
    
    private Context context;
    
    View.OnClickListener clickListener;

    public SearchTermLineView(SearchTermLayout parent, Context context) {
    	super(context);
    	this.parent = parent;
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
       
        Resources resources = this.context.getResources();
        horizontalPadding = (int) resources.getDimension(R.dimen.smart_url_searchterm_left_padding);
        itemLeftMargin = (int) resources.getDimension(R.dimen.smart_url_searchterm_line_item_left_margin);
        textSize = (int) resources.getDimension(R.dimen.smart_url_searchterm_line_item_text_size);
        itemWidthAdd = (int) resources.getDimension(R.dimen.smart_url_searchterm_line_item_width_add);
        
        items = new ArrayList();
        
        this.setPadding(horizontalPadding, 0, horizontalPadding, 0);        
    }
    
    // Lays out terms starting at index; returns the index of the first term that did not fit
    public final int layoutItems(int index, ArrayList terms, String queryTerm, String query) {
    
    	int count = index;
    	
    	items.clear();
        this.removeAllViews();
        
    	// Available width is DeviceInfo.sizeA minus the row's padding on both sides.
    	int widthLeft = DeviceInfo.sizeA - this.horizontalPadding * 2;

        int width = 0;
        if (StringUtils2.isEmpty(queryTerm)) {
        	tailItem = null;
        } else {
			// The tail item's tag is the query, and its text is the header without highlight; its
			// width is reserved before any term is placed.
			tailItem = createItem(query, queryTerm, "");
			tailItem.selected = true;
			width = measureWidth(tailItem) + this.itemWidthAdd;
		}
        
        widthLeft -= (width + itemLeftMargin);

        // If even the tail item does not fit, the row holds only that item, cut to the full width
        // with an ellipsis, and no term is used, so the returned count equals index.
        if (widthLeft <= 0) {
            items.clear();
            tailItem.setWidth(DeviceInfo.sizeA - this.horizontalPadding * 2);
    		tailItem.setEllipsize(TextUtils.TruncateAt.END);
    		this.addView(tailItem);
		} else {
            if (tailItem != null) {
            	tailItem.setWidth(width);
        	}
        	
			if (terms != null) {
				// Example: 700 px left after the tail item, itemWidthAdd 20, itemLeftMargin 10,
				// terms measuring 300 and 400. The first leaves 380, the second leaves 380 - 420 -
				// 10 = -50, and because an item is already placed the loop stops, returning index
				// + 1.
				for(int i = index; i < terms.size(); i++) {
					String term = (String) terms.get(i);
		            SearchTermItemView item = createItem(term, term, query);
		            int itemWidth = measureWidth(item);
		            widthLeft -= (itemWidth + itemWidthAdd);	
		            if (i > index) {
		                widthLeft -= itemLeftMargin;
		            }
		            // In a row without a tail item the first term is always kept, even if too
		            // wide, so each row takes at least one term.
		            if (widthLeft <= 0 && (tailItem != null || items.size() != 0)) {
		                break;
		            }    
		            count++;
		            
                    if (i > index)
                    {
                        ((LinearLayout.LayoutParams) item.getLayoutParams()).leftMargin = itemLeftMargin;
                    }
                    // An item that overflows is shrunk by the overflow so it ends at the row's
                    // edge, and it is the last one placed.
                    if (widthLeft <= 0)
                    {
                        item.setWidth(itemWidth + itemWidthAdd + widthLeft);
                    }
                    else
                    {
                        item.setWidth(itemWidth + itemWidthAdd);
                    }
                    
                    this.addView(item);
                    items.add(item);
                    
                    if (widthLeft <= 0)
                    {
                        break;
                    }
				}
				
                // The tail item is added last, with a left margin only when terms come before it.
                if (tailItem != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tailItem.getLayoutParams();
                    
                    if ( items.size() > 0 ) {
						params.leftMargin = itemLeftMargin;
	                } else {
	                	params.leftMargin = 0;
	                }
                    
                    this.addView(tailItem);
	            }
			} else {
				// With a null term list only the tail item is added.
				this.addView(tailItem);
			}
		}
        
        return count;
	}

    private static int measureWidth(SearchTermItemView item) {
        // Gives the item's single-line width, capped at the device width, with the screen height
        // as the height limit.
        item.measure(MeasureSpec.makeMeasureSpec(DeviceInfo.sizeA, MeasureSpec.AT_MOST),
        		MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, MeasureSpec.AT_MOST));

        return item.getMeasuredWidth();
    }

    /**
     * data becomes the tag that the click listener forwards; clickListener must be set before
     * items are created, which SearchTermLayout does in buildLines.
     */
    private SearchTermItemView createItem(Object data, String term, String query) {
        SearchTermItemView itemView = new SearchTermItemView(parent, this.context);
        itemView.setTag(data);
        itemView.setSingleLine();
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        itemView.setGravity(Gravity.CENTER);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        itemView.setTerm(term, query);
        itemView.setOnClickListener(clickListener);
        return itemView;
    }
}
