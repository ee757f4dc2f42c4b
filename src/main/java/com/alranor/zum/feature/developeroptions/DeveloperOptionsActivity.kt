/*
 * Shows a list of diagnostic rows in a RecyclerView: app version, signed-in user ID, a fixed build
 * revision, and whatever DeveloperOptions.addDevOptions contributes. onCreate inflates the layout,
 * binds the toolbar with a back action that finishes the activity, and installs the layout
 * manager, adapter and divider before building the rows. Each built-in row copies its shown value
 * to the clipboard when tapped and confirms with a short toast.
 */
package com.alranor.zum.feature.developeroptions

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.alranor.core.util.AppVersionHelper
import com.alranor.ui_components.adapter.ZumListItemAdapter
import com.alranor.ui_components.bindToolbar
import com.alranor.ui_components.data.model.ZumListItemUIModel
import com.alranor.ui_components.tools.DeveloperOptions
import com.alranor.zum.R
import com.alranor.zum.databinding.RecyclerLayoutBinding
import com.alranor.zum.ui.base.BaseActivity

class DeveloperOptionsActivity: BaseActivity() {
    private lateinit var binding: RecyclerLayoutBinding
    /**
     * Shared by the add* helpers and addDevOptions. Insertion order is display order, and nothing
     * clears it, so setupList relies on running once per activity instance.
     */
    private val items = ArrayList<ZumListItemUIModel>()

    /**
     * Builds "v" + name + " (" + code + ")". For example, name 2.3.1 and code 57 give "v2.3.1
     * (57)", and that exact string is what gets copied.
     */
    private fun addAppVersionItem() {
        val version = AppVersionHelper.getVersionName(this)
        val versionCode = AppVersionHelper.getVersionCode(this)
        val appVersion = "v$version ($versionCode)"

        items.add(
            ZumListItemUIModel(
                title = "App Version",
                secondaryText = appVersion,
                onClick = {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = ClipData.newPlainText("Acme App Version", appVersion)
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(this, "Copied to clipboard!", Toast.LENGTH_SHORT).show()
                }
            )
        )
    }

    /**
     * The revision text is a fixed literal, used both for display and for the copied clip, rather
     * than read at runtime.
     */
    private fun addBuildGitVersionItem() {
        items.add(
            ZumListItemUIModel(
                title = "Build Git Version",
                secondaryText = "95c1d45ac0ca1cca9462ba0855ce500f5ec50516",
                onClick = {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = ClipData.newPlainText("Acme Build Git Version", "95c1d45ac0ca1cca9462ba0855ce500f5ec50516")
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(this, "Copied to clipboard!", Toast.LENGTH_SHORT).show()
                }
            )
        )
    }

    private fun addUserIdItem() {
        // Falls back to "Unknown" when no Firebase user is signed in, and the fallback is copied
        // as-is. The uid is read only when the row is built, so a later sign-in does not update
        // it.
        val userId = FirebaseAuth.getInstance().currentUser?.uid ?: "Unknown"

        items.add(
            ZumListItemUIModel(
                title = "User ID",
                secondaryText = userId,
                onClick = {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = ClipData.newPlainText("Acme User ID", userId)
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(this, "Copied to clipboard!", Toast.LENGTH_SHORT).show()
                }
            )
        )
    }

    /**
     * Fixes the order as version, user ID, build revision, then the developer options. It then
     * hands the same list to the adapter.
     */
    private fun setupList() {
        addAppVersionItem()
        addUserIdItem()
        addBuildGitVersionItem()

        // Receives the list after the three built-in rows are already in it, plus this activity as
        // context.
        DeveloperOptions.addDevOptions(items, this)

        (binding.recyclerView.adapter as ZumListItemAdapter).submitList(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarInclude.bindToolbar(
            title = "Developer Options",
            navigationIconRes = R.drawable.ic_nav_back,
            onNavigation = { finish() }
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DeveloperOptionsActivity)
            adapter = ZumListItemAdapter()
            addItemDecoration(DividerItemDecoration(this@DeveloperOptionsActivity, DividerItemDecoration.VERTICAL))
        }

        // Must come after the adapter is set above, because setupList casts
        // binding.recyclerView.adapter to ZumListItemAdapter and would throw if it were still
        // null.
        setupList()
    }

    override fun getScreenName(): String {
        return "DeveloperOptions"
    }

    companion object
}
