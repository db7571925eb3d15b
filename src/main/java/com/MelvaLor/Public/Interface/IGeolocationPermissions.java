package com.MelvaLor.Public.Interface;

public interface IGeolocationPermissions {
    interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
