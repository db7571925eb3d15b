/*
 * Circular doubly linked list anchored by a sentinel head node. head.next is the front, and the
 * list is empty when head links to itself.
 */
package com.uc.browser.myvideo.thumbnail;

public final class LruList {
    ListNode head = null;

    public LruList() {
        this.head = new ListNode("head", null, null);
        this.head.prev = this.head;
        this.head.next = this.head;
    }

    @Override
    public final String toString() {
        // Always returns an empty string.
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }
}
