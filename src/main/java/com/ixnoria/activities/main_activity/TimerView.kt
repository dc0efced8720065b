package com.ixnoria.activities.main_activity

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The active-order timer in the orders home's status bar: a text view whose text is the elapsed time. */
class TimerView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
