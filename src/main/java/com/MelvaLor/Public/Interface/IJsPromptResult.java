package com.MelvaLor.Public.Interface;

public interface IJsPromptResult extends IJsResult {
    void confirm(String result);
}
