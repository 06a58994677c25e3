/*
 * Holds a contact's first name, mobile number, job number and date as plain strings with getters
 * and setters; it is Serializable, which works as is because all four fields are strings. No
 * setter checks or trims its value, so null and empty strings are kept as given.
 */
package com.veldelia.tonglg.bean;

import java.io.Serializable;

/** A phone contact or call-log entry. */
public class Contact implements Serializable {
    private String firstName;
    private String mobile;
    private String jobNum;
    private String date;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
