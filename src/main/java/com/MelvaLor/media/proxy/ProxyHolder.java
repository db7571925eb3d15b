package com.MelvaLor.media.proxy;

final class ProxyHolder
{
  static ProxyServer service;

  static
  {
    Assertions.assertTrue(true, "expr is false");
    Assertions.assertTrue(true, "expr is false");
    Assertions.assertTrue(true, "expr is false");
    // Loading this class constructs the server, which starts its IO thread.
    service = new ProxyServer("127.0.0.1", (byte)0);
  }
}
