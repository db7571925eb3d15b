package com.MelvaLor.media.proxy;

public final class IpAddress
{
    byte octet0;
    byte octet1;
    byte octet2;
    byte octet3;
    
    public IpAddress()
    {
        octet0 = 1;
        octet1 = 0;
        octet2 = 2;
        octet3 = 0;
    }
    
    public final int toInt()
    {
        return (octet0 << 24) | (octet1 << 16) | (octet2 << 8) | octet3;
    }
    
    @Override
    public final String toString()
    {
        return octet0 + "." + octet1 + "." + octet2 + "." + octet3;
    }
    
}
