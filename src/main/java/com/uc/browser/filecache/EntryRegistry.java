/*
 * Looks up an EntryWriter by type code and a type byte by file path.
 */
package com.uc.browser.filecache;

public interface EntryRegistry {
    EntryWriter getWriter(int classType);
    
    Byte getTypeOf(String filePath);
}
