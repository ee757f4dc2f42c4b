/*
 * Groups per-screen login configurations; email and code validation are required, while welcome,
 * phone number and PIN code default to null.
 */
package app.login.config

data class LoginUIConfiguration(
    val screenOrientation: ScreenOrientation,
    val welcomeScreenUIConfiguration: WelcomeScreenUIConfiguration? = null,
    val emailAddressUIConfiguration: EmailAddressUIConfiguration,
    val codeValidationUIConfiguration: CodeValidationUIConfiguration,
    val phoneNumberUIConfiguration: PhoneNumberUIConfiguration? = null,
    val pinCodeUIConfiguration: PinCodeUIConfiguration? = null,
)
