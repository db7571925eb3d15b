package com.MelvaLor.Public.Interface;

import android.os.Bundle;

public interface IStatisticListener {
    void notifyStatics(String key, Bundle data);

    void notifyStatics(String key, Object[] data);

    void notifyStatics(String key, String data);
}
