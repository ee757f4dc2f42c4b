/*
 * Shows the riders of the shared rider-management view model in a list and sends rider actions
 * back to it. Both view models are scoped to the host activity, so their state outlives this
 * screen and is shared with other screens in the activity. Setup runs in a fixed order: injection
 * and binding in onCreateView, then the list, observers and toolbar in onViewCreated, then a rider
 * reload on every onStart. The flow value of the view model picks between onboarding and route
 * management for the back action, the action button, the list filter and the profile tab.
 */
package com.alranor.zum.feature.ridermanagement.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alranor.core.extensions.navigateSafe
import com.alranor.core.image.util.ImageLoader
import com.alranor.ui_components.bindToolbar
import com.alranor.ui_components.tools.ZumLinkMovementMethod
import com.alranor.zum.R
import com.alranor.zum.aplication.ZumApplication
import com.alranor.zum.databinding.DetailScreenBinding
import com.alranor.zum.feature.ridermanagement.data.model.ConfirmRiderKBA
import com.alranor.zum.feature.ridermanagement.data.model.Rider
import event.EventObserver
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.ChatLogging
import app.logging.ScreenNameProvider

class ManageRidersFragment :
    Fragment(),
    ScreenNameProvider {
    companion object {
        internal const val TAG = "ManageRidersFragment"
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    private lateinit var binding: DetailScreenBinding

    /**
     * The factory comes from the host activity, so this fragment must run inside
     * RiderManagementActivity or the cast throws.
     */
    private val riderViewModel: RiderManagementViewModel by activityViewModels {
        (requireActivity() as RiderManagementActivity).vmFactory
    }

    /**
     * Uses the same activity factory; the KBA questions are loaded into this model before
     * navigating to the KBA screen.
     */
    private val confirmViewModel: RiderManagementViewModel2 by activityViewModels {
        (requireActivity() as RiderManagementActivity).vmFactory
    }

    /**
     * Lazy, so the adapter is built on first use in setupRecyclerView, after onCreateView has
     * injected imageLoader.
     */
    private val riderAdapter by lazy { createRiderAdapter() }

    /**
     * Enabled from creation; it is registered against the view lifecycle in observeViewModel, so
     * it is removed when the view is destroyed.
     */
    private val backCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }

    // During onboarding go back one step, otherwise close the screen.
    private fun handleBack() {
        if (riderViewModel.flow == RiderManagementViewModel.Flow.ONBOARDING) {
            findNavController().navigateUp()
        } else {
            requireActivity().finish()
        }
    }

    private fun setupToolbar() {
        binding.toolbarInclude.bindToolbar(
            navigationIconRes = R.drawable.ic_arrow_back,
            onNavigation = ::onToolbarNavigate,
        )

        // The action button is shown only during onboarding and hidden in every other flow.
        if (riderViewModel.flow == RiderManagementViewModel.Flow.ONBOARDING) {
            binding.actionButton.visibility = View.VISIBLE
        } else {
            binding.actionButton.visibility = View.GONE
        }

        binding.titleText.run {
            movementMethod = ZumLinkMovementMethod.DEFAULT
        }
    }

    private fun onToolbarNavigate() = handleBack()

    private fun loadRiders() {
        // Runs on each onStart, so the list is reloaded whenever the screen becomes visible again,
        // not only when it is first created.
        lifecycleScope.launch {
            riderViewModel.loadRiders()
        }
    }

    private fun createRiderAdapter(): RiderAdapter {
        return RiderAdapter(
            onRemoveRider = { onRemoveRiderClicked(it) },
            onAddRider = { onAddRiderClicked(it) },
            onViewRider = { onRiderClicked(it) },
            imageLoader = imageLoader,
        )
    }

    private fun onAddRiderClicked(rider: Rider) {
        ChatLogging.getInstance().debug(TAG, "Add Rider clicked!")
        riderViewModel.confirmRider(rider)
    }

    private fun onRemoveRiderClicked(rider: Rider) {
        ChatLogging.getInstance().debug(TAG, "Remove Rider clicked!")
        riderViewModel.removeRider(rider)
    }

    private fun onRiderClicked(rider: Rider) {
        openRiderProfile(rider)
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so a recreated view registers the callback again while the
        // old registration ends with the old view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        riderViewModel.apply {
            riders.observe(
                viewLifecycleOwner,
            ) { showRiders(it) }
            // KBA results from the rider model drive the switch to the confirmation questions.
            kbaEvent.observe(
                viewLifecycleOwner,
                EventObserver { onConfirmRiderKba(it) },
            )
        }
    }

    private fun onConfirmRiderKba(confirmRiderKBAEvent: ConfirmRiderKBA) {
        // The questions are loaded before the navigation below, keyed by the rider's profile id.
        confirmViewModel.loadQuestions(
            confirmRiderKBAEvent.rider.profile.id,
            confirmRiderKBAEvent.questions,
        )
        findNavController().navigateSafe(R.id.action_to_rider_kba)
    }

    /**
     * Title and subtitle stay hidden until the first rider list arrives.
     */
    private fun showRiders(riders: List<Rider>) {
        binding.titleText.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE

        // When managing routes only active riders are listed.
        riderAdapter.submitList(
            if (riderViewModel.flow == RiderManagementViewModel.Flow.MANAGE_ROUTES) {
                // With riders [ACTIVE, PENDING] in MANAGE_ROUTES only the ACTIVE one is submitted;
                // other flows show both.
                riders.filter { it.status == Rider.Status.ACTIVE }
            } else {
                riders
            },
        )
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = riderAdapter
            addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
        }

        // Observers and toolbar are set up here because both need the view and its lifecycle
        // owner.
        observeViewModel()
        setupToolbar()
    }

    private fun openRiderProfile(rider: Rider) {
        // Riders that are not active cannot open a profile, so taps on them do nothing.
        if (rider.status != Rider.Status.ACTIVE) return

        findNavController()
            .navigateSafe(
                RiderManagementDirections.toRiderDetails(
                    riderId = rider.profile.id,
                    tab =
                        if (riderViewModel.flow == RiderManagementViewModel.Flow.MANAGE_ROUTES) {
                            "routes"
                        } else {
                            "profile"
                        },
                    allowEditPhoto = true,
                ),
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Injection must come before the binding and before the lazy adapter reads imageLoader.
        ZumApplication.getAppComponent().inject(this)
        binding =
            DetailScreenBinding.inflate(inflater, container, false).apply {
                // Lets data-bound LiveData expressions in the layout follow the view lifecycle.
                lifecycleOwner = viewLifecycleOwner
                viewModel = riderViewModel
            }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        loadRiders()
    }

    override fun getScreenName(): String = TAG

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }
}
