/*
 * Search-list entry whose equality and hash depend only on its owner and keyword. Records with the
 * same keyword but a different url, title, type or weight count as duplicates in sets and maps.
 */
package com.uc.widget.titlebar;

public final class UrlRecord {
    public int type;
    public String keyword;
    public String url;
    public String title;
    int weight;
    final SearchInputView owner;

    public UrlRecord(SearchInputView carOnMainThread) {
        owner = carOnMainThread;
        weight = 1;
    }

    @Override
    public final int hashCode() {
        // Matches equals: a null keyword adds 0, and owner must be non-null or hashing throws.
        return ((31 + owner.hashCode()) * 31) + (keyword == null ? 0 : keyword.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        UrlRecord urlRecord = (UrlRecord) obj;
        if (!owner.equals(urlRecord.owner)) {
            return false;
        }
        if (keyword == null) {
            if (urlRecord.keyword != null) {
                return false;
            }
            return true;
        } else if (keyword.equals(urlRecord.keyword)) {
            return true;
        } else {
            return false;
        }
    }
}
