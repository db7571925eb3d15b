/*
 * Callback told of one parameter change by type, key and value; it returns a change flag.
 */
package com.uc.param.sync;

public interface UcParamListener {
    boolean onUcParamChange(int changeType, String key, String value);
}
