/*
 * Holds the low and high bounds of a composing span or selection; computeComposingSpan fills them,
 * and both start at zero.
 */
package com.MelvaLor.webkit;

final class ComposingRange {
   int start;
   final WebViewInputConnection connection;

   private ComposingRange(WebViewInputConnection webViewInputConnection) {
       this.connection = webViewInputConnection;
       this.start = 0;
       this.end = 0;
  }

   ComposingRange(WebViewInputConnection connection, byte unused) {
      this(connection);
  }

   int end;
}
