// Stand-in for MaterialStyledDialogs, which no package registry serves: the builder calls that
// this app makes, handed on to android.app.AlertDialog.
package com.github.javiersantos.materialstyleddialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {
    public static class Builder {
        private final AlertDialog.Builder builder;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positive;
        private DialogInterface.OnClickListener negative;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** An AlertDialog has one look: its icon stands beside the title. */
        public Builder setStyle(Style style) {
            // The style is ignored here; the library's builder uses it to choose how the dialog's
            // header is drawn.
            return this;
        }

        public Builder setTitle(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            builder.setMessage(description);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            builder.setIcon(icon);
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeText(int textRes) {
            negativeText = builder.getContext().getText(textRes);
            return this;
        }

        public Builder onPositive(DialogInterface.OnClickListener callback) {
            positive = callback;
            return this;
        }

        public Builder onNegative(DialogInterface.OnClickListener callback) {
            negative = callback;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public AlertDialog show() {
            return builder.setPositiveButton(positiveText, positive)
                    .setNegativeButton(negativeText, negative)
                    .show();
        }
    }
}
