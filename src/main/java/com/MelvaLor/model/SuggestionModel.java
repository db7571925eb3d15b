package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;

/**
 * Sends the typed word to the core's suggestion service. The answer does not come back here: it
 * arrives later as a packed SuggestionNotifyData (message 1512, arg1 196610), which
 * BrowserController hands on as 1551 (the search panel) and 1828 (the address box), with the
 * category or engine keyword the query was sent with.
 */
public class SuggestionModel {
    private static final int MODEL_ID = 3;
    private static final int QUERY_SUGGESTION = 1;

    private static SuggestionModel sInstance;

    public static synchronized SuggestionModel getInstance() {
        if (sInstance == null) {
            sInstance = new SuggestionModel();
        }
        return sInstance;
    }

    /** Null or empty words are not sent. */
    public void querySuggestionByWord(String word, String keyword) {
        if (word == null || word.length() == 0) {
            return;
        }
        ModelAgent.getInstance().asyncExecuteCommand(MODEL_ID, QUERY_SUGGESTION, new Object[] {word, keyword});
    }
}
