/*
 * Push service class named by UcwebBaseIntentService.getAgooService; adds nothing to AgooService.
 */
package com.ucweb.message;

import org.android.agoo.service.AgooService;

public class UcwebPushService extends AgooService {

}
