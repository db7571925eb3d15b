/*
 * One payment order parsed from a stored entry, with its id, name, pay URL, status and type.
 */
package com.uc.shopping;

final class OrderItem {
    String payUrl;
    String orderId;
    int status = 0;
    String orderName;
    int type = 1;

    private OrderItem() {
    }

    OrderItem(byte unused) {
        this();
    }

}
