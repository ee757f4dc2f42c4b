/*
 * Shows one rider's details and route information. Dependencies are injected in onAttach, and the
 * phone-call and image-pick helpers are registered in onCreate. onViewCreated then wires the
 * toolbar, the tab switching and the optional photo tap, starts three collectors on the view model
 * and asks it to load the rider. Each state from the view model's state flow is drawn by show,
 * which fills the header and body through showRider and rebuilds listLayout from scratch. Errors
 * open an error prompt, and the loading flag drives the host BaseActivity's loading dialog.
 * Switching tabs only changes which scroll view is visible, because both are filled on each
 * RiderInfo or RiderInfoV2 state.
 */
package com.alranor.riders.ui.rider_details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.rider.detail.RiderDetailedInfoUIModel
import app.rider.detail.bindGuardianInfo
import app.rider.detail.bindProgramDetails
import app.rider.detail.bindProgramRoutes
import com.alranor.core.image.model.ImageType
import com.alranor.core.image.util.ImageLoader
import com.alranor.core.image.util.ImagePicker
import com.alranor.core.util.PhoneCallHelper
import com.alranor.riders.R
import com.alranor.riders.data.model.applyDesignations
import com.alranor.riders.databinding.LinearTextBinding
import com.alranor.riders.databinding.NestedLinearBinding
import com.alranor.riders.databinding.RootOnlyBinding
import com.alranor.riders.databinding.ThreeTextBinding
import com.alranor.riders.databinding.VeilScreenBinding
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.data.model.applyTextUIModel
import com.alranor.ui_components.showErrorPrompt
import com.alranor.zum.aplication.ZumApplication
import com.alranor.zum.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import ridersmodule.RidersModuleInfoProvider

/**
 * The rider details screen for the "riderId" argument: the header with photo, name, id and
 * designation icons, then two tabs, details (guardians, programs with their bus stops) and routes
 * (route cards). "tab" = "routes" opens the routes tab; "allow_edit_photo" lets a tap on the photo
 * pick a new one.
 */
class RiderDetailsFragment : Fragment() {

    /**
     * Set by the inject call in onAttach, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader

    lateinit var ridersModuleInfoProvider: RidersModuleInfoProvider

    /**
     * Injected in onAttach and read by the lazy viewModel below, so viewModel must not be touched
     * before onAttach.
     */
    lateinit var viewModelFactory: RiderDetailsViewModelFactory

    /**
     * Built on first access and scoped to this fragment through ViewModelProvider, so later
     * accesses and configuration changes get the same instance.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[RiderDetailsViewModel::class.java] }

    /**
     * Replaced in each onCreateView, and show and showRider always write into the hierarchy it
     * currently holds.
     */
    private lateinit var binding: VeilScreenBinding

    private lateinit var callHelper: PhoneCallHelper

    private lateinit var imagePicker: ImagePicker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, so the injected fields are set by the time any later callback
        // reads them.
        ZumApplication.getAppComponent().ridersComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both register activity results, which must happen before STARTED.
        callHelper = PhoneCallHelper(this) {}
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        imagePicker = ImagePicker(requireActivity() as AppCompatActivity, true, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = VeilScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException when the fragment was created without an arguments bundle.
        val args = requireArguments()
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only toggles visibility, since both tabs' content is already bound by show.
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Any other value, including a missing "tab" argument, gives index 0, the details tab. For
        // example, "routes" gives 1.
        val routesTab = if (args.getString("tab") == "routes") 1 else 0
        // If the tab is already selected, select() only triggers onTabReselected, which does
        // nothing, so showTab is also called directly below.
        binding.tabLayout.getTabAt(routesTab)?.select()
        showTab(routesTab)
        // A missing flag reads as false, which leaves the photo untappable.
        if (args.getBoolean("allow_edit_photo")) {
            binding.avatarImage.setOnClickListener {
                // Only the first picked image is uploaded, and an empty result uploads nothing.
                imagePicker.pickImages { result -> result.uris.firstOrNull()?.let { viewModel.uploadImage(it) } }
            }
        }

        // Tied to the view lifecycle, so each collector is cancelled when the view is destroyed
        // and started again for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Null states are skipped, and the screen keeps whatever it last showed.
            viewModel.state.collect { state -> state?.let { show(it) } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errors.collect { it.showErrorPrompt(requireActivity()) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect { loading ->
                val activity = requireActivity() as? BaseActivity ?: return@collect
                if (loading) activity.loadingHelper.show() else activity.loadingHelper.hideDialog()
            }
        }
        // A missing riderId is passed as "" rather than null, and the load is still requested.
        viewModel.loadRiderDetails(args.getString("riderId").orEmpty())
    }

    private fun showTab(position: Int) {
        // Position 0 shows only the details scroll view and 1 only the routes one. Any other
        // position hides both.
        binding.scrollView.isVisible = position == 0
        binding.listScrollView.isVisible = position == 1
    }

    private fun show(state: RiderDetailsViewModel.UiState) {
        // Shows the spinner for Loading. The branches below may switch it on again while route
        // data is still loading.
        binding.progressBar.isVisible = state is RiderDetailsViewModel.UiState.Loading
        when (state) {
            is RiderDetailsViewModel.UiState.RiderInfoV2 -> {
                showRider(state.riderDetailedInfoUIModel)
                // Clears the previous state's cards first, so repeated emissions do not stack
                // duplicate cards.
                binding.listLayout.removeAllViews()
                binding.progressBar.isVisible = state.isRouteDataLoading
                state.riderRouteCards.forEach { card ->
                    val cardBinding = RootOnlyBinding.inflate(layoutInflater, binding.listLayout, true)
                    card.forEach { line ->
                        cardBinding.rootLayout.addView(TextView(requireContext()).apply { applyTextUIModel(line) })
                    }
                }
            }
            is RiderDetailsViewModel.UiState.RiderInfo -> {
                showRider(state.riderDetailedInfoUIModel)
                binding.listLayout.removeAllViews()
                binding.progressBar.isVisible = state.isRouteDataLoading
                // The older RiderInfo state shows one LinearText row per program route instead of
                // cards.
                state.riderProgramRoutes.forEach {
                    LinearTextBinding.inflate(layoutInflater, binding.listLayout, true).bindProgramRoutes(it)
                }
            }
            else -> Unit
        }
    }

    private fun showRider(rider: RiderDetailedInfoUIModel) {
        // Joins the names with a space and trims the result. For example, "Ana" and "" give "Ana",
        // not "Ana ".
        binding.titleText.text = "${rider.riderFirstName} ${rider.riderLastName}".trim()
        binding.firstText.text = rider.riderDisplayId
        // headerBinding is nullable, so without a header the designation icons are not applied.
        binding.headerBinding?.applyDesignations(rider.riderDesignations)
        imageLoader.loadImage(ImageType.RIDER, rider.riderPhoto, binding.avatarImage)

        // The body keeps its section title (subtitleText) and rebuilds the rows under it.
        binding.bodyLayout.removeViews(1, binding.bodyLayout.childCount - 1)
        binding.subtitleText.setText(R.string.rider_guardians_title)
        // One three-text row per guardian. Each row gets callHelper so it can start a phone call.
        rider.guardianInfo.forEach {
            ThreeTextBinding.inflate(layoutInflater, binding.bodyLayout, true)
                .bindGuardianInfo(it, callHelper, requireContext())
        }
        // The programs heading is added only when there is at least one program.
        if (rider.programs.isNotEmpty()) {
            binding.bodyLayout.addView(TextView(requireContext()).apply {
                applyTextUIModel(TextUIModel(getString(R.string.rider_programs_title)))
            })
        }
        // Each program is bound into its own nested layout below the heading.
        rider.programs.forEach {
            NestedLinearBinding.inflate(layoutInflater, binding.bodyLayout, true).bindProgramDetails(it)
        }
    }
}
