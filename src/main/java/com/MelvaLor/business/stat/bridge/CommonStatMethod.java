/*
 * Lists the command constants that CommonStatController's handle switch can match.
 */
package com.MelvaLor.business.stat.bridge;

enum CommonStatMethod
{
	onT1Stat,
}
