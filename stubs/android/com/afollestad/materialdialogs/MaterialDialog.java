// Stand-in for com.afollestad:material-dialogs 0.9 (MaterialDialog + Builder): a real
// android.app.AlertDialog with the title, content, items list, input field, custom view and positive
// button the Builder was given. Clicking an item calls the ListCallback and dismisses; the positive
// button calls the InputCallback with the typed text and dismisses.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Extends AlertDialog, whereas the library's MaterialDialog extends Dialog through its own base
 * class, so AlertDialog methods such as getButton exist only in this stub.
 */
public class MaterialDialog extends AlertDialog {

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private EditText input;

    protected MaterialDialog(final Builder b) {
        super(b.context);
        if (b.title != null) setTitle(b.title);
        if (b.content != null) setMessage(b.content);
        setCancelable(b.cancelable);

        if (b.customViewRes != 0) {
            setView(LayoutInflater.from(b.context).inflate(b.customViewRes, null, false));
        } else if (b.items != null || b.inputCallback != null) {
            LinearLayout body = new LinearLayout(b.context);
            body.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(b.context, 16);
            if (b.items != null) {
                for (int i = 0; i < b.items.size(); i++) {
                    final int position = i;
                    final CharSequence text = b.items.get(i);
                    TextView row = new TextView(b.context);
                    row.setText(text);
                    row.setPadding(pad, pad / 2, pad, pad / 2);
                    row.setOnClickListener(v -> {
                        if (b.listCallback != null) b.listCallback.onSelection(this, v, position, text);
                        dismiss();
                    });
                    body.addView(row);
                }
            }
            if (b.inputCallback != null) {
                input = new EditText(b.context);
                if (b.inputType != -1) input.setInputType(b.inputType);
                if (b.inputHint != null) input.setHint(b.inputHint);
                if (b.inputPrefill != null) input.setText(b.inputPrefill);
                body.setPadding(pad, 0, pad, 0);
                body.addView(input);
            }
            setView(body);
        }

        CharSequence positive = b.positiveText;
        if (positive == null && b.inputCallback != null) positive = b.context.getText(android.R.string.ok);
        if (positive != null) {
            setButton(BUTTON_POSITIVE, positive, (DialogInterface d, int which) -> {
                if (b.inputCallback != null) b.inputCallback.onInput(this, input.getText());
            });
        }

        setOnShowListener(d -> {
            Button button = getButton(BUTTON_POSITIVE);
            if (button == null) return;
            if (b.positiveColor != null) button.setTextColor(b.positiveColor);
            if (input != null && !b.allowEmptyInput) {
                button.setEnabled(input.length() > 0);
                input.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override public void afterTextChanged(Editable s) { button.setEnabled(s.length() > 0); }
                });
            }
        });
    }

    private static int dp(Context c, int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private List<CharSequence> items;
        private ListCallback listCallback;
        private CharSequence positiveText;
        private Integer positiveColor;
        private boolean cancelable = true;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private boolean allowEmptyInput;
        private InputCallback inputCallback;
        private int inputType = -1;
        private int customViewRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            this.content = context.getText(contentRes);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(Collection<?> collection) {
            items = new ArrayList<>();
            for (Object o : collection) items.add(String.valueOf(o));
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.allowEmptyInput = allowEmptyInput;
            this.inputCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /**
         * wrapInScrollView is ignored, where the library wraps the view in a ScrollView when it is
         * true; the library's customView also throws IllegalStateException when content, items or
         * an input were already set, which this stub accepts, showing the message above the view.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
