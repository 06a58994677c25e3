package com.veldelia.tonglg.bean;

/** Reply type of the token request; no caller reads it. */
public class TokenBean {
}
