/*
 * Contract for turning a RequestPacket into the bytes that get sent.
 */
package com.uc.browser.channel.base;

import com.uc.browser.channel.proto.RequestPacket;

public interface RequestEncoder {
    byte[] encode(RequestPacket request);
}
