/*
 * Enum holding the single constant STATS_GET_SHELL_SELF_DATA.
 */
package com.MelvaLor.model;

enum StatsCommandType
{
  STATS_GET_SHELL_SELF_DATA
}
