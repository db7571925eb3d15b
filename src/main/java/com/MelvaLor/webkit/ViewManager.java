package com.MelvaLor.webkit;

import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

/**
 * The views a page places in its content (plugin and video surfaces): each child has a place in
 * content coordinates and is laid out in the web view at the current scale. While the view zooms
 * the children are hidden; they come back when the zoom ends.
 */
public final class ViewManager {
    /** One view placed in the page, at content coordinates. */
    public final class ChildView {
        int x;
        int y;
        int width;
        int height;
        View mView;
        final ViewManager manager = ViewManager.this;

        void setBounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        /** Places the view; the layout runs on the UI thread. */
        void attachView(int x, int y, int width, int height) {
            if (mView == null) {
                return;
            }
            setBounds(x, y, width, height);
            webView.post(new ChildAttachTask(this));
        }

        void attachViewOnUIThread() {
            webView.addView(mView);
            children.add(this);
            if (!childrenShown) {
                mView.setVisibility(View.GONE);
            }
        }

        void removeView() {
            if (mView != null) {
                webView.post(new ChildRemoveTask(this));
            }
        }

        void removeViewOnUIThread() {
            children.remove(this);
            webView.removeView(mView);
        }
    }

    final WebView webView;
    final ArrayList<ChildView> children = new ArrayList<ChildView>();
    boolean childrenShown = true;
    boolean zooming;

    ViewManager(WebView webView) {
        this.webView = webView;
    }

    ChildView createView() {
        return new ChildView();
    }

    /** Lays the child out at its place, at the web view's scale. */
    void layoutChild(ChildView child) {
        View view = child.mView;
        if (view == null) {
            return;
        }
        int x = webView.contentToViewDimension(child.x);
        int y = webView.contentToViewDimension(child.y);
        int width = webView.contentToViewDimension(child.width);
        int height = webView.contentToViewDimension(child.height);
        AbsoluteLayout.LayoutParams params;
        if (view.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
            params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
            params.x = x;
            params.y = y;
            params.width = width;
            params.height = height;
        } else {
            params = new AbsoluteLayout.LayoutParams(width, height, x, y);
        }
        view.setLayoutParams(params);
    }

    /** Hidden while zooming, laid out again and shown once the zoom ends. */
    void updateChildView(ChildView child) {
        if (child.mView == null) {
            return;
        }
        if (zooming) {
            child.mView.setVisibility(View.GONE);
        } else {
            layoutChild(child);
            if (childrenShown) {
                child.mView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** The scale changed: every child is laid out again. */
    void scaleAll() {
        for (ChildView child : children) {
            layoutChild(child);
        }
    }

    void onZoomChanged() {
        for (ChildView child : children) {
            updateChildView(child);
        }
    }

    void hideAll() {
        webView.post(new ViewHideTask(this));
        for (ChildView child : children) {
            child.mView.setVisibility(View.GONE);
        }
    }

    void showAll() {
        webView.post(new ViewShowTask(this));
    }
}
