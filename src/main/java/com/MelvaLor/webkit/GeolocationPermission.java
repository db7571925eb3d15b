/*
 * Holds one origin's geolocation answer: whether it is allowed and whether it is retained.
 */
package com.MelvaLor.webkit;

final class GeolocationPermission
{
  boolean allow;
  String origin;
  boolean retain;
}
