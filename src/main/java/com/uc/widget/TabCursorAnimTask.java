/*
 * Fades a TabCursor out on a background thread by counting ticks of at least one millisecond. It
 * waits fadeDuration ticks, then publishes falling alpha values for fadeDelay ticks. When it
 * finishes, it sets alpha to 0 on the UI thread. Clearing running stops the loop early.
 */
package com.uc.widget;

import android.os.AsyncTask;

/**
 * 此类表示TabCursor的动画task
 */
final class TabCursorAnimTask extends AsyncTask {

	/**
	 * 当前TabCursor实例
	 */
	final TabCursor tabCursor;
	/**
	 * 当前动画的运行时间
	 */
	int elapsed;
	/**
	 * 是否正在进行动画
	 */
	boolean running;

	TabCursorAnimTask(TabCursor tabCursor) {
		this.elapsed = 0;
		this.running = true;
		this.tabCursor = tabCursor;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return run();
	}

	/**
	 * Runs after the loop ends and leaves the cursor fully transparent.
	 */
	@Override
	protected final void onPostExecute(Object result) {
		/**
		 * 结束后，重绘指示游标
		 */
		TabCursor.updateAlpha(tabCursor, 0);
	}

	@Override
	protected final void onProgressUpdate(Object[] progress) {
		final Integer[] values = (Integer[]) progress;
		TabCursor.updateAlpha(tabCursor, values[0]);
	}

	private Void run() {
		while (running) {
			// An interrupted sleep is ignored and the loop goes on.
			try {
				Thread.sleep(1);
				elapsed++;
				// With maxAlpha 255 and fadeDelay 100, 50 ticks into the fade give 255 -
				// 50*255/100 = 128 with integer division.
				if (elapsed >= tabCursor.fadeDuration
						&& elapsed < tabCursor.fadeDuration + tabCursor.fadeDelay) {
					/**
					 * 开始进入隐藏过程，循环推送progress值
					 */
					publishProgress(new Integer[]{tabCursor.maxAlpha - (elapsed - tabCursor.fadeDuration) * tabCursor.maxAlpha
							/ tabCursor.fadeDelay});
				} else if (elapsed >= tabCursor.fadeDuration + tabCursor.fadeDelay) {
					/**
					 * 超过fadeDuration + fadeDelay后，结束动画
					 */
					running = false;
				}
			} catch (InterruptedException ignored) {
			}
		}
		return null;
	}
}
