/*
 * Builds the app's login UI configuration: portrait orientation with a logo background, a welcome
 * screen, and the e-mail, code, phone and PIN screens. Each of the three entry screens names
 * another as its alternative, in the cycle e-mail to phone to PIN and back to e-mail, so every
 * method can be reached from any of them. Headers and the two button styles come from private
 * builders, so the screens differ mainly in their text resources.
 */
package zensavia

import android.content.Context
import app.login.config.ActionButtonUIModel
import app.login.config.CodeValidationUIConfiguration
import app.login.config.EmailAddressUIConfiguration
import app.login.config.HeaderUIConfiguration
import app.login.config.LoginType
import app.login.config.LoginUIConfiguration
import app.login.config.PhoneNumberUIConfiguration
import app.login.config.PinCodeUIConfiguration
import app.login.config.ScreenOrientation
import app.login.config.ToolbarUIConfiguration
import app.login.config.WelcomeScreenUIConfiguration
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.zum.R

/**
 * The login screens this app offers: a welcome screen, e-mail, phone and PIN/card login, each
 * offering the next one as its alternative, in portrait.
 */
class LoginScreenProvider(private val context: Context) : LoginTypeProvider {

    /**
     * A fresh configuration is built on each call, and labels are read through the context at that
     * moment. The code validation screen has no alternative button; it only gets a description and
     * a submit button.
     */
    override fun getLoginType(): LoginUIConfiguration = LoginUIConfiguration(
        screenOrientation = ScreenOrientation.Portrait(R.drawable.login_logo_background),
        welcomeScreenUIConfiguration = WelcomeScreenUIConfiguration(
            bgImgRes = R.drawable.login_welcome_background,
            title = TextUIModel(context.getString(R.string.login_welcome_title), colorResId = R.color.login_button_text),
            showSeparator = true,
            actionButtonUIModel = primaryButton(R.string.login_button),
        ),
        emailAddressUIConfiguration = EmailAddressUIConfiguration(
            showHelpText = true,
            showTOSText = true,
            headerUIConfiguration = header(R.string.login_email_title, R.string.login_email_description),
            nextButtonUIModel = primaryButton(R.string.login_next),
            alternativeLoginButtonUIModel = alternativeButton(R.string.login_use_phone),
            alternativeLoginNavigationDestination = LoginType.PHONE_LOGIN,
        ),
        codeValidationUIConfiguration = CodeValidationUIConfiguration(
            description = R.string.code_validation_description,
            nextButtonUIModel = primaryButton(R.string.code_validation_submit),
        ),
        phoneNumberUIConfiguration = PhoneNumberUIConfiguration(
            headerUIConfiguration = header(R.string.login_phone_title, R.string.login_phone_description),
            nextButtonUIModel = primaryButton(R.string.login_next),
            alternativeLoginButtonUIModel = alternativeButton(R.string.login_use_pin_code),
            alternativeLoginNavigationDestination = LoginType.PIN_CODE_LOGIN,
        ),
        pinCodeUIConfiguration = PinCodeUIConfiguration(
            headerUIConfiguration = header(R.string.login_pin_code_title, R.string.login_pin_code_description),
            nextButtonUIModel = primaryButton(R.string.login_next),
            alternativeLoginButtonUIModel = alternativeButton(R.string.login_use_email),
            alternativeLoginNavigationDestination = LoginType.EMAIL_LOGIN,
        ),
    )

    /**
     * Every header shares the default toolbar and one icon; title and description are passed as
     * resource ids, while button labels are resolved to strings.
     */
    private fun header(title: Int, description: Int) = HeaderUIConfiguration(
        toolbarUIConfiguration = ToolbarUIConfiguration(),
        iconRes = R.drawable.login_header_icon,
        title = title,
        description = description,
    )

    /**
     * Primary buttons share one text color and background; they serve as the welcome, next and
     * code submit buttons.
     */
    private fun primaryButton(text: Int) = ActionButtonUIModel(
        context.getString(text),
        R.color.login_button_text,
        R.drawable.login_button_background,
    )

    /**
     * Alternative buttons use their own color and background but are built the same way.
     */
    private fun alternativeButton(text: Int) = ActionButtonUIModel(
        context.getString(text),
        R.color.login_alternative_button_text,
        R.drawable.login_alternative_button_background,
    )
}
