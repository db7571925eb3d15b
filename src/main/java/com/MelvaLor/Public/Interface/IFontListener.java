package com.MelvaLor.Public.Interface;

public interface IFontListener {
    void receiveUnsupportLanguage(String language);
}
