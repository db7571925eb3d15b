package com.uc.uidl.gen.Suggestion;

/** One suggestion: its text (the word to search) and a title to show with it. */
public class SuggestionInfo {
    public String text;
    public String word;
    public String title;
}
