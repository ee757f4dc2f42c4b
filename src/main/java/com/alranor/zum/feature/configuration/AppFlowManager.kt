package com.alranor.zum.feature.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alranor.core.network.ApiResult
import com.alranor.zum.feature.configuration.data.model.AppFlow
import com.alranor.zum.feature.configuration.data.repository.ConfigurationRepository
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.ChatLogging

/**
 * AppFlowManager is responsible for managing suggestion/flow to be presented to the user. It triggers config/flow
 * API calls through [ConfigurationRepository] and exposes their results via LiveData.
 */
class AppFlowManager(private val configurationRepository: ConfigurationRepository) {

    private val mutableFlowEvents = MutableLiveData<Event<AppFlow>>()
    val flowEvents: LiveData<Event<AppFlow>>
        get() = mutableFlowEvents

    /**
     * Cancelled by activateFlow so a fetch started earlier stops once a flow becomes active.
     */
    private var flowJob: Job? = null
    private var flowRunning: Boolean = false


    /**
     * Passing true cancels any pending fetch and resets observers to NO_FLOW; passing false only
     * clears the flag, which lets the next prepareNextFlow fetch again.
     */
    fun activateFlow(flowId: AppFlow.FlowID, activated: Boolean) {
        ChatLogging.logger().log(T, "Flow activated: flowId=$flowId activated=$activated")
        flowRunning = activated
        if (activated) {
            flowJob?.cancel()
            mutableFlowEvents.postValue(Event(AppFlow(AppFlow.FlowID.NO_FLOW)))
        }
    }

    /**
     * While a flow such as onboarding runs, the main screen is restricted: no rating or review
     * prompts, and back leaves the app.
     */
    fun isRestricted(): Boolean = flowRunning

    fun prepareNextFlow() {
        // Skips while a flow is running or a fetch job is still active, so at most one fetch runs
        // at a time.
        if (!flowRunning && flowJob?.isActive != true) {
            flowJob = GlobalScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    // The last posted flow is replaced by NO_FLOW while the fetch runs.
                    mutableFlowEvents.postValue(Event(AppFlow(AppFlow.FlowID.NO_FLOW)))
                }
                val flowResult = configurationRepository.fetchConfiguration()
                // Non-success results are dropped, leaving NO_FLOW as the latest value.
                if (flowResult is ApiResult.Success) {
                    withContext(Dispatchers.Main) {
                        mutableFlowEvents.postValue(Event(flowResult.data.data))
                    }
                }
            }
        } else {
            ChatLogging.logger().log(T, "Ignored the request to prepare next flow: isFlowRunning=$flowRunning apiInProgress=${flowJob?.isActive}")
        }
    }



    companion object {
        private const val T = "AppFlowManager"
    }
}
