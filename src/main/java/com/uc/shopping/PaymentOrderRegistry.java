/*
 * Keeps the process-wide list of payment orders and a map keyed by order URL. ShoppingManager
 * passes the "tb_po_list" payload to loadOrders. When the payload is null, loadOrders reads the
 * copy in ParamStore instead, parses each label into an OrderItem and keeps only complete ones.
 * ShoppingManager.handleRequestFailure removes entries from handledOrders once a request has used
 * up its retries.
 */
package com.uc.shopping;

import com.uc.cache.PriorityLabel;
import com.uc.cache.LabelList;
import com.uc.param.sync.ParamStore;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PaymentOrderRegistry {
    private static PaymentOrderRegistry instance = null;
    /**
     * Map keyed by order URL; ShoppingManager.handleRequestFailure removes a URL's entry once its
     * retry count reaches 5.
     */
    HashMap handledOrders = new HashMap();
    /**
     * Complete orders from the last load that found bytes; null until loadOrders first runs.
     */
    private ArrayList orders;

    /**
     * Creates the instance lazily; the null check is repeated inside the class lock so a thread
     * that waited on the lock reuses the instance another thread just built.
     */
    public static PaymentOrderRegistry getInstance() {
        if (instance == null) {
            synchronized (PaymentOrderRegistry.class) {
                if (instance == null) {
                    instance = new PaymentOrderRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument means reload from ParamStore. The list is cleared only when some bytes were
     * found, so with nothing stored the previous orders remain. If the bytes fail to parse after
     * clearing, the list ends up empty.
     */
    final void loadOrders(byte[] data) {
        if (orders == null) {
            orders = new ArrayList();
        }

        byte[] content = data;
        if (content == null) {
            content = ParamStore.loadBytes("tb_po_list");
        }
        if (content != null) {
            orders.clear();
            LabelList list = new LabelList();
            if (list.parseFrom(content)) {
                Iterator iterator = list.labels.iterator();

                do {
                    if (!(iterator.hasNext()))
                        break;
                    String s = ((PriorityLabel) iterator.next()).getLabel();
                    OrderItem payOrderItem = parseOrderItem(s);
                    if (payOrderItem == null)
                        continue;
                    // An entry is kept only when name, id and payUrl are all non-empty; type and
                    // status already got fallbacks in parseOrderItem.
                    boolean valid = !StringUtils2.isEmpty(payOrderItem.orderName) && !StringUtils2.isEmpty(payOrderItem.orderId) && !StringUtils2.isEmpty(payOrderItem.payUrl);
                    if (!valid)
                        continue;
                    orders.add(payOrderItem);
                } while (true);
            }
        }
    }

    // Entries have the form "orderId^^orderName^^type^^payUrl^^status"
    private static OrderItem parseOrderItem(String input) {
        OrderItem item = null;

        if (!StringUtils2.isEmpty(input)) {
            String[] parts = StringUtils2.split(input, "^^");
            if (parts.length >= 5) {
                OrderItem payOrderItem = new OrderItem((byte) 0);
                payOrderItem.orderId = parts[0];
                payOrderItem.orderName = parts[1];

                try {
                    payOrderItem.type = Integer.parseInt(parts[2]);
                } catch (NumberFormatException nfe) {
                    payOrderItem.type = 1;
                }

                payOrderItem.payUrl = parts[3];
                try {
                     payOrderItem.status = Integer.parseInt(parts[4]);
                } catch (NumberFormatException nfe) {
                    payOrderItem.status = 0;
                }
                item = payOrderItem;
                return item;
            }
        }
        return item;
    }

}
