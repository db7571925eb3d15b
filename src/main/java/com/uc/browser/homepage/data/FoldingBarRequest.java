/*
 * Request whose POST body is the string set with setBody, encoded as bytes in the platform default
 * charset; FoldingBarUpdater builds one for each folding-bar fetch.
 */
package com.uc.browser.homepage.data;

import android.text.TextUtils;

import com.uc.business.Request;

final class FoldingBarRequest extends Request {
    final FoldingBarUpdater owner;

    FoldingBarRequest(FoldingBarUpdater foldingBarUpdater) {
        this.owner = foldingBarUpdater;
    }

    @Override
    public final byte[] getPostData() {
        String str = (String) getBody();
        byte[] bArr = null;
        // A null or empty body gives null post data, not an empty array.
        if (!TextUtils.isEmpty(str)) {
            try {
                bArr = str.getBytes();
            } catch (Exception e) {
            }
        }
        return bArr;
    }
}
