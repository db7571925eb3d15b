/*
 * Persistent string key-value store for the push settings. Entries are kept as a PushEndpointList
 * whose items map token to key and endpoint to value, and they are saved in the user DataStore
 * under fbpush/fbpushsetting. Each change rewrites the whole list, and the boolean helpers store
 * "true" or "false" strings.
 */
package com.MelvaLor.facebook;

import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.util.text.StringUtils2;

import java.util.Iterator;
import java.util.List;

final class PushSettings {
    private DataStore settingsStore = DataStore.forUserDir();
    private PushEndpointList data;

    public PushSettings() {
        // If nothing is stored or parsing fails, data stays null, and getValue returns null until
        // the first putValue creates the list.
        DataResult dr = this.settingsStore.readData("fbpush", "fbpushsetting", false);
        if (dr != null) {
            PushEndpointList epl = new PushEndpointList();
            if (epl.parseFrom(dr.data)) {
                this.data = epl;
            }
        }

    }

    /**
     * A missing key reads as false, and so does any stored text other than "true".
     */
    public final boolean readBoolean(String key) {
        return Boolean.valueOf(this.getValue(key)).booleanValue();
    }

    public final void putBoolean(String key, boolean value) {
        this.putValue(key, Boolean.valueOf(value).toString());
    }

    /**
     * Linear scan that returns the value of the first item whose token equals the key, or null
     * when none matches or the key is empty.
     */
    public final String getValue(String key) {
        if (!StringUtils2.isEmpty(key) && this.data != null) {
            Iterator ldata = this.data.items.iterator();

            PushEndpoint endpoint;
            do {
                if (!ldata.hasNext()) {
                    return null;
                }

                endpoint = (PushEndpoint) ldata.next();
            } while (key.equals(endpoint.token) == false);

            return endpoint.endpoint;
        } else {
            return null;
        }
    }

    /**
     * An empty key is ignored. A new key with a null value is not added. A changed value,
     * including null for an existing key, is saved at once, while an unchanged value causes no
     * write.
     */
    public final void putValue(String key, String value) {
        if (!StringUtils2.isEmpty(key)) {
            if (this.data == null) {
                this.data = new PushEndpointList();
            }

            List ldata = this.data.items;
            Iterator iterator = ldata.iterator();

            PushEndpoint endpoint;
            do {
                if (!iterator.hasNext()) {
                    if (value != null) {
                        endpoint = new PushEndpoint();
                        endpoint.token = key;
                        endpoint.endpoint = value;
                        ldata.add(endpoint);
                        this.settingsStore.write("fbpush", "fbpushsetting", this.data);
                    }

                    return;
                }

                endpoint = (PushEndpoint) iterator.next();
            } while (key.equals(endpoint.token) == false);

            if (StringUtils2.isEqual(endpoint.endpoint, value) == false) {
                endpoint.endpoint = value;
                this.settingsStore.write("fbpush", "fbpushsetting", this.data);
            }
        }
    }
}
