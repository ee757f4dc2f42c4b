/*
 * Reaches each settings screen through the main screen's drawer and checks the effects on
 * parent-1's record in a BackendServer, on shared preferences and on the session. openSettings()
 * signs in, launches MainActivity, taps drawer row 1 and builds SettingActivity from its started
 * intent with opened(). opened() consumes every queued started intent and builds the last one of
 * the requested type. drain() empties the queue before a drawer tap, so screens started earlier
 * are not taken. Each click() runs half a second of main-looper time afterwards, and this file's
 * waitFor fixes a limit of 300 for every wait.
 */
package com.alranor.zum.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alranor.consumer.login.LoginActivity
import com.alranor.ui_components.ZumEditText
import com.alranor.zum.R
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.aplication.AppStart.texts
import com.alranor.zum.feature.developeroptions.DeveloperOptionsActivity
import com.alranor.zum.feature.notification_settings.ui.NotificationSettingActivity
import com.alranor.zum.feature.notification_settings.ui.NotificationSettingAdapter
import com.alranor.zum.ui.SplashActivity
import com.alranor.zum.ui.TermsPrivacyActivity
import com.alranor.zum.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import com.alranor.ui_components.PromptBottomSheet
import devmode.DevModeSettings
import m5.DeveloperSettings
import m5.SharedPreferencesSettingsStore
import java.io.File
import java.time.Duration

/** Settings from the start: the drawer's settings item, its rows, developer options. */
@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val server = BackendServer.start()
    /**
     * A getter, so each read fetches the current record; the !! throws if parent-1 is missing.
     */
    private val parent get() = server.data.users["parent-1"]!!

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * idleFor advances the main looper's clock by 500 ms, so work posted with a delay inside that
     * window runs too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun waitFor(what: String, done: () -> Boolean) = AppStart.waitFor(what, 300, done)

    private fun drain() {
        // Pops started intents until the queue reports none.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
    }

    /** Builds the screen of the given type that was started last (the main screen starts others too). */
    private fun <T : Activity> opened(type: Class<T>): T {
        // Keeps the last matching intent and drops the rest. For a queue of [Main, Setting, Other]
        // asked for Setting, all three are consumed and Setting is built.
        var intent: Intent? = null
        while (true) {
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            if (started.component?.className == type.name) intent = started
        }
        // checkNotNull throws IllegalStateException, with the type's simple name as message, when
        // no matching screen was started.
        return Robolectric.buildActivity(type, checkNotNull(intent) { type.simpleName }).setup().get()
    }

    /** Taps a drawer row; the drawer's animations don't run here, so it opens and closes at once. */
    private fun drawerItem(main: MainActivity, position: Int) {
        drain()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The false argument skips the animation, so the drawer's rows are reachable at once.
        drawer.openDrawer(Gravity.START, false)
        main.findViewById<ViewGroup>(R.id.stack_menu).getChildAt(position).performClick()
        drawer.closeDrawer(Gravity.START, false)
        idle()
    }

    private fun openSettings(): SettingActivity {
        AppStart.signIn()
        drawerItem(AppStart.launch() as MainActivity, 1)
        return opened(SettingActivity::class.java)
    }

    private fun click(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * The inner EditText of the ZumEditText; the !! throws if it has none.
     */
    private fun field(screen: Activity, id: Int) = screen.findViewById<ZumEditText>(id).editText!!

    @Test
    fun profileEditSavesTheNameAndRefusesAnInvalidEmail() {
        val settings = openSettings()
        click(settings, R.id.edit_profile_layout)
        var edit = opened(ProfileEditActivity::class.java)
        val email = field(edit, R.id.enter_email_edit_text)
        email.setText("pat@example")
        click(edit, R.id.save_profile_button)
        waitFor("error prompt") { (ShadowDialog.getLatestDialog() as? PromptBottomSheet)?.isShowing == true }
        assertFalse(edit.isFinishing)
        // The refused save leaves the stored email as it was.
        assertEquals("parent@example.com", parent.email)
        // The save button ignores a tap within 600 ms of the one before.
        idle()

        email.setText("parent@example.com")
        field(edit, R.id.first_name).setText("Dana")
        click(edit, R.id.save_profile_button)
        waitFor("saved") { edit.isFinishing }
        assertEquals("Dana", parent.firstName)
        // Compares only the last ten digits, so formatting and any prefix in the stored phone do
        // not matter.
        assertEquals("5555550100", parent.phone.filter { it.isDigit() }.takeLast(10))

        click(settings, R.id.edit_profile_layout)
        edit = opened(ProfileEditActivity::class.java)
        // The reopened editor shows the saved first name.
        assertEquals("Dana", field(edit, R.id.first_name).text.toString())

        // A picked picture that can't be read (no longer on the device) ends the save with the error prompt.
        click(edit, R.id.edit_img_view)
        val picked = Intent().setData(Uri.fromFile(File(edit.cacheDir, "gone.jpg")))
        // Answers the picker request the tap started, reusing its intent so the result matches
        // that pending request.
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        // Remembers the current dialog, so the wait below accepts only a newer prompt.
        val refused = ShadowDialog.getLatestDialog()
        click(edit, R.id.save_profile_button)
        waitFor("picture error prompt") { ShadowDialog.getLatestDialog().let { it !== refused && it is PromptBottomSheet && it.isShowing } }
        assertFalse(edit.isFinishing)
    }

    @Test
    fun termsLoadTheirPageAndPreferencesKeepTelemetryInMapboxPreferences() {
        val settings = openSettings()
        click(settings, R.id.terms_condition_layout)
        val terms = opened(TermsPrivacyActivity::class.java)
        assertEquals("file:///android_asset/Zum_tos.html", shadowOf(terms.findViewById<WebView>(R.id.packageWebView)).lastLoadedUrl)

        // Android opens the app's own preferences screen (from its settings) by this intent.
        val intent = Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(settings.packageName)
        // resolveActivity finds the component Android would start for the intent; the !! fails if
        // none handles it.
        val found = settings.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(ZumSettingsActivity::class.java.name to true, found.name to found.exported)
        // Builds a fresh activity on each call, so the second call reads the stored value and not
        // a live switch.
        fun preferences() = Robolectric.buildActivity(ZumSettingsActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(R.id.container_layout) as SettingsFragment
        val fragment = preferences()
        fragment.listView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val mapbox = fragment.requireContext().getSharedPreferences("MapboxSharedPreferences", Context.MODE_PRIVATE)
        // The default of false means a true here was written by the tap.
        assertTrue(mapbox.getBoolean("mapboxTelemetryLocationState", false))
        // Opened again, the screen shows the saved value.
        assertTrue(preferences().findPreference<SwitchPreferenceCompat>("mapboxTelemetryLocationState")!!.isChecked)
    }

    @Test
    fun notificationToggleReachesTheBackend() {
        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.notification_layout).visibility)
        click(settings, R.id.notification_layout)
        val screen = opened(NotificationSettingActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.settings_recycler_view)
        // Waits until the third row is bound, so positions 0 to 2 all exist.
        waitFor("rows") { list.findViewHolderForAdapterPosition(2) != null }
        // Each row shows what the setting does beside its label.
        assertEquals(listOf("A reminder before each ride starts", "Ride reminder"), AppStart.shownTexts(list.getChildAt(0)))
        // Picks the first row whose switch is off, so the test works whichever settings start on.
        // first() throws if all three are on.
        val off = (0 until 3).first { !list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.CompoundButton>(R.id.toggle_switch).isChecked }
        // Takes the setting's key from the adapter's current list, at the same position as the
        // row.
        val key = (list.adapter as NotificationSettingAdapter).currentList[off].value
        // An off setting is stored as 0 and an on setting as 1 after the tap.
        assertEquals(0, parent.notificationSettings[key])
        list.findViewHolderForAdapterPosition(off)!!.itemView.findViewById<View>(R.id.toggle_switch).performClick()
        waitFor("toggle saved") { parent.notificationSettings[key] == 1 }

        click(screen, R.id.secondSwitch)
        waitFor("SMS saved") { parent.mediums.contains("SMS") }
    }

    @Test
    fun accountDeletionNeedsTheWordDeleteThenShowsPending() {
        val settings = openSettings()
        click(settings, R.id.privacy_policy_layout)
        val delete = settings.findViewById<TextView>(R.id.deleteAccountButton)
        // Waits for both the enabled button and the stored deletion status, since both come from
        // the same status load.
        waitFor("status") { delete.isEnabled && settings.getSharedPreferences("account_deletion", 0).contains("deletion_status") }
        // The privacy screen covers the settings, its button on screen.
        assertTrue(delete.getGlobalVisibleRect(android.graphics.Rect()))
        click(settings, R.id.deleteAccountButton)
        click(settings, R.id.confirmCheckBox)
        // Ticking the checkbox comes before the delete button, which leads to the field for the
        // confirming word.
        click(settings, R.id.deleteButton)
        val word = settings.findViewById<EditText>(R.id.fcdCheckEditText)
        word.setText("REMOVE")
        click(settings, R.id.confirmButton)
        // A wrong word keeps the field on screen and sends nothing, so the parent's deletion
        // status stays null.
        assertTrue(word.isShown)
        assertNull(parent.deletionStatus)

        word.setText("DELETE")
        click(settings, R.id.confirmButton)
        waitFor("pending") { settings.findViewById<View>(R.id.pendingDeletionLabel).visibility == View.VISIBLE }
        assertEquals("QUEUED", parent.deletionStatus)
        // Once deletion is pending, the delete button is disabled.
        assertFalse(delete.isEnabled)

        // The privacy screen's close button opens the privacy policy page.
        click(settings, R.id.closeButton)
        val privacy = opened(TermsPrivacyActivity::class.java)
        assertEquals("file:///android_asset/zum_privacy_policy_.html", shadowOf(privacy.findViewById<WebView>(R.id.packageWebView)).lastLoadedUrl)
    }

    @Test
    fun logoutEndsOnLoginWithTheSessionCleared() {
        val settings = openSettings()
        click(settings, R.id.logout_layout)
        // Logging out finishes the settings screen before LoginActivity is taken from the started
        // intents.
        waitFor("logged out") { settings.isFinishing }
        opened(LoginActivity::class.java)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The stored session is gone: the app's next start opens login.
        assertTrue(AppStart.launch() is LoginActivity)
    }

    @Test
    fun developerOptionsListTheVersionAndUid() {
        AppStart.signIn()
        // The admin app's hand-off (SignInActivity) makes the signed-in user a super user.
        DevModeSettings(RuntimeEnvironment.getApplication(), SharedPreferencesSettingsStore(DeveloperSettings::class.java)).activateSuperUser()
        val photo = AppStart.launch().findViewById<View>(R.id.parettent_profile_image_view)
        // The profile photo is tapped five times in a row.
        repeat(5) { photo.performClick() }
        // The drawer lists developer options from its next start on.
        drain()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Gives the splash window focus only while it is still running, for a splash that has not
        // already finished.
        if (!splash.get().isFinishing) splash.windowFocusChanged(true)
        // Ten seconds of looper time lets the splash's delayed work run and start MainActivity,
        // which opened() then takes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        drawerItem(opened(MainActivity::class.java), 2)
        val screen = opened(DeveloperOptionsActivity::class.java)
        idle()
        val shown = texts(screen.findViewById(R.id.recycler_layout_list))
        assertTrue(shown.toString(), shown.containsAll(listOf("App Version", "User ID", "parent-1")))
        // Matches a version such as "v1.2.3 (45)": "v", dot-separated numbers, a space, and a
        // number in parentheses.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("v\\d+(\\.\\d+)* \\(\\d+\\)")) })
    }
}
