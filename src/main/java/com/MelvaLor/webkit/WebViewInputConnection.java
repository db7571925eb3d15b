/*
 * Connects an input method to a WebViewEx. The BaseInputConnection overrides apply each edit to
 * the local Editable and mirror it to the page by posting numbered messages to the owner's
 * handler, carrying key codes, bounds or text. Text entering through the commit, composing and
 * replace paths is first clipped with clampToMaxLength. commitText and replaceSelection call
 * sendTextChangeEvents before they change the Editable, because it compares the new text with the
 * range's current content. The composingText field tracks the active composition across calls,
 * suppressEvents makes sendKeyEvent forward synthetic keys untouched, and shiftPressed carries a
 * held left shift onto later arrow keys.
 */
package com.MelvaLor.webkit;

import android.os.Message;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputMethodManager;

public final class WebViewInputConnection extends BaseInputConnection {
   /**
    * Assertion branches in this class run only when assertions are enabled for
    * WebViewInputMethod's class; otherwise they are skipped.
    */
   private static final boolean assertionsDisabled = !WebViewInputMethod.class.desiredAssertionStatus();
   int fieldType;
   int fieldFlags;
   String fieldName;
   int maxLength;
   boolean fieldEnabled;
   String fieldValue;
   int fieldStyle;
   double fieldScale;
   private KeyCharacterMap keyCharacterMap;
   /**
    * While true, sendKeyEvent skips all key handling and only forwards the event as message 242,
    * so synthetic key presses are not turned back into edits.
    */
   private boolean suppressEvents;
   final WebViewInputMethod owner;
   /**
    * Text of the composition in progress, or null; set by the composing paths and
    * setComposingRegion, shortened by Backspace, and cleared when composing is finished or
    * replaced.
    */
   private CharSequence composingText = null;
   /**
    * Set by a left shift press and cleared by its release or clearMetaKeyStates; while set, arrow
    * key presses gain the shift meta bit.
    */
   private boolean shiftPressed = false;

   public WebViewInputConnection(WebViewInputMethod owner, WebViewEx webView) {
    super(webView, true);
    this.owner = owner;
  }

   /**
    * Batch edits are not grouped here: both methods only return false.
    */
   public final boolean beginBatchEdit() {
      return false;
   }

   public final boolean endBatchEdit() {
      return false;
   }

   /**
    * Unless suppressEvents is set, some keys are handled here as edits instead of being forwarded;
    * every other path ends by posting the event, possibly rewritten, as message 242.
    */
   public final boolean sendKeyEvent(KeyEvent event) {
      if(!this.suppressEvents) {
         if(event.getAction() == KeyEvent.ACTION_UP) {
            // On release, Backspace first shortens the composition by one char and re-applies it,
            // returning without posting. With no composition it deletes one char before the
            // selection through the superclass, bypassing the override below, and the event is
            // still posted.
            if(event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
               if(hasText(this.composingText)) {
                  this.composingText = this.composingText.subSequence(0, this.composingText.length() - 1);
                  this.setComposingText(this.composingText, 1);
                  return true;
               }
               super.deleteSurroundingText(1, 0);
            } else if(event.getKeyCode() == KeyEvent.KEYCODE_FORWARD_DEL) {
               super.deleteSurroundingText(0, 1);
            } else if(event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT) {
               // Released keys that produce a char are not posted: soft-keyboard ones go to the
               // superclass, and hardware ones are committed as a one-char string.
               if (event.getUnicodeChar() != 0) {
                  if ((event.getFlags() & KeyEvent.FLAG_SOFT_KEYBOARD) != 0) {
                     return super.sendKeyEvent(event);
                  }
                  return commitText(Character.toString((char)event.getUnicodeChar()), 1);
               }
               if(event.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT) {
                  this.shiftPressed = false;
               }
            } else {
               Selection.getSelectionStart(this.getEditable());
               int selectionEnd = Selection.getSelectionEnd(this.getEditable());
               if(event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && selectionEnd >= 0) {
                  this.getEditable().length();
               }
            }
         } else {
            // Presses that produce a char are consumed here; a hardware key's text is committed on
            // its release instead, while a soft-keyboard press goes to the superclass.
            if(event.getAction() == KeyEvent.ACTION_DOWN && event.getUnicodeChar() != 0) {
               if ((event.getFlags() & KeyEvent.FLAG_SOFT_KEYBOARD) != 0) {
                  // Soft Enter ends any composition, then replaces the selection with a newline
                  // and puts the cursor after it; the newline becomes empty when maxLength leaves
                  // no room, and the cursor then stays at start.
                  if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                     this.finishComposingText();
                     if (hasText("\n")) {
                        Editable editable = this.getEditable();
                        int selectionStart = Selection.getSelectionStart(editable);
                        int selectionEnd = Selection.getSelectionEnd(editable);
                        int start = Math.min(selectionStart, selectionEnd);
                        int end = Math.max(start, selectionEnd);
                        CharSequence newline = this.clampToMaxLength("\n", end - start);
                        editable.replace(start, end, newline);
                        int cursor = newline.length() + start;
                        this.applySelection(cursor, cursor);
                     }
                  }
                  return super.sendKeyEvent(event);
               }
               return true;
            }
            // Backspace presses during a composition are swallowed; the release shortens the
            // composition.
            if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
               if(hasText(this.composingText)) {
                  return true;
               }
            } else if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT) {
               this.shiftPressed = true;
            } else if(event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
						|| event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) && this.shiftPressed) {
               // arrow keys while shift is held carry the shift meta state
               event = new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(), event.getKeyCode(), event.getRepeatCount(), event.getMetaState() | 1);
            }
         }
      }
      Message message = WebViewInputMethod.getHandler(this.owner).obtainMessage(242, event);
      WebViewInputMethod.getHandler(this.owner).sendMessage(message);
      return true;
   }

   /**
    * Replaces the whole content with text, restarts input, keeps the old selection clamped to the
    * new length and drops any composition; null is ignored. Passing the full length as the
    * replaced size lets the new text use all of maxLength. Example: selection 5..9 with new text
    * of length 6 becomes 5..6.
    */
   public final void replaceText(CharSequence text) {
      if(text != null) {
         Editable editable = this.getEditable();
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         CharSequence clipped = this.clampToMaxLength(text, editable.length());
         editable.replace(0, editable.length(), clipped);
         this.restartInput();
         selectionStart = Math.min(selectionStart, editable.length());
         selectionEnd = Math.min(selectionEnd, editable.length());
         this.applySelection(selectionStart, selectionEnd);
         this.composingText = null;
         super.finishComposingText();
      }

   }

   /**
    * Empty or null text is ignored. The change is reported through sendTextChangeEvents before
    * editable.replace, since that method compares against the range's current content;
    * setSelection then puts the cursor after the inserted text and posts the new bounds.
    */
   public final void replaceSelection(CharSequence text) {
      if(hasText(text)) {
         Editable editable = this.getEditable();
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         int start = Math.min(selectionStart, selectionEnd);
         int end = Math.max(start, selectionEnd);
         text = this.clampToMaxLength(text, end - start);
         this.sendTextChangeEvents(start, end, text);
         editable.replace(start, end, text);
         this.restartInput();
         start += text.length();
         this.setSelection(start, start);
      }

   }

   /**
    * With a composition, posts its text as message 205, the current selection as 226 and the last
    * char's key code, then clears it; the superclass always drops its composing spans, and true is
    * returned.
    */
   public final boolean finishComposingText() {
      if(hasText(this.composingText)) {
         String text = this.composingText.toString();
         if (text != null) {
            Message message = WebViewInputMethod.getHandler(this.owner).obtainMessage(205, 0, 0, text);
            WebViewInputMethod.getHandler(this.owner).sendMessage(message);
            int selectionStart = Selection.getSelectionStart(getEditable());
            int selectionEnd = Selection.getSelectionEnd(getEditable());
            sendSelectionMessage(selectionStart, selectionEnd);
         }
         this.sendLastCharCode(this.composingText);
         this.composingText = null;
      }

      super.finishComposingText();
      return true;
   }

   private static boolean hasText(CharSequence text) {
      boolean result;
      if(text != null && text.length() > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Returns the key code of the last down event the virtual keyboard map gives for the char; when
    * the map has no events, the char's own value is returned.
    */
   private int keyCodeForChar(int keyCode) {
      KeyEvent[] events = this.getKeyEventsForChar((char)keyCode);
      if(events != null) {
         for(KeyEvent event : events) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
               keyCode = event.getKeyCode();
            }
         }
      }

      return keyCode;
   }

   /**
    * Records the unclipped text as composingText but applies only the part that fits maxLength,
    * sized against the current span. Posts message 204 with the clipped length and text, then the
    * key code of the last applied char, or of the last typed char when nothing fits. The cursor
    * position is shifted back by the number of dropped chars: 'hello' clipped to 'hel' with
    * newCursorPosition 1 is applied with -1. Returns the same instance when nothing was cut, which
    * callers test by identity.
    */
   private CharSequence applyComposing(CharSequence composingText, int newCursorPosition, int currentComposingSpanSize) {
      this.composingText = composingText;
      CharSequence clipped = this.clampToMaxLength(composingText, currentComposingSpanSize);
      Message msg = WebViewInputMethod.getHandler(this.owner).obtainMessage(204, clipped.length(), 0, clipped.toString());
      this.owner.webView.updateTextGeneration();
      WebViewInputMethod.getHandler(this.owner).sendMessage(msg);
      if (clipped.length() > 0) {
         this.sendKeyCode(this.keyCodeForChar(composingText.charAt(clipped.length() - 1)));
      } else if (composingText.length() > 0) {
         this.sendKeyCode(this.keyCodeForChar(composingText.charAt(composingText.length() - 1)));
      }

      if(clipped != composingText) {
         super.setComposingText(clipped, newCursorPosition - (composingText.length() - clipped.length()));
      } else {
         super.setComposingText(clipped, newCursorPosition);
      }

      return clipped;
   }

   /**
    * The range is filled before applying, so when clipping cut the text, the composition is
    * finished and the cursor placed right after the kept part, at range.start plus its length.
    */
   public final boolean setComposingText(CharSequence text, int newCursorPosition) {
      this.composingText = text;
      ComposingRange range = new ComposingRange(this, (byte) 0);
      int spanSize = this.computeComposingSpan(range);
      text = this.applyComposing(text, newCursorPosition, spanSize);
      this.updateCursorInfo();
      if(text != this.composingText) {
         int cursor = range.start + text.length();
         this.finishComposingText();
         this.setSelection(cursor, cursor);
      }

      return true;
   }

   /**
    * Only 'p' and 'C' are handled; any other char returns false. deleteSurroundingText passes 'p'
    * for text after the selection and 'C' for text before it, and the char is also sent as a key
    * code through sendKeyPress.
    */
   private boolean deleteCharsInRange(char keyChar, int start, int end) {
      boolean handled = false;
      if(!assertionsDisabled && start >= end) {
         throw new AssertionError();
      } else {
         boolean result;
         if('p' != keyChar) {
            result = handled;
            if('C' != keyChar) {
               return result;
            }
         }

         // An active composition is shortened by one char instead, whatever the range.
         if(hasText(this.composingText)) {
            this.composingText = this.composingText.subSequence(0, this.composingText.length() - 1);
            this.setComposingText(this.composingText, 1);
            result = true;
         } else {
            // Key presses sent while this is set bypass sendKeyEvent's handling and are posted as
            // they are, one per char in the range; the range is then removed from the Editable.
            this.suppressEvents = true;
            Editable editable = this.getEditable();
            if(!assertionsDisabled && editable == null) {
               throw new AssertionError();
            }

            if(start >= 0 && end <= editable.length()) {
               for(int index = start; index < end; ++index) {
                  this.sendKeyPress(keyChar);
               }

               // With an empty range, 'p' removes the char at start and 'C' the one before it.
               if(start < end) {
                  editable.delete(start, end);
               } else if(keyChar == 112) {
                  editable.delete(start, start + 1);
               } else if(keyChar == 'C' && start - 1 >= 0) {
                  editable.delete(start - 1, start);
               }
            }

            this.updateCursorInfo();
            this.suppressEvents = false;
            result = true;
         }

         return result;
      }
   }

   /**
    * A running composition is first replaced by empty text, so the committed text takes its place.
    * The commit is then clipped to maxLength against the span or selection it replaces, reported
    * through sendTextChangeEvents and applied by the superclass. If clipping cut it, composing is
    * finished and the cursor placed after the kept text.
    */
   public final boolean commitText(CharSequence charSequence, int newCursorPosition) {
      if(hasText(this.composingText)) {
         this.applyComposing("", 1, this.computeComposingSpan((ComposingRange)null));
         this.composingText = null;
      }

      ComposingRange composingRange = new ComposingRange(this, (byte) 0);
      CharSequence clippedCharSequence = this.clampToMaxLength(charSequence, this.computeComposingSpan(composingRange));
      if(hasText(clippedCharSequence)) {
         this.sendTextChangeEvents(composingRange.start, composingRange.end, clippedCharSequence);
         super.commitText(clippedCharSequence, newCursorPosition);
      }

      if(clippedCharSequence != charSequence) {
         int cursor = composingRange.start + clippedCharSequence.length();
         super.finishComposingText();
         this.setSelection(cursor, cursor);
      }

      // An empty commit over a non-empty selection sends key 112, the same code deleteCharsInRange
      // gets as 'p', with event handling suppressed, then deletes the selection.
      if(charSequence.length() == 0) {
         Editable editable = this.getEditable();
         if(editable != null) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if(selectionStart != selectionEnd) {
               this.suppressEvents = true;
               this.sendKeyPress(112);
               this.suppressEvents = false;
               editable.delete(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));
               this.updateCursorInfo();
            }
         }
      }

      return true;
   }

   /**
    * Deletes around the selection after widening it to cover any composing span. Text after it is
    * preferred: when afterLength reaches past the high bound, only that part is removed; otherwise
    * beforeLength chars before the low bound are removed; if neither reaches any text, the
    * superclass handles the call. Example: cursor 4..4 in a 10-char field, no composition,
    * beforeLength 1 and afterLength 0 give deleteEnd 4, so deleteCharsInRange('C', 3, 4) runs.
    */
   public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
      Editable editable = this.getEditable();
      int selectionStart = Selection.getSelectionStart(editable);
      int selectionEnd = Selection.getSelectionEnd(editable);
      int low = selectionStart;
      int high = selectionEnd;
      if(selectionStart > selectionEnd) {
         high = selectionStart;
         low = selectionEnd;
      }

      int spanStart = this.getComposingSpanStart(editable);
      int spanEnd = this.getComposingSpanEnd(editable);
      int spanLow = spanStart;
      int spanHigh = spanEnd;
      if(spanEnd < spanStart) {
         spanHigh = spanStart;
         spanLow = spanEnd;
      }

      // widen the range to cover the composing span
      if(spanLow != -1 && spanHigh != -1) {
         if(spanLow < low) {
            low = spanLow;
         }

         if(spanHigh > high) {
            high = spanHigh;
         }
      }

      int deleteEnd = Math.min(editable.length(), high + afterLength);
      boolean result;
      if(deleteEnd > high) {
         result = this.deleteCharsInRange('p', high, deleteEnd);
      } else {
         int deleteStart = Math.max(0, low - beforeLength);
         if(deleteStart < low) {
            result = this.deleteCharsInRange('C', deleteStart, low);
         } else {
            result = super.deleteSurroundingText(beforeLength, afterLength);
         }
      }

      return result;
   }

   /**
    * GO and SEARCH hide the keyboard and send Enter as a key code; NEXT and PREVIOUS request focus
    * on the WebView forward or backward; DONE only hides the keyboard. Any other action goes to
    * the superclass.
    */
   public final boolean performEditorAction(int actionCode) {
      boolean handled = true;
      switch(actionCode) {
      case EditorInfo.IME_ACTION_GO:
      case EditorInfo.IME_ACTION_SEARCH:
    	 owner.webView.hideSoftKeyboard();
    	 sendKeyCode(KeyEvent.KEYCODE_ENTER);
         break;
      case EditorInfo.IME_ACTION_NEXT:
    	 owner.webView.requestFocus(View.FOCUS_FORWARD);
         break;
      case EditorInfo.IME_ACTION_DONE:
     	 owner.webView.hideSoftKeyboard();
         break;
      case EditorInfo.IME_ACTION_PREVIOUS:
     	 owner.webView.requestFocus(View.FOCUS_BACKWARD);
    	 break;
      default:
          handled = false;
    	  break;
      }
      if (handled != true) {
    	  handled = super.performEditorAction(actionCode);
      }

      return handled;
   }

   /**
    * Posts message 226 with the bounds ordered low, high.
    */
   final void sendSelectionMessage(int start, int end) {
      Message message = WebViewInputMethod.getHandler(this.owner).obtainMessage(226, Math.min(start, end), Math.max(start, end));
       WebViewInputMethod.getHandler(this.owner).sendMessage(message);
   }

   /**
    * A reversed selection, with start after end, is posted as message 240 instead of 226; both
    * carry ordered bounds. Nothing is posted when the selection was not applied.
    */
   public final boolean setSelection(int start, int end) {
      boolean applied = this.applySelection(start, end);
      if(applied) {
         if(start > end) {
            Message message = WebViewInputMethod.getHandler(this.owner).obtainMessage(240, Math.min(start, end), Math.max(start, end));
             WebViewInputMethod.getHandler(this.owner).sendMessage(message);
          } else {
           this.sendSelectionMessage(start, end);
        }
      }

      return applied;
  }

   /**
    * Rejects any negative index without touching the Editable or the input method; otherwise it
    * sets the selection through the superclass and reports cursor info.
    */
   public final boolean applySelection(int start, int end) {
       boolean z = false;
      this.getEditable();
      if(start >= 0 && end >= 0) {
          z = super.setSelection(start, end);
      this.updateCursorInfo();
   }

      return z;
   }

   /**
    * Select all, cut and copy are posted as messages 227, 229 and 228; paste inserts clipboard
    * text through the owner's textEditor when both exist. Every id, handled or not, returns true.
    */
   public final boolean performContextMenuAction(int id) {
      switch(id) {
      case android.R.id.selectAll:
         WebViewInputMethod.getHandler(this.owner).sendEmptyMessage(227);
         break;
      case android.R.id.cut:
         WebViewInputMethod.getHandler(this.owner).sendEmptyMessage(229);
         break;
      case android.R.id.copy:
          WebViewInputMethod.getHandler(this.owner).sendEmptyMessage(228);
         break;
      case android.R.id.paste: {
         WebViewInputMethod owner = this.owner;
         ClipboardManager clipboard = (ClipboardManager) owner.webView.getContext().getSystemService("clipboard");
         if (clipboard.hasText() && owner.textEditor != null) {
            owner.textEditor.replaceSelection(clipboard.getText());
         }
         break;
      }
      default:
         break;
      }

      return true;
   }

   /**
    * Copies the whole Editable with start offset 0 and partial offsets -1. When request flag bit 1
    * is set, the text keeps its spans through subSequence; otherwise it is a plain String. Any
    * exception, or a null Editable, leaves the result false.
    */
   private boolean fillExtractedText(ExtractedTextRequest request, ExtractedText outText) {
      boolean filled = false;
      try {
         Editable editable = this.getEditable();
         if(editable != null) {
            int length = editable.length();
            outText.partialEndOffset = -1;
            outText.partialStartOffset = -1;
            if((request.flags & 1) != 0) {
               outText.text = editable.subSequence(0, length);
            } else {
               outText.text = TextUtils.substring(editable, 0, length);
            }

            outText.flags = 0;
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            int status;
            // status only feeds the assertion: reversed, past-the-end and negative selections give
            // -1, -2 and -3.
            if(selectionEnd < selectionStart) {
               status = -1;
            } else if(selectionStart > length || selectionEnd > length) {
               status = -2;
            } else if(selectionStart < 0 || selectionEnd < 0) {
               status = -3;
            } else {
               status = 0;
            }

            if(!assertionsDisabled && status < 0) {
               throw new AssertionError();
            }

            // Flag bit 2 marks a non-empty selection.
            if(selectionStart < selectionEnd) {
               outText.flags |= 2;
            }

            outText.startOffset = 0;
            outText.selectionStart = selectionStart;
            outText.selectionEnd = selectionEnd;
            filled = true;
         }
      } catch (Exception e) {
      }

      return filled;
   }

   /**
    * The fill result is not checked, so an empty ExtractedText comes back when the Editable is
    * null or filling threw.
    */
   public final ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
      ExtractedText text = new ExtractedText();
      this.fillExtractedText(request, text);
      return text;
   }

   /**
    * Needs all four members looked up by setComposingRegion; without them it returns false. Bounds
    * are ordered and clamped to 0..length. The superclass's ensureDefaultComposingSpans runs, each
    * default span plus the COMPOSING object is set over the range with flags 289, and
    * sendCurrentText is invoked. Reflection failures are swallowed, and true is still returned.
    */
   private boolean setComposingSpans(int first, int second) {
      boolean result;
      if(WebViewInputMethod.editorField == null || WebViewInputMethod.editorFieldAlt == null || WebViewInputMethod.getCursorMethod == null || WebViewInputMethod.showSoftInputMethod == null) {
         result = false;
      } else {
         Editable editable = this.getEditable();
         if(editable != null) {
            this.beginBatchEdit();
            this.removeComposingSpans(editable);
            int start = Math.min(first, second);
            int end = Math.max(first, second);
            int length = editable.length();
            if(start < 0) {
               start = 0;
            }

            if(end < 0) {
               end = 0;
            }

            if(start > length) {
               start = length;
            }

            if(end > length) {
               end = length;
            }

            try {
               WebViewInputMethod.getCursorMethod.invoke(this);
               Object[] spans = (Object[])WebViewInputMethod.editorField.get(this);
               if(spans != null) {
                  for(int index = 0; index < spans.length; ++index) {
                      editable.setSpan(spans[index], start, end, 289);
                  }
               }

               editable.setSpan(WebViewInputMethod.editorFieldAlt.get(this), start, end, 289);
               this.endBatchEdit();
               WebViewInputMethod.showSoftInputMethod.invoke(this);
            } catch (Exception e) {
            }
         }
         result = true;
      }

      return result;
   }

   /**
    * Accepted only when both indexes are non-negative and the selection end lies inside the
    * region; otherwise it returns false with no change.
    */
   public final boolean setComposingRegion(int start, int end) {
      boolean result = true;
      int min = Math.min(start, end);
      int max = Math.max(start, end);
      int selectionEnd = Selection.getSelectionEnd(this.getEditable());
      if(selectionEnd <= max && selectionEnd >= min && start >= 0 && end >= 0) {
         // reflectionEnabled is cleared before the lookup, so this method does not retry a failed
         // lookup, and setComposingSpans then does nothing.
         if(WebViewInputMethod.reflectionEnabled && (WebViewInputMethod.editorField == null || WebViewInputMethod.editorFieldAlt == null || WebViewInputMethod.getCursorMethod == null || WebViewInputMethod.showSoftInputMethod == null)) {
            WebViewInputMethod.reflectionEnabled = false;
            Class superclass = this.getClass().getSuperclass();
            if(superclass != null) {
               try {
                  WebViewInputMethod.editorField = superclass.getDeclaredField("mDefaultComposingSpans");
                  WebViewInputMethod.editorFieldAlt = superclass.getDeclaredField("COMPOSING");
                  WebViewInputMethod.getCursorMethod = superclass.getDeclaredMethod("ensureDefaultComposingSpans");
                  WebViewInputMethod.showSoftInputMethod = superclass.getDeclaredMethod("sendCurrentText");
                  WebViewInputMethod.editorField.setAccessible(true);
                  WebViewInputMethod.editorFieldAlt.setAccessible(true);
                  WebViewInputMethod.getCursorMethod.setAccessible(true);
                  WebViewInputMethod.showSoftInputMethod.setAccessible(true);
               } catch (Exception e) {
               }
            }
         }

         this.setComposingSpans(min, max);
         this.owner.webView.updateTextGeneration();
         Editable editable = this.getEditable();
         // The region's text becomes composingText, so later Backspace and commit paths treat it
         // as the composition; message 225 then carries the ordered bounds.
         if(min >= 0 && max <= editable.length()) {
        	 	CharSequence tempSequence = editable.subSequence(min, max);
                this.composingText = tempSequence;
         }

         Message message = WebViewInputMethod.getHandler(this.owner).obtainMessage(225, min, max);
         WebViewInputMethod.getHandler(this.owner).sendMessage(message);
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Skipped when no InputMethodManager is available; the composing bounds are -1 when no span
    * exists.
    */
   private void updateCursorInfo() {
      Editable getEditable = this.getEditable();
      int selStart = Selection.getSelectionStart(getEditable);
      int selEnd = Selection.getSelectionEnd(getEditable);
      int composStart = this.getComposingSpanStart(getEditable);
      int composEnd = this.getComposingSpanEnd(getEditable);
      InputMethodManager imm = WebViewInputMethod.getInputMethodManager();
      if(imm != null) {
          imm.updateSelection(this.owner.webView, selStart, selEnd, composStart, composEnd);
      }
   }

   /**
    * Tells the page how text will replace the start..end range, so it must run before the Editable
    * changes. With a collapsed selection, text one char longer than the range and sharing its
    * prefix is sent as that char's key events, or as message 145 with the char code when the key
    * map has none. Text one char shorter with a shared prefix is sent as a Backspace press. Any
    * other difference is posted as message 143 with the range and text, and equal text sends
    * nothing. Example: range 'ab' with text 'abc' types 'c'.
    */
   private void sendTextChangeEvents(int start, int end, CharSequence text) {
      this.suppressEvents = true;
      Editable editable = this.getEditable();
      int selStart = Math.min(start, end);
      int selEnd = Math.max(selStart, end);

      CharSequence currentComposingText = editable.subSequence(selStart, selEnd);
      int currentTextLength = text.length();
      int sourceLength = currentComposingText.length();
      int selectionKeyCode = 0;
      boolean isDeletionOnly = false;
      boolean isAdditionOnly = false;
      Editable editable2 = this.getEditable();
      CharSequence charSequence = editable2.subSequence(selStart, selEnd);
      int length = text.length();
      int length2 = charSequence.length();
      if (Selection.getSelectionStart(editable2) == Selection.getSelectionEnd(editable2)) {
          if (length > length2) {
              if (length == length2 + 1 && TextUtils.regionMatches(text, 0, charSequence, 0, length2)) {
                  isAdditionOnly = true;
              }
          } else if (length2 > length) {
              if (length == length2 - 1 && TextUtils.regionMatches(text, 0, charSequence, 0, length)) {
                  isDeletionOnly = true;
              }
          }
      }
      final int addOrDel = isAdditionOnly ? 1 : isDeletionOnly ? 2 : 0;
      if(1 == addOrDel) {
          selectionKeyCode = text.charAt(currentTextLength - 1);
          KeyEvent[] events = this.getKeyEventsForChar(((char)selectionKeyCode));
          if (events != null) {
              for (KeyEvent evnt : events) {
                  this.sendKeyEvent(evnt);
              }
          } else {
              Message replaceMessage = WebViewInputMethod.getHandler(this.owner).obtainMessage(145, selectionKeyCode, 0);
              WebViewInputMethod.getHandler(this.owner).sendMessage(replaceMessage);
          }
      } else if (2 == addOrDel) {
          this.sendKeyPress(KeyEvent.KEYCODE_DEL);
      } else if(currentTextLength != sourceLength || !TextUtils.regionMatches(text, 0, currentComposingText, 0, currentTextLength)) {
          Message replaceMessage = WebViewInputMethod.getHandler(this.owner).obtainMessage(143, selStart, selEnd, text.toString());
          WebViewInputMethod.getHandler(this.owner).sendMessage(replaceMessage);
      }

      this.suppressEvents = false;
  }

   /**
    * Loads the virtual keyboard map on first use; getEvents returns null when the map cannot
    * produce the char.
    */
   private KeyEvent[] getKeyEventsForChar(char c) {
      if(this.keyCharacterMap == null) {
    	  this.keyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
      }

      char[] charArr = new char[]{c};
      return this.keyCharacterMap.getEvents(charArr);
  }

   /**
    * Sends a down event and then an up event sharing one down time through sendKeyEvent; each
    * caller sets suppressEvents first, so both are posted without being handled as edits.
    */
   private void sendKeyPress(int keyCode) {
      long downTime = SystemClock.uptimeMillis();
      this.sendKeyEvent(new KeyEvent(downTime, downTime, 0, keyCode, 0, 0, -1, 0, 2));
      this.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), downTime, 1, keyCode, 0, 0, -1, 0, 2));
   }

   /**
    * Posts message 206 with the key code as its first argument.
    */
   private void sendKeyCode(int keyCode) {
      Message message = WebViewInputMethod.getHandler(this.owner).obtainMessage(206, keyCode, 0);
      WebViewInputMethod.getHandler(this.owner).sendMessage(message);
   }

   /**
    * Empty or null text sends nothing.
    */
   public final void sendLastCharCode(CharSequence text) {
      if(hasText(text)) {
         this.sendKeyCode(this.keyCodeForChar(text.charAt(text.length() - 1)));
      }

   }

   /**
    * Uses the composing span, or the selection when there is none, and returns its length with the
    * low bound in range.start and the high bound in range.end. Example: span 3..7 gives range 3..7
    * and returns 4; a reversed selection 7..3 gives the same.
    */
   private int computeComposingSpan(ComposingRange range) {
      Editable editable = this.getEditable();
      int spanStart = this.getComposingSpanStart(editable);
      int spanEnd = this.getComposingSpanEnd(editable);
      if(spanStart < 0 || spanEnd < 0) {
          spanStart = Selection.getSelectionStart(editable);
          spanEnd = Selection.getSelectionEnd(editable);
      }

      // afterwards spanEnd holds the lower bound and spanStart the upper one
      if(spanEnd >= spanStart) {
          int temp = spanEnd;
          spanEnd = spanStart;
          spanStart = temp;
      }

      if(range != null) {
          range.start = spanEnd;
          range.end = spanStart;
      }

      return spanStart - spanEnd;
  }

  /**
   * With maxLength above 0, the allowed length is maxLength minus the current length plus maxSize,
   * the length being replaced; text is cut to that, never below empty. Example: maxLength 10, 8
   * chars present and 2 replaced allow 4, so 'abcdef' becomes 'abcd'. Unclipped text comes back as
   * the same instance, which callers compare by identity.
   */
  private CharSequence clampToMaxLength(CharSequence text, int maxSize) {
      if(maxLength > 0) {
          Editable editable = this.getEditable();
          maxSize = this.maxLength - editable.length() + maxSize;
          if(maxSize < text.length()) {
              maxSize = Math.max(maxSize, 0);
              text = text.subSequence(0, maxSize);
          }
      }
      return text;
  }

   /**
    * Skipped when no InputMethodManager is available.
    */
   private void restartInput() {
      InputMethodManager imm = WebViewInputMethod.getInputMethodManager();
      if(imm != null) {
         imm.restartInput(this.owner.webView);
      }

   }

   /**
    * Clears shiftPressed when states is exactly 193 or contains some but not all of those bits;
    * the superclass then handles the call.
    */
   public final boolean clearMetaKeyStates(int states) {
      if((states & 193) != 0 && (states == 193 || (states & 193 ^ 193) != 0)) {
         this.shiftPressed = false;
      }

      return super.clearMetaKeyStates(states);
   }
}
