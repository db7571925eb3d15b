/*
 * Shows a path as a row of clickable crumbs, with a root label as the first segment. Clicks and
 * width changes are not acted on directly. They are posted onto the bar's own handler as callbacks
 * applied to every entry in callbacks, and a click passes only when clickGate allows navigation.
 */
package com.uc.browser.filebrowser;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.browser.filecache.FileUtils;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class NavigationBarView extends LinearLayout implements View.OnClickListener {
    /**
     * Receivers of path and layout changes. Others add to it while holding its monitor.
     */
    DeferredList callbacks;

    ClickGate clickGate;

    private Handler handler;

    /**
     * The width last reported, so a layout pass at an unchanged width posts nothing. Zero widths
     * are never reported.
     */
    private int lastWidth;

    /**
     * Label of the first crumb, which stands for the root path.
     */
    private String rootName;

    public NavigationBarView(Context context) {
    	super(context);
    	callbacks = new DeferredList();
    	handler = new NamedHandler(getClass().getName() + "44");
		ThemeManager.getInstance().getCurrentTheme();
		rootName = ThemeResources.getString(581);
    }

    /**
     * Example: the first layout at 720 posts one WidthChangeCallback, a later layout still at 720
     * posts none, and a resize to 1080 posts again.
     */
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = getWidth();
        if (width > 0 && lastWidth != width) {
            lastWidth = width;
            callbacks.post(handler, new WidthChangeCallback(this, width));
        }
    }

    /**
     * Crumb paths carry the root label as their first segment, and it is stripped: "/<root>/a/b"
     * becomes "/a/b", and the bare root crumb maps to the separator. A crumb without a path gives
     * an empty string. The label's tag must be its NavigationItemView, and clickGate must be set.
     */
    public final void onClick(View v) {
        if (clickGate.canNavigate() && (v instanceof TextView)) {
            NavigationItemView itemView = (NavigationItemView) v.getTag();
            String path = itemView.path;
            if (path != null) {
	            if(path.equals(FileUtils.separator + rootName)){
	            	path = FileUtils.separator;
	            } else {
	            	path = path.substring(("/" + rootName).length());
	            }
            } else {
            	path = "";
            }
            callbacks.post(handler, new PathSelectCallback(this, path));
        }
    }

    /**
     * Trace: "/a/b" becomes "/<root>/a/b", which yields crumbs "/<root>", "/<root>/a" and
     * "/<root>/a/b", labelled root, a and b. A null path leaves the bar empty.
     */
    public final void setPath(String str) {
        removeAllViews();
        LayoutParams lp = new LinearLayout.LayoutParams(
        		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        if (str != null) {
            String path = "";
            if (str != null) {
                if (str.equals(FileUtils.separator)) {
                	path = "/" + rootName;
                } else {
                	path = "/" + rootName + str;
                }
            }
            // split drops trailing empty strings but keeps the leading one. The loop skips that
            // leading one while still counting it in i1, so the last part is the one where i1
            // equals length.
            String[] parts = path.split("/");
            String mPath = null;
            if (parts != null) {
                int length = parts.length;
                int i1 = 0;
                String label = null;
                for (final String item : parts) {
                    i1++;
                    if (!TextUtils.isEmpty(item)) {
                        NavigationItemView navigationItem = new NavigationItemView(getContext());
                        if (mPath == null) {
                            mPath = "/" + item;
                        } else {
                        	mPath = mPath + "/" + item;
                        }
                        navigationItem.path = mPath;
                        int j1 = mPath.lastIndexOf("/");
                        // A path ending in "/" keeps its whole text as the label.
                        if (j1 >= 0 && j1 + 1 < mPath.length()) {
                            label = mPath.substring(j1 + 1);
                        } else {
                            label = mPath;
                        }
                        navigationItem.label.setText(label);
                        navigationItem.label.setOnClickListener(this);
                        // Arrow 0 marks the last crumb, and arrow 1 every crumb before it.
                        if (i1 == length) {
                            navigationItem.setArrow(0);
                        } else {
                            navigationItem.setArrow(1);
                        }
                        addView(navigationItem, lp);
                    }
                }
            }
        }
    }
}
