/*
 * A plain Kotlin class whose methods do the building. The static provider classes in ridersdi call
 * them, and each provider rejects a null result.
 */
package ridersdi

import android.content.Context
import com.alranor.core.image.repository.ImageRepository
import com.alranor.riders.data.repository.AccessRepository
import com.alranor.riders.data.repository.RiderProfileRepository
import com.alranor.riders.data.repository.RiderRepository
import com.alranor.riders.data.repository.StudentRepositoryImpl
import com.alranor.riders.ui.rider_details.RiderDetailsViewModel
import retrofit2.Retrofit
import ridersapi.RidersApi
import ridersmodule.RidersModuleInfoProvider

/**
 * Wiring of the riders module: RidersApi feeds the two repositories, which feed the rider details
 * view model.
 */
class RidersModule {
    fun provideRidersApi(retrofit: Retrofit): RidersApi = retrofit.create(RidersApi::class.java)

    /**
     * The role and token are passed as lambdas, so each is read when the repository calls it, not
     * once here. The token lambda calls the suspending tokenProvider, so the repository must
     * invoke it from a coroutine.
     */
    fun provideRiderRepository(api: RidersApi, info: RidersModuleInfoProvider): RiderRepository =
        StudentRepositoryImpl(api, { info.roleProvider() }, { info.tokenProvider() })

    fun provideRiderProfileRepository(api: RidersApi, info: RidersModuleInfoProvider): RiderProfileRepository =
        AccessRepository(api, { info.roleProvider() }, { info.tokenProvider() })

    /**
     * Mind the order: the view model takes the rider repository before the profile repository, the
     * reverse of this method's parameters.
     */
    fun provideRiderDetailsViewModel(
        context: Context,
        riderProfileRepository: RiderProfileRepository,
        riderRepository: RiderRepository,
        imageRepository: ImageRepository,
        info: RidersModuleInfoProvider
    ): RiderDetailsViewModel =
        RiderDetailsViewModel(context, riderRepository, riderProfileRepository, imageRepository, info)
}
