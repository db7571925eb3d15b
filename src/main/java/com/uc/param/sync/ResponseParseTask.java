/*
 * Decodes a raw server response into a Catalog off the calling thread and always hands the result,
 * possibly null, to a ResponseHandleTask on queue 2. Empty data or data shorter than 16 bytes
 * yields null, and exactly 16 bytes yields an empty catalog. Longer data must pass the ParamPacket
 * header check; the bytes after the 16-byte header are then optionally decoded, gunzipped and
 * parsed. The request, server type and request type are kept so the later tasks in the chain can
 * read them.
 */
package com.uc.param.sync;

import com.uc.util.codec.BytesUtil;
import com.uc.util.system.SystemHelper;
import com.uc.util.assistant.TaskScheduler;
import com.uc.cache.Catalog;
import com.uc.business.BusinessRequestBase;

final class ResponseParseTask implements Runnable{

    final UsDataManager manager;

    final BusinessRequestBase request;

    final byte[] data;
    final int serverType;
    final int usReqType;

    ResponseParseTask(UsDataManager manager, byte[] data, BusinessRequestBase request, int serverType, int usReqType) {

        this.manager = manager;

        this.data = data;

        this.request = request;

        this.serverType = serverType;
        this.usReqType = usReqType;
    }
    
    @Override
    public final void run() {

        Catalog ucws = null;

        if(this.data != null && this.data.length != 0) {

            if(data.length >= 16) {
                // A response of exactly 16 bytes is a header with no body, and it produces an
                // empty catalog rather than null.
                if(data.length == 16) {
                    ucws = new Catalog();

                }else {
                    // Built from one chunk pair, which is used below as a (position, expected
                    // byte) check against the header.
                    ParamPacket packet = new ParamPacket(new byte[][] {new byte[]{ 0, 0x5c }});

                    //  检查chunk 是否是对应的数值， 如果不同，则返回false
                    boolean ucwsType = false;
                    // Every chunk must name a position inside the 16-byte header, and that header
                    // byte must equal the chunk's expected value. The first out-of-range position
                    // or mismatch rejects the response.
                    if(data != null && data.length >= 16 && packet.chunks != null) {
                        ucwsType = true;
                        int i = 0;
                        while(true) {
                            if(i < packet.chunks.length) {
                                int pos = packet.chunks[i][0];
                                byte e = packet.chunks[i][1];

                                if(!(pos >= 0) || !(pos < 16)) {
                                    ucwsType = false;
                                    break;
                                }else {
                                    byte b = data[pos];
                                    if(b != e) {
                                        ucwsType = false;
                                        break;
                                    }
                                }
                                
                                ++i;
                                continue;
                            }
                            break;
                        }
                    }
                    
                    if(ucwsType) {

                        ucws = new Catalog();

                        boolean ucwsPreTagged = false;
                        boolean ucwsTagged = false;
                        
                        byte[] payload = null;

                        if(data != null && data.length != 0) {

                            if(data.length > 16) {

                                // Flag bytes at the packet's trailerByte and headerByte positions
                                // select the decoding. A value of 1 or 0x0b at the first position
                                // enables the native decode; a value of 1 at the second enables
                                // gzip decompression.
                                ucwsPreTagged = (data != null && data.length > packet.trailerByte)
                                && (data[packet.trailerByte] == 1 || data[packet.trailerByte] == 0x0b);
                                ucwsTagged = data != null && data.length > packet.headerByte && data[packet.headerByte] == 1;

                                // The body is everything after the 16-byte header; for example, a
                                // 40-byte response gives a 24-byte payload.
                                payload = new byte[data.length - 16];
                                System.arraycopy(data, 16, payload, 0, payload.length);
                            }else {
                                payload = data;
                            }

                            if(payload != null && payload.length != 0) {

                                // Native decoding runs before gzip, and a null result from it
                                // skips decompression and leaves the response unparsed.
                                if(ucwsPreTagged) {
                                    payload = SystemHelper.getInstance().nativeM9Decode(payload);
                                    if(payload == null) {
                                        payload = null;
                                    }else if(ucwsTagged) {
                                        payload = BytesUtil.gzipDecompress(payload);
                                    }
                                }else if(ucwsTagged) {
                                    payload = BytesUtil.gzipDecompress(payload);
                                }
                            }else {
                                payload = null;
                            }

                            if(payload != null) {
                                // ucwsTagged now holds the parse result, so a failed decode or
                                // parse leaves it false and the catalog is dropped below.
                                ucwsTagged = ucws.parseFrom(payload);
                            }else {
                                ucwsTagged = false;
                            }
                        }

                        if(!ucwsTagged) {
                            ucws = null;
                        }
                    }else {
                        ucws = null;
                    }
                }
            }
        }
  
        // Posted for every outcome, so a malformed response still reaches the handler as a null
        // catalog and the chain continues.
        TaskScheduler.post(2, new ResponseHandleTask(this, ucws));
    }
}
