/*
 * Shows the onboarding welcome screen using the same activity-scoped rider-management view model
 * as the other screens. When the flow is not onboarding, the screen sends the user straight on to
 * the routes step. Otherwise the skip menu item marks onboarding finished, and the view model's
 * routes event moves the user to the routes step.
 */
package com.alranor.zum.feature.ridermanagement.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.alranor.core.extensions.navigateSafe
import com.alranor.ui_components.bindToolbar
import com.alranor.ui_components.tools.ZumLinkMovementMethod
import com.alranor.zum.R
import com.alranor.zum.databinding.OnboardingWelcomeBinding
import event.EventObserver
import app.logging.ScreenNameProvider

class OnboardingWelcomeFragment : Fragment(), ScreenNameProvider {
    companion object {
        private const val TAG = "OnboardingWelcomeFragment"
    }

    private lateinit var binding: OnboardingWelcomeBinding

    private val onboardingViewModel: RiderManagementViewModel by activityViewModels {
        (requireActivity() as RiderManagementActivity).vmFactory
    }

    private fun observeAndBind() {
        observeNavigation()
        setupToolbar()
    }

    /**
     * Both values of isRideShare lead to the same routes action.
     */
    private fun navigateOnNext(isRideShare: Boolean) {
        findNavController().navigateSafe(R.id.action_to_onboarding_routes)
    }

    private fun setupToolbar() {
        // Inflates the skip menu into the included toolbar and lets links in the description text
        // be tapped.
        binding.includedWelcome.bindToolbar()

        binding.includedWelcome.toolbar.run {
            inflateMenu(R.menu.fragment_rider_management)

            setOnMenuItemClickListener { item -> onMenuItemClick(item) }
        }

        binding.descriptionText.run {
            movementMethod = ZumLinkMovementMethod.DEFAULT
        }
    }

    /**
     * Returns true for every item, so each click counts as handled, but only the skip item calls
     * markFinished.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_skip) {
            onboardingViewModel.markFinished()
        }
        return true
    }

    private fun observeNavigation() {
        // Observed with the view lifecycle, so events reach only the current view.
        onboardingViewModel.routesEvent.observe(viewLifecycleOwner, EventObserver { navigateOnNext(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            OnboardingWelcomeBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = onboardingViewModel
                // Gives the layout a reference to this fragment for its bindings.
                fragment = this@OnboardingWelcomeFragment
            }

        // Outside onboarding the welcome step is skipped and the user moves straight to the routes
        // step.
        if (onboardingViewModel.flow != RiderManagementViewModel.Flow.ONBOARDING) {
            findNavController().navigateSafe(R.id.action_to_onboarding_routes)
        }

        return binding.root
    }

    override fun getScreenName(): String = TAG

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so viewLifecycleOwner and the binding already exist.
        observeAndBind()
    }
}
