/*
 * Contract for a host exposing an IndexedStore plus refresh and change-notification calls.
 */
package com.uc.browser.mediaplayer;

public interface DramaHost {

    public abstract IndexedStore getDataSource();
    
    public abstract void refresh();

    public abstract void notifyChanged();
}
