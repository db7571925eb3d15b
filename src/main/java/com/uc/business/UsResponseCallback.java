package com.uc.business;

/** Told when a request to the us server answered or failed. */
public interface UsResponseCallback {
    void onUsResponse(BusinessRequestBase request, byte[] data);

    void onUsError(int errorId, String errorMsg, BusinessRequestBase request);
}
