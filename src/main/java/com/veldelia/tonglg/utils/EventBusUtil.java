package com.veldelia.tonglg.utils;

/**
 * EventBus message carrying one of the EventWhatId codes.
 */
public class EventBusUtil {

    private int msgWhat;

    public EventBusUtil(int msgWhat) {
        this.msgWhat = msgWhat;
    }

    public int getMsgWhat() {
        return msgWhat;
    }
}
