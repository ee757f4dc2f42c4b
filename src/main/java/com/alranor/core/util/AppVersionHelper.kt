/*
 * Both version reads ask the package manager for this app's own package info. A null version name
 * becomes an empty string, and the version code goes through PackageInfoCompat so the long code is
 * read on every API level; getAppVersion returns the name.
 */
package com.alranor.core.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version, read from the package manager.
 */
object AppVersionHelper {

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    fun getAppVersion(context: Context): String = getVersionName(context)
}
