package com.alranor.zum.feature.ridermanagement.ui

import android.app.Application
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alranor.core.extensions.launchWithLoading
import com.alranor.core.network.ApiResult
import com.alranor.core.network.ErrorResultWithPromptOverrides
import com.alranor.zum.R
import com.alranor.zum.feature.ridermanagement.data.model.ConfirmRiderKBA
import com.alranor.zum.feature.ridermanagement.data.model.OnboardingConfig
import com.alranor.zum.feature.ridermanagement.data.model.Rider
import com.alranor.zum.feature.ridermanagement.data.repository.RiderManagementRepository
import event.Event
import javax.inject.Inject

/**
 * View model for the entire rider management
 *
 * @param context
 * @param riderManagementRepository Injected [RiderManagementRepository] to be responsible for all the data access operations
 */
class RiderManagementViewModel @Inject constructor(
    private val context: Application,
    private val riderManagementRepository: RiderManagementRepository
) : ViewModel(), RiderManagementRepository by riderManagementRepository {
    /** Possible flows or journeys supported by this view model */
    enum class Flow {
        /**
         * Set only by startOnboarding. MANAGE_RIDERS and MANAGE_ROUTES come from startManaging.
         */
        ONBOARDING,
        MANAGE_RIDERS,
        MANAGE_ROUTES
    }

    /**
     * Live data to observe the changes to the onboarding configuration
     */
    val onboardingConfig = MutableLiveData<OnboardingConfig>()

    /**
     * To be observed for screen title/toolbar updates
     */
    val screenTitle = MutableLiveData(
        HtmlCompat.fromHtml(context.getString(R.string.rider_management_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
    )

    /**
     * To be observed for the list of riders
     */
    val riders = riderManagementRepository.observeRiders()

    /**
     * To be observed for a finish event in this screen/activity/session
     */
    val finishEvent = MutableLiveData<Event<Boolean>>()

    /**
     * To be observed for any loading state changes
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * To be observed for any error events. Use it to show/hide error prompts.
     */
    val errorEvent = MutableLiveData<Event<ErrorResultWithPromptOverrides>>()

    /**
     * To be observed for an event when the riders added should now fetch routes
     */
    val routesEvent = MutableLiveData<Event<Boolean>>()

    /**
     * To be observed for confirming a rider should be having KBA questions available now
     */
    val kbaEvent = MutableLiveData<Event<ConfirmRiderKBA>>()

    /**
     * To be observed for an event to proceed once the onboarding was submitted
     */
    val proceedEvent = MutableLiveData<Event<Boolean>>()

    /** Current [Flow] flow */
    lateinit var flow: Flow

    /**
     * Sets local configuration parameters for the rider management process
     * and sets the onboarding configuration object
     * @param onboardingConfig [OnboardingConfig] object
     */
    fun startOnboarding(onboardingConfig: OnboardingConfig) {
        // flow is lateinit, so reading it before startOnboarding or startManaging throws
        // UninitializedPropertyAccessException.
        flow = Flow.ONBOARDING
        // "this." is required because the parameter shadows the property of the same name.
        this.onboardingConfig.setValue(onboardingConfig)
        // Onboarding replaces the default rider management title with the emergency contact title.
        screenTitle.setValue(
            HtmlCompat.fromHtml(context.getString(R.string.emergency_contact_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
    }

    /**
     * Sets the local configuration parameters to start managing riders or routes
     */
    fun startManaging(isRoutes: Boolean) {
        flow = if (isRoutes) Flow.MANAGE_ROUTES else Flow.MANAGE_RIDERS
        val titleRes = if (isRoutes) {
            R.string.rider_management_routes_title
        } else {
            R.string.rider_management_title
        }
        // Legacy HTML mode turns markup in the string resource into styled text instead of showing
        // raw tags.
        screenTitle.setValue(HtmlCompat.fromHtml(context.getString(titleRes), HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    /**
     * Submits the final stage of onboarding
     */
    fun submitOnboarding() {
        // The loading LiveData is handed over so the activity's loading indicator follows this
        // call.
        launchWithLoading(loading) {
            // The activity leaves for MainActivity only after a successful refresh. On failure it
            // stays and shows the error prompt.
            when (val result = riderManagementRepository.refreshRiders()) {
                is ApiResult.Success -> proceedEvent.setValue(Event(true))
                is ApiResult.Error -> errorEvent.setValue(Event(ErrorResultWithPromptOverrides(result)))
                else -> Unit
            }
        }
    }

    /**
     * Confirms the given rider
     * @param rider The [Rider] to be confirmed
     */
    fun confirmRider(rider: Rider) {
        launchWithLoading(loading) {
            // The rider is confirmed by profile ID, not by the Rider object.
            when (val result = riderManagementRepository.confirmRider(rider.profile.id)) {
                is ApiResult.Success -> {
                    // A null or empty question list emits no kbaEvent, so that success produces no
                    // event at all.
                    result.data.data.questions?.apply {
                        if (isNotEmpty()) {
                            kbaEvent.setValue(Event(ConfirmRiderKBA(rider, this)))
                        }
                    }
                }
                is ApiResult.Error -> errorEvent.setValue(Event(ErrorResultWithPromptOverrides(result)))
                else -> Unit
            }
        }
    }

    /**
     * Loads the riders and signals that the routes can be fetched
     */
    fun fetchRiders() {
        launchWithLoading(loading) {
            // routesEvent fires only after riders loaded successfully, so routes are never
            // requested on a failed load.
            when (val result = riderManagementRepository.loadRiders()) {
                is ApiResult.Error -> errorEvent.setValue(Event(ErrorResultWithPromptOverrides(result)))
                is ApiResult.Success -> routesEvent.setValue(Event(true))
                else -> Unit
            }
        }
    }

    /**
     * Removes the given rider by its profile ID
     * @param rider The [Rider] to be removed
     */
    fun removeRider(rider: Rider) {
        launchWithLoading(loading) {
            // Success emits no event from here. Only failures reach errorEvent.
            when (val result = riderManagementRepository.removeRider(rider.profile.id)) {
                is ApiResult.Error -> errorEvent.setValue(Event(ErrorResultWithPromptOverrides(result)))
                else -> { }
            }
        }
    }

    /**
     * Marks the rider management process as finished
     */
    fun markFinished() {
        // Always true. The activity starts a session only on a true value.
        finishEvent.setValue(Event(true))
    }

    companion object
}
