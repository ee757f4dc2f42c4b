/*
 * Parcelable set of optional prompt overrides; when no ctaText is passed, it takes the platform's
 * system OK string from Resources.getSystem() at construction.
 */
package com.alranor.core.network.error

import android.content.res.Resources
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorPromptOverrides(
    val title: String? = null,
    val message: String? = null,
    val ctaText: String? = Resources.getSystem().getString(android.R.string.ok),
    val cancelable: Boolean = false,
) : Parcelable
