package com.MelvaLor.Public.Interface;

public interface IWindowFeatures {
    String getUrl();
}
