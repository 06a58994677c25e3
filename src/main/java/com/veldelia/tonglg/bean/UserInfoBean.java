package com.veldelia.tonglg.bean;

/** Login by code / quick login reply: the same shape as the password login's. */
public class UserInfoBean extends LoginBean {
}
