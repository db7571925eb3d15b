/*
 * Contract for turning received bytes back into a ResponsePacket.
 */
package com.uc.browser.channel.base;

import com.uc.browser.channel.proto.ResponsePacket;

public interface ResponseDecoder {
    ResponsePacket decode(byte[] data);
}
