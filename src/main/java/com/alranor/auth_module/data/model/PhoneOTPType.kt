package com.alranor.auth_module.data.model

/**
 * How the one-time code reaches a phone; the constant name is sent as the request's medium.
 */
enum class PhoneOTPType {
    sms,
    voiceMessage
}
