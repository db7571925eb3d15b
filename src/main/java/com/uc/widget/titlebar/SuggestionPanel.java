/*
 * A TitleBar whose action area is a SwitchableItemGroup built with this panel; bindData ignores
 * whatever it is given.
 */
package com.uc.widget.titlebar;

import android.content.Context;

import com.uc.widget.titlebar.itemgroup.SwitchableItemGroup;
import com.uc.widget.titlebar.itemgroup.TitleItemGroup;

public final class SuggestionPanel extends TitleBar {
	

	public SuggestionPanel(Context c, ProgressListener listener) {
		super(c, listener);
	}
	

	@Override
	public final TitleItemGroup createActionView() {
		return new SwitchableItemGroup(getContext(), this);
	}
	
	@Override
    public final void bindData(Object data) {
    }
}
