/*
 * Shows a card screen whose title follows the NFC card's activation state. onCreateView inflates
 * the binding, then collects RiderNfcService.activationEvents in a coroutine bound to the view
 * lifecycle, and each event restyles the title and shows it briefly.
 */
package com.alranor.zum.ui.main.menu.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import basefragments.BaseFragment
import com.alranor.com.nfc.RiderNfcService
import com.alranor.ui_components.showForDuration
import com.alranor.zum.R
import com.alranor.zum.databinding.ScrollDetailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ZumCardFragment: BaseFragment() {
    private lateinit var binding: ScrollDetailBinding

    private val fragmentName = "ZumCardFragment"

    override fun getScreenName(): String = fragmentName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollDetailBinding.inflate(inflater, container, false)

        // Using the view's lifecycle scope ends collection when the view is destroyed, so the
        // binding is not updated after that.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work on an older value when a newer one arrives, so only the
            // latest state finishes rendering.
            RiderNfcService.activationEvents.collectLatest {
                binding.titleView.setText(getString(if (it) R.string.card_active else R.string.card_inactive))
                // True gives the active text with primaryVariant, and false gives the inactive
                // text with secondary.
                binding.titleView.backgroundTintList = ContextCompat.getColorStateList(requireContext(), if (it) R.color.primaryVariant else R.color.secondary)
                binding.titleView.showForDuration()
            }
        }
        return binding.root
    }
}
