package com.uc.uidl.gen.Suggestion;

import java.util.ArrayList;

/**
 * The search suggestions the core sends for a typed text (packed in a Pack): the status and
 * result code (-1 for a failure), the category ("web"...), the engine keyword they are for, and
 * the SuggestionInfo items.
 */
public class SuggestionNotifyData {
    public int status;
    public int resultCode;
    public String category;
    public String keyword;
    public ArrayList items;
}
