// Stand-in for com.yarolegovich:lovely-dialog (LovelyCustomDialog): wraps a real android.app.AlertDialog
// whose view is an optional icon, title and message above the caller's custom view. setListener wires a
// view inside the custom view: a click calls the listener (if any) and then dismisses when asked to.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out the icon, title, message and custom view in a plain AlertDialog. The library's coloured
 * top band, and its setTopColor and setTopColorRes, are absent. Only setView(View) and the
 * three-argument setListener exist here, whereas the library also offers setView(layoutRes) and
 * setListener(viewId, listener).
 */
public class LovelyCustomDialog {
    private static final class ClickSpec {
        final boolean dismissOnClick;
        final View.OnClickListener listener;
        ClickSpec(boolean dismissOnClick, View.OnClickListener listener) {
            this.dismissOnClick = dismissOnClick;
            this.listener = listener;
        }
    }

    private final AlertDialog dialog;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final FrameLayout container;
    private final SparseArray<ClickSpec> clicks = new SparseArray<>();
    private View customView;

    public LovelyCustomDialog(Context context) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        title = new TextView(context);
        title.setVisibility(View.GONE);
        title.setPadding(pad, pad, pad, 0);
        message = new TextView(context);
        message.setVisibility(View.GONE);
        message.setPadding(pad, pad / 2, pad, 0);
        container = new FrameLayout(context);
        root.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(title);
        root.addView(message);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context).setView(root).create();
    }

    public LovelyCustomDialog setView(View view) {
        container.removeAllViews();
        customView = view;
        container.addView(view);
        for (int i = 0; i < clicks.size(); i++) wire(clicks.keyAt(i), clicks.valueAt(i));
        return this;
    }

    public LovelyCustomDialog setListener(int viewId, boolean dismissOnClick, View.OnClickListener listener) {
        ClickSpec spec = new ClickSpec(dismissOnClick, listener);
        clicks.put(viewId, spec);
        wire(viewId, spec);
        return this;
    }

    private void wire(int viewId, ClickSpec spec) {
        if (customView == null) return;
        View target = customView.findViewById(viewId);
        if (target == null) return;
        target.setOnClickListener(v -> {
            if (spec.listener != null) spec.listener.onClick(v);
            if (spec.dismissOnClick) dialog.dismiss();
        });
    }

    public LovelyCustomDialog setIcon(int iconRes) {
        icon.setImageResource(iconRes);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    public LovelyCustomDialog setTitle(int titleRes) {
        return setTitle(title.getContext().getText(titleRes));
    }

    public LovelyCustomDialog setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public LovelyCustomDialog setTitleGravity(int gravity) {
        title.setGravity(gravity);
        return this;
    }

    public LovelyCustomDialog setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public LovelyCustomDialog setMessageGravity(int gravity) {
        message.setGravity(gravity);
        return this;
    }

    public LovelyCustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
