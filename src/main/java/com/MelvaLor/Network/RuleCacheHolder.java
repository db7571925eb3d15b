/*
 * Holds the RuleCache instance, which is created when this class is first initialized.
 */
package com.MelvaLor.Network;

final class RuleCacheHolder
{
  static RuleCache instance = new RuleCache((byte)0);
}
