/*
 * Builds the rides feature's objects by hand, each provider taking the one before it:
 * provideRidesService creates the Retrofit API, provideRidesRepository wraps it with the role and
 * token source from RidesDependencies, provideRidesCache wraps the repository, provideRidesManager
 * wraps the cache with Analytics, and provideRidesSyncController wraps the manager. The calls must
 * run in that order, since each needs the previous result. provideNetworkConfigurator supplies the
 * hook that registers this feature's Moshi adapters.
 */
package com.alranor.rides.di

import api.RidesApi
import com.alranor.core.network.JsonAdapterCallback
import com.alranor.rides.RidesCache
import com.alranor.rides.RidesManagerBase
import com.alranor.rides.RidesManagerImpl
import com.alranor.rides.RidesRequestCoordinator
import com.alranor.rides.data.model.RiderStatusJsonAdapter
import com.alranor.rides.data.model.createEntityJsonAdapterFactory
import com.alranor.rides.data.repository.RideRepository
import com.alranor.rides.data.repository.RideRepositoryImpl
import com.squareup.moshi.Moshi
import app.logging.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Retrofit

class RidesModule {

    @Suppress("UNCHECKED_CAST")
    fun provideRidesRepository(
        ridesService: RidesApi,
        ridesModuleInfoProvider: RidesDependencies,
    ): RideRepository {
        return RideRepositoryImpl(
            ridesService = ridesService,
            role = ridesModuleInfoProvider.getCoreComponent(),
            token = ridesModuleInfoProvider.getLocalStore() as suspend () -> String

        )
    }

    fun provideRidesManager(
        ridesCache: RidesCache,
        flashService: Analytics,
    ): RidesManagerBase {
        return RidesManagerImpl(
            ridesCache,
            flashService
        )
    }

    fun provideRidesCache(
        ridesRepository: RideRepository,
    ): RidesCache {
        return RidesCache(
            ridesRepository
        )
    }

    fun provideRidesSyncController(
        ridesManager: RidesManagerBase,
    ): RidesRequestCoordinator {
        // The scope runs on the main dispatcher under a SupervisorJob, so one failing child
        // coroutine does not cancel the others. The module keeps no reference to the scope, so
        // cancelling it is left to the coordinator.
        return RidesRequestCoordinator(
            ridesManager,
            500L,
            CoroutineScope(
                SupervisorJob() +
                        Dispatchers.Main
            )
        )
    }

    fun provideRidesService(
        retrofit: Retrofit,
    ): RidesApi {
        return retrofit.create(RidesApi::class.java)
    }

    fun provideNetworkConfigurator(): JsonAdapterCallback {
        return MoshiConfig()
    }

    class MoshiConfig : JsonAdapterCallback {
        override fun onAdapterReady(moshiBuilder: Moshi.Builder) {
            // Moshi asks added factories in the order they were added, so the entity factory is
            // asked before RiderStatusJsonAdapter for any type both could handle.
            moshiBuilder.add(createEntityJsonAdapterFactory())
            moshiBuilder.add(RiderStatusJsonAdapter())
        }
    }
}
