package com.veldelia.tonglg.bean;

/** Reply type of the call log request; no caller reads it. */
public class CallOrderBean {
}
