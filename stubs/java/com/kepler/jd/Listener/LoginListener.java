// Stand-in for the JD Kepler SDK: the sign-in callback.
package com.kepler.jd.Listener;

public interface LoginListener {
    void authSuccess(Object o);

    void authFailed(int errCode);
}
