package com.MelvaLor.webkit;

public class GeolocationPermissions {
}
