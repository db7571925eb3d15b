package com.MelvaLor.model;

import android.content.Context;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.widget.titlebar.SuperSearchData;

import java.util.List;

/**
 * Static layer over the search model, ModelAgent channel 5 (the channel whose notify (5, 1) tells
 * SearchBarController that the categories changed). Reads go through getDataSyn with a string
 * command code first; writes go through executeCommand with SuperSearchData's command ids.
 * Until the shell library is up, reads answer null and writes do nothing.
 */
public class SuperSearchModel {
    private static final int MODEL_ID = 5;

    private static final String GET_SUPER_SEARCH_DATA = "1";
    private static final String GET_HISTORY_BY_WORD = "2";
    private static final String GET_PRESET_BY_WORD = "3";
    private static final String GET_SEARCH_URL = "4";

    /** The categories, their engines, the defaults and the search history; null if none. */
    public static SuperSearchData getSuperSearchData(Context context) {
        Object obj = ModelAgent.getInstance().getDataSyn(MODEL_ID, new Object[] {GET_SUPER_SEARCH_DATA});
        return obj instanceof SuperSearchData ? (SuperSearchData) obj : null;
    }

    /** The searched words (String) that match the typed word; null if none. */
    public static List generateListByWord(String word) {
        Object obj = ModelAgent.getInstance().getDataSyn(MODEL_ID, new Object[] {GET_HISTORY_BY_WORD, word});
        return obj instanceof List ? (List) obj : null;
    }

    /** The preset entries (SmartURLListInfo) for the typed word; null if none. */
    public static List getPresetListByWord(String word) {
        Object obj = ModelAgent.getInstance().getDataSyn(MODEL_ID, new Object[] {GET_PRESET_BY_WORD, word});
        return obj instanceof List ? (List) obj : null;
    }

    /** The default engine's search url for the text in the category of the tag ("web"...). */
    public static String generateSearchUrlBySearchTag(String text, String searchTag) {
        Object obj = ModelAgent.getInstance().getDataSyn(MODEL_ID, new Object[] {GET_SEARCH_URL, text, searchTag});
        return obj instanceof String ? (String) obj : null;
    }

    public static void setDefaultCategoryName(String categoryName) {
        ModelAgent.getInstance().executeCommand(MODEL_ID, SuperSearchData.SET_DEFAULT_SEARCHCATEGORY_NAME,
                new Object[] {categoryName});
    }

    public static void setDefaultEngineName(String categoryName, String engineName) {
        ModelAgent.getInstance().executeCommand(MODEL_ID, SuperSearchData.SET_DEFAULT_SEARCHENGINE_NAME,
                new Object[] {categoryName, engineName});
    }

    /** Empty text is not kept in the history. */
    public static void addSearchText(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        ModelAgent.getInstance().executeCommand(MODEL_ID, SuperSearchData.ADD_SEARCH_HISTORY, new Object[] {text});
    }

    public static void deleteSingleHistory(String text) {
        if (text == null) {
            return;
        }
        ModelAgent.getInstance().executeCommand(MODEL_ID, SuperSearchData.DEL_SINGLE_HISTORY, new Object[] {text});
    }

    public static void resetSelectedCategoryAndEngines() {
        ModelAgent.getInstance().executeCommand(MODEL_ID, SuperSearchData.RESET_CATEGORY_AND_ENGINES, new Object[] {""});
    }
}
