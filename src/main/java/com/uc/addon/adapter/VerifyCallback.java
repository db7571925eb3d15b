package com.uc.addon.adapter;

/**
 * Waits for the cloud's verdict on an add-on: queued with its AddonVerifyInformation in
 * AddonSignatureVerifier.pendingVerifies until VerifyHandler gets the result or the request times
 * out.
 */
interface VerifyCallback {
}
