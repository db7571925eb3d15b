/*
 * Contract the file views use to iterate a model, trigger reloads, queue work and get default
 * entries.
 */
package com.uc.browser.filecache;

import java.util.Iterator;
import java.util.List;

public interface FileDataProvider  {
    Iterator openIterator(String path, int dataType, int modelType);
    
    void notifyListeners(int modelType);
    
    void post(Runnable runnable);
    
    List createDefaultEntries();
    
    void refreshAll();
}
