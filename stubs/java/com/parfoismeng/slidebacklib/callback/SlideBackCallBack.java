// Stand-in for the SlideBack library (com.parfoismeng.slidebacklib): called when the user has
// slid back.
package com.parfoismeng.slidebacklib.callback;

public interface SlideBackCallBack {
    void onSlideBack();
}
