/*
 * Stand-in for ShapeView's ShapeButton (com.hjq.shape), which no registry here serves: a plain AppCompatButton,
 * without the library's shape attributes.
 */
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class ShapeButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
