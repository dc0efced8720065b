/*
 * Turns an auto-complete text field into a read-only drop-down picker over SpinnerItem objects.
 * Setting mDataList builds a string adapter from the items' titles. A click opens the drop-down,
 * and choosing a row sets mData, which writes its title into the field and then fires any
 * registered callbacks.
 */
package com.ixnoria.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.res.ResourcesCompat
import com.ixnoria.R

class TextInputSpinner : AppCompatAutoCompleteTextView {
    private val TAG = "TextInputSpinner"
    /**
     * Backing store for mDataList; drop-down positions index into this list.
     */
    private var mDataListField: List<SpinnerItem>? = null
    private var itemSelectedCallback: ((SpinnerItem) -> Unit)? = null
    private var itemIndexedSelectedCallback: ((SpinnerItem, Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0);
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0);
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    var mData: SpinnerItem? = null
        set(value) {
            field = value
            // A null item clears the text.
            setText(value?.getTitle())
        }

    var mDataList: List<SpinnerItem>?
        get() = mDataListField
        set(value) {
            mDataListField = value
            // Assigning null keeps the previous adapter attached while mDataList reads null.
            value?.run {
                // Titles keep the list order, so drop-down row p is item p of mDataList.
                val list = map { it.getTitle() }
                val a: ArrayAdapter<String> = ArrayAdapter(
                    context,
                    android.R.layout.simple_list_item_1,
                    list
                )
                setAdapter(a)
            }
        }

    internal fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Not focusable, so tapping does not start typing. With threshold 0, the click listener
        // can open the list even when the field is empty.
        setFocusable(false)
        threshold = 0
        typeface = ResourcesCompat.getFont(context, R.font.the_sans_arabic)

        setOnClickListener {
            showDropDown()
        }

        onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                mData = mDataList?.get(position)
                mDataList?.get(position)?.apply {
                    // mData is already set, so both callbacks see the new selection.
                    itemSelectedCallback?.invoke(this)
                    itemIndexedSelectedCallback?.invoke(this, position)
                }
            }
    }

    fun setOnItemSelectedListener(callback: (SpinnerItem) -> Unit) {
        itemSelectedCallback = callback
    }

    fun setOnItemIndexedSelectedListener(callback: (SpinnerItem, Int) -> Unit) {
        itemIndexedSelectedCallback = callback
    }

    // Ignore the typed text so the dropdown always shows the full list
    override fun performFiltering(text: CharSequence, keyCode: Int) {
        super.performFiltering("", 0)
    }



}
