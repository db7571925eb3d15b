/*
 * Runs UrlInputChecker.checkInput on the checker's message as it stands when the task runs. Only
 * if that passes and a listener is set does it pass the same message to listener.onUrlResult.
 */
package com.uc.widget.titlebar;

final class CheckTask implements Runnable {

	final UrlInputChecker checker;

	CheckTask(UrlInputChecker checker) {
		this.checker = checker;
	}

	@Override
	public final void run() {
		new StringBuilder("BoxComputerChecker:get msg:").append(checker.message);
		boolean suc = UrlInputChecker.checkInput(checker, checker.message);
		if (suc && (checker.listener != null)) {
			new StringBuilder("BoxComputerChecker:Service:get msg:").append(checker.message);
			checker.listener.onUrlResult(checker.message);
		}
	}
}
