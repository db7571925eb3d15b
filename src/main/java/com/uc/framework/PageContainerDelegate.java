/*
 * Looks up pages through an optional PanelItemProvider, returning its panel item for an index, or
 * null when no provider was given.
 */
package com.uc.framework;

public class PageContainerDelegate extends EmptyWindowListener {
    private PanelItemProvider delegate;

    public PageContainerDelegate(PanelItemProvider delegate) {
        this.delegate = delegate;
    }

    public final ModelListener getPage(int index) {
        return delegate != null ? delegate.getPanelItem(index) : null;
    }
}
