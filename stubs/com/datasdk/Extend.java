// Stand-in for the channel SDK.
package com.datasdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();
    public int channelType = 1;
    public static Extend getInstance() { return INSTANCE; }
    public int getChannelType() { return channelType; }
}
