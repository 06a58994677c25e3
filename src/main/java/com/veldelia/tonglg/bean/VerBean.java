package com.veldelia.tonglg.bean;

/** Reply type of the version request; no caller reads it. */
public class VerBean {
}
