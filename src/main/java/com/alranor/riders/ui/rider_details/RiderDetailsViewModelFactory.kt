/*
 * Builds RiderDetailsViewModel instances for a ViewModelProvider, giving each one the context,
 * both rider repositories, the image repository and the module info provider held by this factory.
 */
package com.alranor.riders.ui.rider_details

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alranor.core.image.repository.ImageRepository
import com.alranor.riders.data.repository.RiderProfileRepository
import com.alranor.riders.data.repository.RiderRepository
import ridersmodule.RidersModuleInfoProvider

class RiderDetailsViewModelFactory(
    private val appContext: Context,
    private val studentRepository: RiderRepository,
    private val routeRepository: RiderProfileRepository,
    private val imageRepository: ImageRepository,
    private val ridersModuleInfoProvider: RidersModuleInfoProvider
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            RiderDetailsViewModel::class.java -> {
                // The unchecked cast to T holds because this branch runs only when modelClass is
                // exactly RiderDetailsViewModel's class.
                RiderDetailsViewModel(
                    appContext,
                    studentRepository,
                    routeRepository,
                    imageRepository,
                    ridersModuleInfoProvider
                ) as T
            }
            else -> {
                // Any other class, including a subclass, ends here, so this factory can only
                // create RiderDetailsViewModel.
                throw UnsupportedOperationException("no impl")
            }
        }
    }
}
