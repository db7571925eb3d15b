/*
 * Runs only while the controller holds a window. It asks the model for the list with an empty
 * query, passes it to fillTitles and hands the entries to setSuggestions. Then it either consumes
 * a pending select-all request and shows the keyboard, or restores string 308 for an empty box,
 * shows the keyboard in portrait and selects the text. Finally, if the auto-fill helper has not
 * reported yet and its last input equals the box's trimmed text, the composing text is committed.
 */
package com.uc.widget.titlebar;

import android.content.res.Configuration;

import com.MelvaLor.model.SmartUriModel;
import com.uc.util.text.StringUtils2;

import java.util.List;

/**
 * 重新生成联想列表，并更新输入窗口的状态
 */
final class SuggestionRefreshTask implements Runnable {
    final UrlBoxController titleBar;

    SuggestionRefreshTask(UrlBoxController host) {
        titleBar = host;
    }

    @Override
    public final void run() {
        if (titleBar.window != null) {
            List<SmartURLListInfo> list = SmartUriModel.generateList("");
            UrlBoxController.fillTitles(list);
            // A null list keeps the previous suggestions, but the input-box updates below still
            // run.
            if (list != null) {
                titleBar.window.setSuggestions(list.toArray());
            }
            // 重新计算完成后执行UI变化
            AddressInputView inputView = titleBar.window;
            if (inputView.editText != null && inputView.hostContext != null && inputView.cancelButton != null) {
                // The flag is cleared before acting, so one selectAllText call affects only one
                // refresh.
                if (inputView.selectAllPending) {
                    inputView.selectAllPending = false;
                    inputView.editText.editor.selectAll();
                    inputView.editText.editor.showSoftInput();
                } else {
                    String inputText = inputView.editText.editor.getText().toString().trim();
                    if (inputText.length() == 0) {
                        inputView.cancelShowing = true;
                        inputView.cancelButton.setText(com.uc.framework.theme.ThemeManager.getInstance().getThemeResources().getString(308));
                    }
                    Configuration configuration = inputView.hostContext.getResources().getConfiguration();
                    if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                            && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        inputView.post(new ShowInputMethodRunnable(inputView));
                    }
                    inputView.editText.editor.selectAll();
                }
            }
            // 自动填充的文字与输入框内容一致时结束输入组合
            if (!titleBar.autoFill.reported && titleBar.autoFill.addressBar != null
                    && !StringUtils2.isEmpty(titleBar.autoFill.lastInput)
                    && titleBar.autoFill.lastInput.equals(titleBar.autoFill.addressBar.getInputText())) {
                titleBar.autoFill.addressBar.commitComposing();
            }
        }
    }
}
