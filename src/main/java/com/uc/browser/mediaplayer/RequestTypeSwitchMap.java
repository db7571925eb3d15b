package com.uc.browser.mediaplayer;

/**
 * Maps a {@link RequestType} value to the queue case handled by {@link PlaybackQueue}.
 */
final class RequestTypeSwitchMap
{
    /**
     * Type t is looked up at INDEX[t - 1], so types are 1-based. A slot left at 0, including one
     * whose constant is missing at run time, falls to PlaybackQueue's default case.
     */
    static final int[] INDEX = new int[RequestType.values().length];

    static
    {
        try
        {
            INDEX[RequestType.EPISODES - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try
        {
            INDEX[RequestType.COLLECTION - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try
        {
            INDEX[RequestType.EPISODE - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try
        {
            INDEX[RequestType.DESCRIBE - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try
        {
            INDEX[RequestType.LINK - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try
        {
            INDEX[RequestType.PLAY - 1] = 6;
        } catch (NoSuchFieldError e) {}
        // A download's flv request waits with the collection requests.
        try
        {
            INDEX[RequestType.DOWNLOAD - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
