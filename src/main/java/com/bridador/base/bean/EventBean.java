package com.bridador.base.bean;

/**
 * The sticky EventBus event the screens post to each other: an object and a tag (an extra string
 * that some posters pass is not read by any screen, so it is not kept).
 */
public class EventBean {
    private Object object;
    private String tag;

    public EventBean(Object object) {
        this.object = object;
    }

    public EventBean(Object object, String tag) {
        this.object = object;
        this.tag = tag;
    }

    public EventBean(Object object, String tag, String data) {
        this.object = object;
        this.tag = tag;
    }

    public Object getObject() {
        return object;
    }

    public String getTag() {
        return tag;
    }
}
