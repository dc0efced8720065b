// Stand-in for com.google.android.material:material (TextInputLayout): a vertical LinearLayout
// around one EditText. Its hint (android:hint or setHint) is shown as the EditText's hint, and an
// error line below the EditText shows the text given to setError; a helper line below that shows
// the text given to setHelperText.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {

    private CharSequence mHint;
    private EditText mEditText;
    private TextView mErrorView;
    private boolean mErrorEnabled;
    private TextView mHelperView;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
            mHint = a.getText(0);
            a.recycle();
        }
        TextView errorView = new TextView(context);
        errorView.setTextColor(0xFFB00020);
        errorView.setVisibility(View.GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView helperView = new TextView(context);
        helperView.setTextColor(0xFF757575);
        helperView.setVisibility(View.GONE);
        addView(helperView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHelperView = helperView;
        mErrorView = errorView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mErrorView != null) {
            // Only the first EditText becomes the field, and a later one is added as a plain
            // child, unlike Material's TextInputLayout, which throws IllegalArgumentException when
            // a second EditText is added.
            if (child instanceof EditText && mEditText == null) {
                mEditText = (EditText) child;
                // The hint is left on the EditText as its plain hint, unlike Material's
                // TextInputLayout, which takes the hint off the EditText and draws it itself as a
                // floating label.
                if (mHint == null) {
                    mHint = mEditText.getHint();
                } else {
                    mEditText.setHint(mHint);
                }
            }
            // The error line stays below everything else.
            int errorIndex = indexOfChild(mErrorView);
            if (index < 0 || index > errorIndex) {
                index = errorIndex;
            }
        }
        super.addView(child, index, params);
    }

    public CharSequence getHint() {
        return mHint;
    }

    public void setHint(CharSequence hint) {
        mHint = hint;
        if (mEditText != null) {
            mEditText.setHint(hint);
        }
    }

    public CharSequence getError() {
        return mErrorEnabled && mErrorView.getVisibility() == View.VISIBLE ? mErrorView.getText() : null;
    }

    public void setError(CharSequence error) {
        if (!TextUtils.isEmpty(error)) {
            if (!mErrorEnabled) {
                setErrorEnabled(true);
            }
            mErrorView.setText(error);
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setText(null);
            mErrorView.setVisibility(View.GONE);
        }
    }

    public CharSequence getHelperText() {
        return mHelperView.getVisibility() == View.VISIBLE ? mHelperView.getText() : null;
    }

    public void setHelperText(CharSequence helperText) {
        mHelperView.setText(helperText);
        mHelperView.setVisibility(TextUtils.isEmpty(helperText) ? View.GONE : View.VISIBLE);
    }

    public boolean isErrorEnabled() {
        return mErrorEnabled;
    }

    public void setErrorEnabled(boolean enabled) {
        mErrorEnabled = enabled;
        if (!enabled) {
            mErrorView.setText(null);
            mErrorView.setVisibility(View.GONE);
        }
    }

    /** No error icon is drawn by this stand-in, so there is no icon state to refresh. */
    public void refreshErrorIconDrawableState() {
    }
}
