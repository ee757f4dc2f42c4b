/*
 * Email entry screen settings: help and terms toggles, header, next button, and an alternative
 * login button with its LoginType.
 */
package app.login.config

data class EmailAddressUIConfiguration(
    val showHelpText: Boolean,
    val showTOSText: Boolean,
    val headerUIConfiguration: HeaderUIConfiguration,
    val nextButtonUIModel: ActionButtonUIModel,
    val alternativeLoginButtonUIModel: ActionButtonUIModel,
    val alternativeLoginNavigationDestination: LoginType,
)
