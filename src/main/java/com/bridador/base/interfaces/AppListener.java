package com.bridador.base.interfaces;

import android.view.View;

/**
 * Click callbacks shared by the base screens and the list adapters.
 */
public interface AppListener {

    /**
     * The title bar's right button.
     */
    interface OnRightButtonClickListener {
        void onRightButtonClick(View view);
    }

    /**
     * A tap on a list row, reported by its position.
     */
    interface OnAppItemClickListener {
        void onAppItemClick(int position);
    }

    /**
     * A tap on a list row, reported by its position and the kind of list it came from.
     */
    interface OnAppItemWithTypeClickListener {
        void onAppItemClick(int position, String type);
    }
}
