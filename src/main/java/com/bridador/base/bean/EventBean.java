package com.bridador.base.bean;

/**
 * The sticky EventBus event the screens post to each other: an object, a tag and an extra string.
 */
public class EventBean {
    private Object object;
    private String tag;
    private String data;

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
        this.data = data;
    }

    public Object getObject() {
        return object;
    }

    public String getTag() {
        return tag;
    }
}
