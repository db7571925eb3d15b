/*
 * Node of a circular doubly linked list with a sentinel head, as used by LruList. remove unlinks
 * the node and clears its own links.
 */
package com.uc.browser.myvideo.thumbnail;

public final class ListNode {
    public ListNode prev = null;
    public ListNode next = null;
    public Object value = null;

    public ListNode(Object obj, ListNode listNode, ListNode listNode2) {
        this.value = obj;
        this.prev = listNode;
        this.next = listNode2;
    }

    /**
     * Requires the node to be linked. On a node that was already removed, prev is null and this
     * throws NullPointerException.
     */
    public final void remove() {
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.prev = null;
        this.next = null;
    }

    @Override
    public final String toString() {
        return this.value != null ? this.value.toString() : "null";
    }
}
