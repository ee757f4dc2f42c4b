/*
 * Phone number screen: header, next button, and alternative login button with its LoginType.
 */
package app.login.config

data class PhoneNumberUIConfiguration(
    val headerUIConfiguration: HeaderUIConfiguration,
    val nextButtonUIModel: ActionButtonUIModel,
    val alternativeLoginButtonUIModel: ActionButtonUIModel,
    val alternativeLoginNavigationDestination: LoginType,
)
