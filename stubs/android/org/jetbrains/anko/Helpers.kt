// Stand-in for Anko's view/context helpers: only the sizes, properties and listeners this app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

private fun writeOnly(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var View.backgroundColor: Int
    get() = writeOnly()
    set(value) = setBackgroundColor(value)

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var View.horizontalPadding: Int
    get() = writeOnly()
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.verticalPadding: Int
    get() = writeOnly()
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.singleLine: Boolean
    get() = writeOnly()
    set(value) = setSingleLine(value)

var TextView.lines: Int
    get() = writeOnly()
    set(value) = setLines(value)

fun View.onClick(l: (v: View?) -> Unit) = setOnClickListener(l)
