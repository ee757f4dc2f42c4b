package com.alranor.ui_components.activity.network

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alranor.core.network.model.RichText
import com.alranor.core.network.prompt.v2.ApiPrompt
import com.alranor.core.network.ui.NetworkUIManager
import com.alranor.ui_components.AlertPresenter
import com.alranor.ui_components.R
import com.alranor.ui_components.data.model.AlertMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NetworkUIActivityTest {

    @Test
    fun choosingAnOptionOfTheServerPromptCompletesItAndCloses() {
        val prompt = ApiPrompt(
            title = RichText("Ride changed"),
            message = RichText("Keep the new time?"),
            promptToken = "token-1",
            options = listOf(
                ApiPrompt.Option("Keep", ApiPrompt.Action.reply, promptId = "keep"),
                ApiPrompt.Option("Cancel", ApiPrompt.Action.dismiss, promptId = "cancel")
            )
        )
        val answers = mutableListOf<Pair<ApiPrompt.Action, String>>()
        NetworkUIManager.registerPromptHandler(object : ApiPrompt.InteractionHandler {
            override fun showApiPrompt(apiPrompt: ApiPrompt, apiIdentifier: String, onAction: (ApiPrompt.Action, String) -> Unit) = Unit
        })
        NetworkUIManager.showApiPrompt(prompt, "rides") { action, promptId -> answers.add(action to promptId) }
        AlertPresenter.alertMode = AlertMode.BOTTOMSHEET

        val intent = Intent(RuntimeEnvironment.getApplication(), NetworkUIActivity::class.java)
            .putExtra("apiId", "rides")
            .putExtra("apiPrompt", prompt)
        val activity = Robolectric.buildActivity(NetworkUIActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }
            .first { it.text.toString() == "Keep" }
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(ApiPrompt.Action.reply to "keep"), answers)
        assertTrue(activity.isFinishing)
    }
}
