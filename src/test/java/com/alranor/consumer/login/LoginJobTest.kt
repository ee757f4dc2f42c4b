/*
 * Drives the login screens end to end under Robolectric against a BackendServer started per test:
 * e-mail and phone codes, a resent code replacing the first, a PIN, an NFC card tag, and e-mail
 * and password sign-in, including a driver account and a password reset. Helpers click and then
 * run the main looper's queued work, type into a ZumEditText's inner field, and read the login
 * host's navigation destination. Successful flows wait until MainActivity is the next started
 * activity and then check the session's user; failing ones check an error text or sheet message
 * while the screen stays open.
 */
package com.alranor.consumer.login

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alranor.ui_components.ZumEditText
import com.alranor.ui_components.codevalidationview.CodeInputView
import com.alranor.zum.R
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.aplication.AppStart.waitFor
import com.alranor.zum.ui.main.MainActivity
import com.alranor.zum.ui.signin.SignInActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Robolectric creates the application on first access instead of before every test.
 */
@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    /**
     * Each test instance starts its own BackendServer, which the teardown stops.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        // Signing out keeps one test's signed-in user from carrying into the next.
        FirebaseAuth.getInstance().signOut()
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling the main looper runs what the click posted, such as a navigation, before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.type(text: String) {
        // Only the field with id input on the current screen is filled, through the EditText the
        // ZumEditText wraps.
        findViewById<ZumEditText>(R.id.input).editText!!.setText(text)
    }

    /**
     * True when the navigation host in fragmentContainer currently shows the given destination;
     * false when it has none.
     */
    private fun LoginActivity.at(destination: Int) =
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as androidx.navigation.fragment.NavHostFragment)
            .navController.currentDestination?.id == destination

    /**
     * The welcome screen's button, then an e-mail (or, through the e-mail screen's alternative, a phone number) whose
     * code the stand-in sends; returns on the code screen.
     */
    private fun requestCode(entry: String, phone: Boolean = false): LoginActivity {
        val login = AppStart.launch() as LoginActivity
        login.click(R.id.actionButton)
        // On the e-mail screen the submitButton is the alternative button, which the next
        // assertion expects to lead to phone login.
        if (phone) login.click(R.id.submitButton)
        assertTrue(login.at(if (phone) R.id.phone else R.id.email))
        login.type(entry)
        login.click(R.id.primaryButton)
        // Sending a code goes through the server, so the test polls until the code screen is
        // shown.
        waitFor("the code screen") { login.at(R.id.otp) }
        return login
    }

    private fun LoginActivity.enterCode(code: String) {
        val input = findViewById<CodeInputView>(R.id.input)
        val fields = mutableListOf<EditText>()
        // The code view nests its digit fields, so views are walked depth first to collect every
        // EditText in order.
        fun collect(v: View) {
            if (v is EditText) fields += v else if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(input)
        // One character per field; a code longer than the fields found fails with an index error.
        code.forEachIndexed { i, c -> fields[i].setText(c.toString()) }
        click(R.id.submitButton)
    }

    /**
     * peekNextStartedActivity reads the next started intent without removing it, so it can be
     * polled repeatedly.
     */
    private fun mainOpened(): Boolean = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        ?.component?.className == MainActivity::class.java.name

    @Test
    fun anEmailCodeSignsInAndOpensMain() {
        val login = requestCode("parent@example.com")
        login.enterCode(server.data.lastCodeSentTo("parent@example.com"))
        waitFor("the main screen") { mainOpened() }

        assertTrue(login.isFinishing)
        assertTrue(AppStart.next() is MainActivity)
        assertEquals("parent@example.com", AppStart.session().user.email)
    }

    @Test
    fun aWrongCodeShowsTheMappedErrorAndStays() {
        val login = requestCode("parent@example.com")
        val code = server.data.lastCodeSentTo("parent@example.com")
        // Any code other than the one sent: 111111 if the real one is 000000, else 000000.
        login.enterCode(if (code == "000000") "111111" else "000000")
        val error = login.findViewById<TextView>(R.id.titleText)
        waitFor("the error") { error.text.isNotEmpty() }

        assertEquals(login.getString(R.string.login_otp_invalid), error.text.toString())
        assertFalse(login.isFinishing)
        assertTrue(login.at(R.id.otp))
    }

    @Test
    fun aResentPhoneCodeSignsInAndTheFirstNoLonger() {
        val number = "(555) 555-0101"
        val login = requestCode(number, phone = true)
        val first = server.data.lastCodeSentTo(number)
        // Time is advanced past the resend countdown so the resend text reacts to the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12)) // the resend button's countdown
        login.click(R.id.resendText)
        // The resend choices are rows of a list in the latest dialog; the row whose text matches
        // the SMS resend string is clicked.
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.alranor.ui_components.R.id.list)
        (0 until sheet.childCount).map { sheet.getChildAt(it) as TextView }
            .first { it.text.toString() == login.getString(R.string.resend_code_sms) }.performClick()
        // Two recorded codes mean the resend reached the server.
        waitFor("the second code") { server.data.sentCodes.size == 2 }

        // The first code must now be refused with the invalid-code message, and the second then
        // signs in.
        login.enterCode(first)
        val error = login.findViewById<TextView>(R.id.titleText)
        waitFor("the error") { error.text.isNotEmpty() }
        assertEquals(login.getString(R.string.login_otp_invalid), error.text.toString())
        login.enterCode(server.data.lastCodeSentTo(number))
        waitFor("the main screen") { mainOpened() }
        assertEquals("riley@example.com", AppStart.session().user.email)
    }

    /** Welcome, e-mail, then the alternatives the app offers: phone, then PIN and card. */
    private fun openPinLogin(): LoginActivity {
        val login = AppStart.launch() as LoginActivity
        login.click(R.id.actionButton)
        // The first submitButton click leads from e-mail to phone, the second from phone to PIN,
        // following each screen's alternative.
        login.click(R.id.submitButton)
        login.click(R.id.submitButton)
        assertTrue(login.at(R.id.pinCode))
        return login
    }

    @Test
    fun aKidsPinOpensMain() {
        val login = openPinLogin()
        // A four-digit PIN goes into the input field of the PIN screen.
        login.type("1234")
        login.click(R.id.primaryButton)
        waitFor("the main screen") { mainOpened() }

        assertTrue(AppStart.next() is MainActivity)
        assertEquals("riley@example.com", AppStart.session().user.email)
    }

    @Test
    fun aKidsCardTagOpensMain() {
        val login = openPinLogin()
        val nfcA = 1 // TagTechnology.NFC_A
        // The mock tag has a four-byte id, one technology and an empty extras bundle for it.
        val tag = Tag.createMockTag(byteArrayOf(0x0A, 0x1B, 0x2C, 0x3D), intArrayOf(nfcA), arrayOf(Bundle()), 0L)
        // Android hands a tag to the singleTop login screen in front as a new intent.
        Instrumentation().callActivityOnNewIntent(login, Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        waitFor("the main screen") { mainOpened() }

        assertTrue(AppStart.next() is MainActivity)
        assertEquals("riley@example.com", AppStart.session().user.email)
    }

    /** SignInActivity as Android starts it from the manifest, with the parent layout's form opened. */
    private fun openSignIn(): SignInActivity {
        val app = RuntimeEnvironment.getApplication()
        // setup drives the activity through create, start and resume, as a launch from the
        // manifest would.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, Intent(app, SignInActivity::class.java)).setup().get()
        signIn.click(R.id.sign_in_button)
        // One second of looper time lets the form finish opening before its fields are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return signIn
    }

    /**
     * The inner EditText of a ZumEditText by id; the non-null assertion throws if the wrapper has
     * none.
     */
    private fun Activity.field(id: Int) = findViewById<ZumEditText>(id).editText!!

    /** The texts of the bottom sheet shown last. */
    private fun sheetTexts(): List<String> = AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun signInWithEmailAndPasswordOpensMain() {
        val signIn = openSignIn()
        // The fields say which is which, and the password is masked.
        assertEquals(listOf("E-mail address", "Password"),
            listOf(R.id.email_edit_text, R.id.password_edit_text).map { signIn.findViewById<ZumEditText>(it).textInputLayout!!.hint.toString() })
        assertTrue(signIn.field(R.id.password_edit_text).transformationMethod is PasswordTransformationMethod)
        signIn.field(R.id.email_edit_text).setText("parent@example.com")
        signIn.field(R.id.password_edit_text).setText("secret1")
        signIn.click(R.id.email_button)
        waitFor("the main screen") { mainOpened() }

        assertTrue(AppStart.next() is MainActivity)
        assertEquals("parent@example.com", AppStart.session().user.email)
    }

    @Test
    fun aDriversSignInShowsTheTwinAppAlert() {
        val signIn = openSignIn()
        signIn.field(R.id.email_edit_text).setText("dana@example.com")
        signIn.field(R.id.password_edit_text).setText("secret1")
        signIn.click(R.id.email_button)
        val driverApp = signIn.getString(R.string.sign_in_driver_account_parent_app)
        waitFor("the twin-app alert") {
            // The alert is looked up by its fragment tag; the wait passes only once its view shows
            // the driver-app text.
            signIn.supportFragmentManager.findFragmentByTag("ZumAlertModalFragment")?.view
                ?.let { driverApp in AppStart.shownTexts(it) } == true
        }
        // A driver account must not reach the main screen.
        assertFalse(mainOpened())
    }

    @Test
    fun signInRefusesAnEmptyEmailAndResetsAPassword() {
        val signIn = openSignIn()
        // With the e-mail field empty, submitting shows the invalid e-mail sheet.
        signIn.click(R.id.email_button)
        assertTrue(sheetTexts().contains(signIn.getString(R.string.sign_in_invalid_email)))

        // After forgot password, the same e-mail button sends a reset rather than signing in.
        signIn.click(R.id.forgot_password_button)
        signIn.field(R.id.email_edit_text).setText("parent@example.com")
        signIn.click(R.id.email_button)
        // The reset is confirmed on the server's side before the sheet message is checked.
        waitFor("the reset") { server.data.passwordResets.contains("parent@example.com") }
        waitFor("the sent message") { sheetTexts().contains(signIn.getString(R.string.sign_in_password_reset_sent)) }
        assertFalse(signIn.isFinishing)
    }
}
