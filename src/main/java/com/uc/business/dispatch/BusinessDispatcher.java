package com.uc.business.dispatch;

import com.uc.business.BusinessResult;
import com.uc.param.BaseDataListener;
import com.uc.param.BusinessType;
import com.uc.param.sync.UsDataManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands the business results of the us server to the listeners registered by kind (BusinessType).
 * start asks the server for its data once the listeners are in; request asks again. The lists of
 * TYPE_WEBKIT and TYPE_OTHER listeners are listeners1 and listeners2; a listener taken out of its
 * list hears no more results.
 */
public final class BusinessDispatcher implements BaseDataListener {
    private static BusinessDispatcher instance;

    public final ArrayList<BaseDataListener> listeners1 = new ArrayList<BaseDataListener>();
    public final ArrayList<BaseDataListener> listeners2 = new ArrayList<BaseDataListener>();
    private final HashMap<Integer, ArrayList<BaseDataListener>> lists = new HashMap<Integer, ArrayList<BaseDataListener>>();

    private BusinessDispatcher() {
        this.lists.put(BusinessType.TYPE_WEBKIT, this.listeners1);
        this.lists.put(BusinessType.TYPE_OTHER, this.listeners2);
        UsDataManager.getInstance().addBusinessListener(this);
    }

    public static synchronized BusinessDispatcher getInstance() {
        if (instance == null) {
            instance = new BusinessDispatcher();
        }
        return instance;
    }

    public synchronized void addListener(int type, BaseDataListener listener) {
        ArrayList<BaseDataListener> list = this.lists.get(type);
        if (list == null) {
            list = new ArrayList<BaseDataListener>();
            this.lists.put(type, list);
        }
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Asks the server for the data of the kind (its first update). */
    public void start(int type) {
        UsDataManager.getInstance().initUpdate();
    }

    /** Asks the server for the data of the kind again, in full. */
    public void request(int type) {
        UsDataManager.getInstance().forceUpdate();
    }

    @Override
    public void onBusinessResult(BusinessResult result) {
        ArrayList<BaseDataListener> all = new ArrayList<BaseDataListener>();
        synchronized (this) {
            for (ArrayList<BaseDataListener> list : this.lists.values()) {
                for (BaseDataListener l : list) {
                    if (!all.contains(l)) {
                        all.add(l);
                    }
                }
            }
        }
        for (BaseDataListener l : all) {
            l.onBusinessResult(result);
        }
    }
}
