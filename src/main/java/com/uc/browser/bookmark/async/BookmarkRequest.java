/*
 * Carries one bookmark operation between a caller and the handler thread. Inputs go in the fields
 * and payload, and results come back in status and payload. reply posts a copy of the message to
 * the front of replyTarget's handler queue, and it sends nothing when either the target or the
 * message is null.
 */
package com.uc.browser.bookmark.async;

import android.os.Message;

public final class BookmarkRequest {
   public BookmarkCallback replyTarget;

   public long luid;
   public long parentId = -1L;
   public String title;
   public String url;
   public int status;
   public Object payload;

   public BookmarkRequest() {
      this.status = 0;
   }

   final void reply(Message message) {
      if (this.replyTarget != null) {
         if (message != null) {
            message.obj = this;
            this.replyTarget.handler.sendMessageAtFrontOfQueue(Message.obtain(message));
         }
      }

   }
}
