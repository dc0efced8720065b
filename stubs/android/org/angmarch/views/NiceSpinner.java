// Stand-in for com.github.arcadefire:nice-spinner (NiceSpinner): a TextView showing the selected entry
// (the first after attachDataSource); a click opens a real AlertDialog listing the entries, and picking
// one shows it and calls OnSpinnerItemSelectedListener with (this, this, position, position).
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, View view, int position, long id);
    }

    private final List<String> entries = new ArrayList<>();
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> openDropDown());
    }

    public <T> void attachDataSource(List<T> list) {
        entries.clear();
        for (T item : list) entries.add(String.valueOf(item));
        setText(entries.isEmpty() ? "" : entries.get(0));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    private void openDropDown() {
        if (entries.isEmpty()) return;
        new AlertDialog.Builder(getContext())
                .setItems(entries.toArray(new CharSequence[0]), (dialog, which) -> {
                    setText(entries.get(which));
                    if (listener != null) listener.onItemSelected(this, this, which, which);
                })
                .show();
    }
}
