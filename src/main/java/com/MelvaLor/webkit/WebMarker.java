package com.MelvaLor.webkit;

/**
 * Tag interface
 */
public interface WebMarker 
{

}
