package com.veldelia.tonglg.bean;

/** Reply type of the self-run banner request; no caller reads it. */
public class AutotrophyBannerBean {
}
