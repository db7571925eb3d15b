package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Timeouts per connection tag: adjust hands back the timeout less the time that has passed since
 * the tag was last adjusted within that timeout (so a retried connect doesn't wait the whole
 * timeout again), else the whole timeout.
 */
final class TimeCalc {
    private static final Map<String, Long> LAST = new HashMap<String, Long>();

    private TimeCalc() {
    }

    static synchronized long adjust(long timeout, String tag) {
        long now = System.currentTimeMillis();
        Long last = LAST.get(tag);
        LAST.put(tag, now);
        if (last == null || now - last >= timeout || now < last) {
            return timeout;
        }
        return timeout - (now - last);
    }
}
