package com.veldelia.tonglg.utils;

/**
 * Codes carried by EventBusUtil.
 */
public class EventWhatId {
    /** The home category popup opens. */
    public static final int OPEN = 1;
    /** The home category popup closes. */
    public static final int CLOSE = 2;
    /** Show the call tab strip. */
    public static final int HIDECALL = 3;
    /** Hide the call tab strip. */
    public static final int SHOWCALL = 4;
}
