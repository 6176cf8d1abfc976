/*
 * A plain AppCompatTextView; @JvmOverloads supplies both the code constructor and the one layout
 * inflation uses.
 */
package com.evreria.gymtrainer.nui.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

class ContentTV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
