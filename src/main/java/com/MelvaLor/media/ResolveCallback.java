/*
 * Result callback for a resolve task: success carries no data, and error carries a message.
 */
package com.MelvaLor.media;

public interface ResolveCallback {
    void onResolveError(String str);

    void onResolveSuccess();
}
