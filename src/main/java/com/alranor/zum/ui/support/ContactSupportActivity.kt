/*
 * Opens the support flow on one of two fragments, chosen by whether the signed-in user has a
 * district ID, with slide and fade animations. Each fragment shown is added to the back stack. A
 * back-stack listener finishes the activity once that stack is empty, so popping the first
 * fragment closes the screen. Transaction failures are logged and swallowed.
 */
package com.alranor.zum.ui.support

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alranor.zum.R
import com.alranor.zum.aplication.ZumApplication
import com.alranor.zum.databinding.ContainerLayoutBinding
import com.alranor.zum.ui.base.BaseActivity
import app.logging.ChatLogging
import app.session.SessionManager2

class ContactSupportActivity : BaseActivity() {

    companion object {
        private const val TAG = "ContactSupportActivity"
    }

    lateinit var authCacheFacade: SessionManager2
    private lateinit var binding: ContainerLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerLayoutBinding.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)
        // Injection must come before the authCacheFacade read below; the lateinit field throws if
        // it is read while unset.
        ZumApplication.getAppComponent().inject(this)
        val districtId = authCacheFacade.user?.districtId
        if(districtId != null){
            ChatLogging.logger.info(TAG, "Launching with ContactDistrictFragment - districtId available")
            showFragment(ContactDistrictFragment(), "ContactDistrictFragment")
        } else {
            ChatLogging.logger.info(TAG, "Launching with ContactFragment - districtId unavailable")
            showFragment(ContactFragment(), "ContactFragment")
        }
        // The first fragment's entry keeps the count at one, so the activity stays open until that
        // entry is popped.
        supportFragmentManager.addOnBackStackChangedListener { finishIfNoBackStack(this) }
        ChatLogging.logger.info(TAG, "Activity CREATED")
    }

    fun showFragment(fragment: Fragment, tag: String) {
        ChatLogging.logger.info(TAG, "Showing $tag fragment")
        // Any exception from building or committing the transaction is logged, and the fragment
        // already in the container stays.
        try {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.slide_out_right
                )
                .addToBackStack(tag)
                .replace(R.id.fragment_container, fragment)
                .commit()
        }catch (e: Exception){
            ChatLogging.logger.error(TAG, "Exception is showing $tag fragment in Support Activity", e)
        }
    }

    private fun finishIfNoBackStack(activity: ContactSupportActivity) {
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.finish()
        }
    }

    override fun getScreenName() = TAG
}
