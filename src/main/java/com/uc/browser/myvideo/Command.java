/*
 * Action that MyVideoHandler finds by name and runs with string arguments, returning its string
 * reply.
 */
package com.uc.browser.myvideo;

public interface Command {
    String execute(String[] strArr);
}
