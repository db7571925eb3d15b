package com.MelvaLor.Public.Interface;

public interface IAccessControl {
    int isResourceAccessible(String resourceType, String str);

    int isPluginAccessible(String resourceType, String str);

    boolean appendAccessiblePolicy(String resourceType, String str, int code);

    boolean removeAccessiblePolicy(String resourceType, String str);
}
