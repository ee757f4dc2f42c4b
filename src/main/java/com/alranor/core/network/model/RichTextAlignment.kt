/*
 * Maps RichText alignment onto Android View text-alignment constants. START and END follow the
 * view's layout direction, not fixed left or right.
 */
@file:JvmName("RichTextKt")

package com.alranor.core.network.model

import android.view.View

fun RichText.Alignment.toTextAlignment(): Int {
  return when (this) {
    RichText.Alignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
    RichText.Alignment.START -> View.TEXT_ALIGNMENT_VIEW_START
    RichText.Alignment.END -> View.TEXT_ALIGNMENT_VIEW_END
  }
}
