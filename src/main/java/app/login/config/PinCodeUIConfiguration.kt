/*
 * PIN code screen: header, next button, plus an alternative login button and its LoginType.
 */
package app.login.config

data class PinCodeUIConfiguration(
    val headerUIConfiguration: HeaderUIConfiguration,
    val nextButtonUIModel: ActionButtonUIModel,
    val alternativeLoginButtonUIModel: ActionButtonUIModel,
    val alternativeLoginNavigationDestination: LoginType,
)
