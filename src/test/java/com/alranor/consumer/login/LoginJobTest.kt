package com.alranor.consumer.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.alranor.ui_components.ZumEditText
import com.alranor.ui_components.codevalidationview.CodeInputView
import com.alranor.zum.R
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().l()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("waited in vain for $what")
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.type(text: String) {
        findViewById<ZumEditText>(R.id.input).editText!!.setText(text)
    }

    private fun LoginActivity.at(destination: Int) =
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as androidx.navigation.fragment.NavHostFragment)
            .navController.currentDestination?.id == destination

    /** The welcome screen's button, then an e-mail whose code the stand-in sends; returns on the code screen. */
    private fun requestEmailCode(email: String): LoginActivity {
        val login = AppStart.launch() as LoginActivity
        login.click(R.id.actionButton)
        assertTrue(login.at(R.id.email))
        login.type(email)
        login.click(R.id.primaryButton)
        idleUntil("the code screen") { login.at(R.id.otp) }
        return login
    }

    private fun LoginActivity.enterCode(code: String) {
        val input = findViewById<CodeInputView>(R.id.input)
        val fields = mutableListOf<EditText>()
        fun collect(v: View) {
            if (v is EditText) fields += v else if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(input)
        code.forEachIndexed { i, c -> fields[i].setText(c.toString()) }
        click(R.id.submitButton)
    }

    private fun mainOpened(): Boolean = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        ?.component?.className == MainActivity::class.java.name

    @Test
    fun anEmailCodeSignsInAndOpensMain() {
        val login = requestEmailCode("parent@example.com")
        login.enterCode(server.data.lastCodeSentTo("parent@example.com"))
        idleUntil("the main screen") { mainOpened() }

        assertTrue(login.isFinishing)
        assertTrue(AppStart.next() is MainActivity)
        assertEquals("parent@example.com", AppStart.session().user.email)
    }

    @Test
    fun aWrongCodeShowsTheMappedErrorAndStays() {
        val login = requestEmailCode("parent@example.com")
        val code = server.data.lastCodeSentTo("parent@example.com")
        login.enterCode(if (code == "000000") "111111" else "000000")
        val error = login.findViewById<TextView>(R.id.titleText)
        idleUntil("the error") { error.text.isNotEmpty() }

        assertEquals(login.getString(R.string.login_otp_invalid), error.text.toString())
        assertFalse(login.isFinishing)
        assertTrue(login.at(R.id.otp))
    }
}
