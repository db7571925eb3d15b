/*
 * Data holder for one context menu entry: text, integer id, icon name, an extra icon name, an
 * enabled flag and an attached listener object. The adapter reads the text, id, icon name and
 * enabled flag when it builds and measures rows.
 */
package com.uc.widget.contextmenu;

public class ContextMenuItem {
    public static final String TAG = "ContextMenuItem";
    private String mText;
    /**
     * 0 is also what ContextMenuAdapter.getItemId returns for positions outside the list.
     */
    private int mId = 0;
    private String mIconName;
    private String mExtIconName;
    /**
     * Items start enabled; getView passes this flag to the row's setEnabled.
     */
    private boolean mEnabled = true;
    private Object mListener;

    public ContextMenuItem() {
    }
    
    public Object getListener() {
        return mListener;
    }

    public void setListener(Object mListener) {
        this.mListener = mListener;
    }

    public void setItemId(int id) {
        mId = id;
    }

    public int getItemId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setIcon(String iconName) {
        mIconName = iconName;
    }
    
    public void setExtIcon(String iconName) {
        mExtIconName = iconName;
    }
    
    public String getExtIconName() {
		return mExtIconName;
	}

    public String getIconName() {
        return mIconName;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
