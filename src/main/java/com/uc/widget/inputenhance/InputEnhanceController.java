/*
 * Operations the input enhancer panel runs on whichever editor has focus: pasting, moving the
 * caret in an EditText or between web inputs, fetching content and reporting sizes.
 */
package com.uc.widget.inputenhance;

import android.view.View;

/**
 * Controls the whole feature of the input enhancer.
 * 
 */
public interface InputEnhanceController {

    public void pasteText(String text);
    
    public void setInputEnhanceHeight(int height);

    public void moveCursorLeft();

    public void moveCursorRight();

    public void moveWebCursorForward();

    public void moveWebCursorBackward();

    public void requestEditorContent(View view);

    public void reportKeyboardOffset();
}
