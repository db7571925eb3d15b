/*
 * Carries an object and the interface name it is added under for addJavascriptInterface.
 */
package com.MelvaLor.webkit;

final class JsInterfaceData
{
  Object data;
  String interfaceName;
}
