/*
 * Bridges the view's text editor and the web core. handleImeEvent turns UI messages into core
 * messages, clipboard writes, keyboard show or hide requests and key dispatch. Text and range
 * changes sent to the core carry the view's text generation, and most handlers bump that
 * generation before sending. The system InputMethodManager is reached through reflection on
 * peekInstance, and the Method found is cached in a static field.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.MelvaLor.Public.Interface.IWebViewIME;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewInputMethod implements IWebViewIME {
	static boolean reflectionEnabled = true;
	private static Method peekInstanceMethod = null;
	static Field editorField = null;
	static Field editorFieldAlt = null;
	static Method getCursorMethod = null;
	protected WebViewCore webViewCore = null;
	static Method showSoftInputMethod = null;
	WebViewInputConnection textEditor = null;
	WebViewEx webView = null;

	/** The view's UI handler, which takes the editor's key and text messages. */
	static Handler getHandler(WebViewInputMethod ime) {
		return ime.webView.privateHandler;
	}

	static InputMethodManager getInputMethodManager() {
		return peekInputMethodManager();
	}

	public WebViewInputMethod(WebViewEx webView2, WebViewCore webViewCore2) {
		this.textEditor = new WebViewInputConnection(this, webView2);
		this.webView = webView2;
		this.webViewCore = webViewCore2;
	}

	// looked up by reflection because peekInstance() is hidden
	public static InputMethodManager peekInputMethodManager() {
		// The lookup runs again on each call until a Method is cached. The result is null when the
		// class or method is absent or the invoke throws.
		Class cls;
		if (peekInstanceMethod == null) {
			try {
				cls = Class.forName("android.view.inputmethod.InputMethodManager");
			} catch (ClassNotFoundException e) {
				cls = null;
			}
			if (cls != null) {
				try {
					peekInstanceMethod = cls.getDeclaredMethod("peekInstance", new Class[0]);
				} catch (Exception e2) {
				}
			}
		}
		try {
			if (peekInstanceMethod != null) {
				peekInstanceMethod.setAccessible(true);
				return (InputMethodManager) peekInstanceMethod.invoke(null, new Object[0]);
			}
		} catch (Exception e3) {
		}
		return null;
	}

	public void hideSoftKeyboard() {
		InputMethodManager manager = peekInputMethodManager();
		if (manager != null && manager.isActive(this.webView)) {
			manager.hideSoftInputFromWindow(this.webView.getWindowToken(), 0);
		}
	}

	/**
	 * Does nothing without a core. Every code except 104 bumps the generation first. The current
	 * generation is always sent in arg2.
	 */
	public void sendInputMessage(int what, int arg1, int arg2, Object obj) {
		if (this.webViewCore != null) {
			if (104 != what) {
				this.webView.updateTextGeneration();
			}
			Message message = Message.obtain(null, what, arg1, this.webView.getTextGeneration(), obj);
			this.webViewCore.sendMessage(message);
		}
	}

	public void selectInputMethod() {
		((InputMethodManager) this.webView.getContext().getSystemService("input_method")).showInputMethodPicker();
	}

	/**
	 * After the bump, current sends the new generation and non-current sends one less than it; for
	 * example, a bump to 8 sends 8 or 7.
	 */
	private void sendSelectionRange(int start, int end, boolean current) {
		TextChange change = new TextChange();
		change.text = null;
		change.start = start;
		change.end = end;
		this.webView.updateTextGeneration();
		if (current) {
			change.generation = this.webView.getTextGeneration();
		} else {
			change.generation = this.webView.getTextGeneration() - 1;
		}
		this.webViewCore.sendMessage(613, change);
	}

	/**
	 * Always returns true. Cases 143 and 227 to 229 expect obj to be the WebViewCore and do
	 * nothing when it is null.
	 */
	public boolean handleImeEvent(Message message, Object obj) {
		switch (message.what) {
			case 141: {
				String text = (String) message.obj;
				((ClipboardManager) this.webView.getContext().getSystemService("clipboard")).setText(text);
				this.webView.onTextCopied(text);
				break;
			}
			case 143: {
				String text = (String) message.obj;
				WebViewCore core = (WebViewCore) obj;
				// Empty text is ignored. Otherwise the core is told with 212 and the local
				// selection is replaced to match.
				if (text.length() > 0 && core != null) {
					core.sendMessage(212, text);
					this.textEditor.replaceSelection(text);
				}
				break;
			}
			case 145:
				sendInputMessage(223, message.arg1, 0, null);
				break;
			case 204: {
				String text = (String) message.obj;
				int start = message.arg1;
				int end = message.arg2;
				// Forwarded as 610 at the current generation, without a bump.
				TextChange change = new TextChange();
				change.text = text;
				change.start = start;
				change.end = end;
				change.generation = this.webView.getTextGeneration();
				this.webViewCore.sendMessage(610, change);
				break;
			}
			case 205:
				this.webViewCore.postMessage(611, this.webView.getTextGeneration(), (String) message.obj);
				break;
			case 206:
				sendInputMessage(908, message.arg1, 0, null);
				break;
			case 219:
				((InputMethodManager) this.webView.getContext().getSystemService("input_method")).showSoftInput(this.webView, 0);
				break;
			case 220:
				hideSoftKeyboard();
				break;
			case 225: {
				int start = message.arg1;
				int end = message.arg2;
				TextChange change = new TextChange();
				change.text = null;
				change.start = start;
				change.end = end;
				change.generation = this.webView.getTextGeneration();
				this.webViewCore.sendMessage(612, change);
				break;
			}
			case 226:
				sendSelectionRange(message.arg1, message.arg2, true);
				break;
			case 227: {
				WebViewCore core = (WebViewCore) obj;
				if (core != null) {
					// The local editor is emptied before the generation is bumped and 215 is sent.
					this.textEditor.getEditable().delete(0, this.textEditor.getEditable().length());
					this.webView.updateTextGeneration();
					core.sendMessage(215, this.webView.getTextGeneration(), 0);
				}
				break;
			}
			case 228: {
				WebViewCore core = (WebViewCore) obj;
				if (core != null) {
					this.webView.updateTextGeneration();
					core.sendMessage(210, this.webView.getTextGeneration());
					WebViewInputConnection editor = this.textEditor;
					// Collapses the selection to a caret at its end.
					editor.applySelection(Selection.getSelectionEnd(editor.getEditable()), Selection.getSelectionEnd(editor.getEditable()));
				}
				break;
			}
			case 229: {
				WebViewCore core = (WebViewCore) obj;
				if (core != null) {
					this.textEditor.replaceText("");
					this.webView.updateTextGeneration();
					core.sendMessage(211, this.webView.getTextGeneration());
				}
				break;
			}
			case 240:
				sendSelectionRange(message.arg1, message.arg2, false);
				break;
			case 242: {
				KeyEvent keyEvent = (KeyEvent) message.obj;
				// Only down and up actions are dispatched; all other key actions are ignored.
				switch (keyEvent.getAction()) {
					case KeyEvent.ACTION_DOWN:
						this.webView.onKeyDown(keyEvent.getKeyCode(), keyEvent);
						break;
					case KeyEvent.ACTION_UP:
						this.webView.onKeyUp(keyEvent.getKeyCode(), keyEvent);
						break;
				}
				break;
			}
		}
		return true;
	}
}
