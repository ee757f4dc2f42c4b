/*
 * Packs a ValidateOTP event and the caller's input kind into a Bundle under three fixed keys.
 */
package com.alranor.consumer.login.ui.main

import android.os.Bundle
import androidx.core.os.bundleOf

fun LoginEvent.ValidateOTP.toBundle(input: String) : Bundle =
    bundleOf(
        "user_input" to entry,
        "input_type" to input,
        "otpId" to otpId
    )
