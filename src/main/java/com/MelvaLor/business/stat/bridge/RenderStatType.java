/*
 * The single render event kind; its constant name is also its arg1 key.
 */
package com.MelvaLor.business.stat.bridge;

enum RenderStatType {
	onT1Stat;
}
