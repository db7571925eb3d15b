package com.MelvaLor.Public.Interface;

import java.util.Map;

public interface IGeneralPermisionCallback {
    void invoke(Map map);
}
