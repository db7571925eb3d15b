/*
 * Receives a user-binding result: success, or a failure code and message.
 */
package com.ucweb.message;

public interface IBindUser {
    void onSuccess();
    void onFailure(String code, String errMessage);
}
