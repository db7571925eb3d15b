/*
 * Builds one pay-order request from a PayRequestInfo and sends it through the owner's dispatcher
 * queue. Replies reach ShoppingManager, which may post a new task for the same request a minute
 * later. The order key, version and user id come from ShoppingManager's stored settings and are
 * signed with a fresh timestamp. Device values from SettingModel are added to the query. The
 * request object and the registry's handledOrders carry state from one run to the next.
 */
package com.uc.shopping;

import com.MelvaLor.model.SettingModel;
import com.uc.business.StringListJoiner;
import com.uc.param.sync.CdParamManager;
import com.uc.util.text.StringUtils2;

import java.net.URLEncoder;

/**
 * Builds and sends one pay-order request.
 */
final class PayOrderTask implements Runnable {
    /**
     * Supplies the dispatcher whose queue sends the request and whose listener receives the reply.
     */
    final ShoppingManager owner;
    /**
     * Every retry is given this same object, so its retryCount keeps growing from one run to the
     * next.
     */
    final PayRequestInfo request;

    PayOrderTask(ShoppingManager aManager, PayRequestInfo aRequest) {
        owner = aManager;
        request = aRequest;
    }

    @Override
    public final void run() {
        ResponseDispatcher dispatcher = owner.dispatcher;
        PayRequestInfo request = this.request;

        // Built with the dispatcher so that its reply or error is routed back through onUsResponse
        // or onUsError.
        ShoppingRequest req = new ShoppingRequest(dispatcher);

        String baseUrl = CdParamManager.getInstance().getParam("gouwu_payorder_request_url");
        // Nothing is sent, and no retry is scheduled, unless the request URL is configured and the
        // order key, version, user id and order URL are all non-empty.
        if (!StringUtils2.isEmpty(baseUrl)) {
            if (request != null) {
                // The getInstance results are unused; the three getters called here are static.
                ShoppingManager.getInstance();
                String orderKey = ShoppingManager.getOrderKey();
                ShoppingManager.getInstance();
                String version = ShoppingManager.getVersion();
                ShoppingManager.getInstance();
                String userId = ShoppingManager.getUserId();
                if (!StringUtils2.isEmpty(orderKey) && !StringUtils2.isEmpty(version)
                    && !StringUtils2.isEmpty(userId) && !StringUtils2.isEmpty(request.url)) {
                    String ts = String.valueOf(System.currentTimeMillis());
                    // The same timestamp is sent as verificationCode and signed here, so the two
                    // must come from one value.
                    String sessionId = AlipayScriptUtil.encodeSignature(ts, orderKey, version, userId);
                    String kps = AlipayScriptUtil.encodeLoginPayload(orderKey, version, userId, request.url);
                    // If either encoder returns an empty string, nothing is marked or counted, so
                    // the order is neither sent nor retried.
                    if (!StringUtils2.isEmpty(sessionId) && !StringUtils2.isEmpty(kps)) {
                        PaymentOrderRegistry registry = PaymentOrderRegistry.getInstance();
                        String url = request.url;
                        if (StringUtils2.isNotEmpty(url)) {
                            // Marks the order as handled before sending. handleRequestFailure
                            // removes it again once the retries run out.
                            registry.handledOrders.put(url, url);
                        }

                        // Counted before sending, so the count includes the send in progress.
                        request.retryCount++;
                        StringBuilder sb = new StringBuilder();
                        sb.append(baseUrl).append("?");
                        // The one-argument URLEncoder.encode uses the platform default charset for
                        // each value.
                        sb.append("verificationCode").append("=").append(URLEncoder.encode(ts));
                        
                        sb.append("&");
                        sb.append("kps").append("=").append(URLEncoder.encode(kps));
                        
                        sb.append("&");
                        sb.append("sign").append("=").append(URLEncoder.encode(sessionId));
                        
                        sb.append("&");
                        sb.append("comeFrom").append("=").append(URLEncoder.encode(request.comeFrom));
                        sb.append("&");
                        
                        // Each SettingModel value is appended in a fixed order, so the query
                        // always lists dn, sn, ve, fr and cp last.
                        String value = SettingModel.getValueByKey("UBIDn");
                        sb.append("dn").append("=").append(URLEncoder.encode(value));
                        
                        sb.append("&");
                        value = SettingModel.getValueByKey("UBISn");
                        sb.append("sn").append("=").append(URLEncoder.encode(value));
                        sb.append("&");
                        value = SettingModel.getValueByKey("UBISiVersion");
                        sb.append("ve").append("=").append(URLEncoder.encode(value));
                        
                        sb.append("&");
                        sb.append("fr").append("=").append(URLEncoder.encode("android"));
                        
                        sb.append("&");
                        value = SettingModel.getValueByKey("UBICpParam");
                        sb.append("cp").append("=").append(URLEncoder.encode(value));
                        
                        // The whole assembled URL is carried as the req_url parameter of the
                        // request.
                        req.putParam("req_url", sb.toString());
                        // All parameters travel in the URL; ShoppingRequest has no body.
                        req.setEncrypted(false);
                        StringListJoiner.configure(req, true);
                        req.addHeader("User-Agent", SettingModel.getInstance().getUserAgent("XUCBrowserUA"));
                        // Attaching payInfo lets the dispatcher pass this same object to
                        // onRequestResult, which decides whether to retry.
                        req.payInfo = request;
                        // The outcome does not come back as a return value but through the
                        // dispatcher's callbacks, with an error reported as a null result.
                        dispatcher.network.send(req);
                    }
                }
            }
        }
    }
}
