/*
 * Connection categories the download service tracks.
 */
package com.uc.browser.download.service;

enum NetworkType
{
    NONE,
    WIFI,
    MOBILE;
}
