/*
 * Drives AppFlowManager against a fake ConfigurationRepository and checks what reaches its
 * flowEvents LiveData. Server returns one fixed result and counts each fetch. settledFlow polls
 * the main looper until the expected flow is posted. The first test reads the posted event twice
 * to show it is handed out once, then activates that flow so a second prepareNextFlow posts
 * NO_FLOW without fetching again. The second test checks that an error result ends in NO_FLOW.
 */
package com.alranor.zum.feature.configuration

import android.os.Looper
import com.alranor.core.network.ApiResult
import com.alranor.core.network.ResponseException
import com.alranor.zum.feature.configuration.data.model.AppFlow
import com.alranor.zum.feature.configuration.data.model.StartupFlowResponse
import com.alranor.zum.feature.configuration.data.repository.ConfigurationRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppFlowManagerTest {

    /**
     * Every fetch returns the same result, and calls lets a test tell how many fetches really
     * reached the repository.
     */
    private class Server(val result: ApiResult<StartupFlowResponse>) : ConfigurationRepository {
        var calls = 0
        override suspend fun fetchConfiguration(): ApiResult<StartupFlowResponse> {
            calls++
            return result
        }
    }

    /**
     * Gives up after 200 rounds of idling plus 10 ms sleep (about 2 s real time), since the fetch
     * may finish off the main thread; on timeout it returns whatever flow is posted, possibly
     * null, so the assertion shows it.
     */
    private fun AppFlowManager.settledFlow(expected: AppFlow.FlowID): AppFlow.FlowID? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (flowEvents.value?.peekContent()?.flow == expected) return expected
            Thread.sleep(10)
        }
        return flowEvents.value?.peekContent()?.flow
    }

    @Test
    fun onboardingFromTheServerIsPostedOnceAndARunningFlowBlocksTheNextFetch() {
        val server = Server(ApiResult.Success(StartupFlowResponse(AppFlow(AppFlow.FlowID.ONBOARDING))))
        val manager = AppFlowManager(server)

        manager.prepareNextFlow()
        assertEquals(AppFlow.FlowID.ONBOARDING, manager.settledFlow(AppFlow.FlowID.ONBOARDING))
        assertEquals(AppFlow.FlowID.ONBOARDING, manager.flowEvents.value!!.getContentIfNotHandled()!!.flow)
        assertEquals(null, manager.flowEvents.value!!.getContentIfNotHandled())

        manager.activateFlow(AppFlow.FlowID.ONBOARDING, true)
        manager.prepareNextFlow()
        assertEquals(AppFlow.FlowID.NO_FLOW, manager.settledFlow(AppFlow.FlowID.NO_FLOW))
        assertEquals(1, server.calls)
    }

    @Test
    fun failedFetchLeavesNoFlow() {
        val manager = AppFlowManager(Server(ApiResult.Error(ResponseException(Exception("down")))))

        manager.prepareNextFlow()
        Thread.sleep(200)
        assertEquals(AppFlow.FlowID.NO_FLOW, manager.settledFlow(AppFlow.FlowID.NO_FLOW))
    }
}
