/*
 * Video width, height and duration in milliseconds, all starting at zero.
 */
package com.MelvaLor.webkit;

final class VideoInfo{
	
	public VideoInfo()
	{
		width=0;
		height=0;
		duration=0;
	}
	public int width;
	
	public int height;
	
	public int duration;//ms
 }
