package com.uc.framework;

/** An entry that names the controller of a set of message ids. */
public class HandlerEntry extends Entry
{
  HandlerEntry()
  {
  }
}
