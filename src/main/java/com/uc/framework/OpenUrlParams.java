package com.uc.framework;

/** A url load request under the name its callers use; see UrlLoadParams. */
public class OpenUrlParams extends UrlLoadParams {
}
