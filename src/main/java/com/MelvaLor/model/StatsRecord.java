/*
 * Mutable holder for a name and six int fields. The byte argument of its constructor is ignored.
 */
package com.MelvaLor.model;

final class StatsRecord
{
  int count;
  int flags;
  int index;
  String name;
  int size;
  int status;
  int type;

  private StatsRecord()
  {
  }

  StatsRecord(byte paramByte)
  {
    this();
  }
}
