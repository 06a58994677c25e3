/*
 * Builds the confirm dialog in two steps: the Builder's setters collect the message, button texts,
 * listeners and cancel flag, and create inflates the layout and wires them into a new
 * SystemDialog. A button whose text was never set is hidden along with the divider. Each create
 * call makes a fresh dialog from the Builder's current values.
 */
package com.bridador.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * The app's confirm dialog: a message and up to two buttons. A button's listener gets this dialog
 * and DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE; the dialog stays open until the listener
 * dismisses it.
 */
public class SystemDialog extends Dialog {

    private SystemDialog(Context context) {
        super(context, R.style.AppSystemDialog);
    }

    /**
     * The setters return the Builder, so calls can be chained before create.
     */
    public static class Builder {
        private final Context context;
        private String message;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Defaults to true, so back and a touch outside close the dialog unless setCancel(false)
         * is called.
         */
        private boolean cancel = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * false: back and a touch outside don't close the dialog (a forced choice).
         */
        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public SystemDialog create() {
            // Made before the views are wired so that the click handlers can pass this dialog to
            // the listeners.
            final SystemDialog dialog = new SystemDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.app_system_dialog, null);
            ((TextView) view.findViewById(R.id.sDialogMessage)).setText(message);
            TextView negative = view.findViewById(R.id.sDialogNegative);
            TextView positive = view.findViewById(R.id.sDialogPositive);
            View divider = view.findViewById(R.id.sDialogDivider);
            // A null text hides the button and the shared divider; the divider stays only when
            // both buttons have text.
            if (negativeText == null) {
                negative.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                negative.setText(negativeText);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A button with text but no listener does nothing on click, and the dialog
                        // stays open.
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }
            if (positiveText == null) {
                positive.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                positive.setText(positiveText);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }
            dialog.setContentView(view);
            // One flag drives both back-key and outside-touch cancelling.
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
            return dialog;
        }
    }
}
