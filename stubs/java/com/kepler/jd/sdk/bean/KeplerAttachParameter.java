// Stand-in for the JD Kepler SDK: the extra parameters sent with a page (none are set here).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
