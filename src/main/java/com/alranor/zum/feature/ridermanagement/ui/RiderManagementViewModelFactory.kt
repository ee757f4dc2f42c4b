/*
 * Builds either rider management view model from one shared repository, picking the type by the
 * requested class.
 */
package com.alranor.zum.feature.ridermanagement.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alranor.zum.feature.ridermanagement.data.repository.RiderManagementRepository

class RiderManagementViewModelFactory(
    private val context: Context,
    private val riderManagementRepository: RiderManagementRepository
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The context is cast to Application only for RiderManagementViewModel, so any other
        // context type throws there.
        val res =
            if(modelClass == RiderManagementViewModel::class.java) RiderManagementViewModel(context as Application, riderManagementRepository)
            else if(modelClass == RiderManagementViewModel2::class.java) RiderManagementViewModel2(riderManagementRepository)
            else null
        // Any other requested class ends here with an exception.
        if(res == null) throw UnsupportedOperationException("no impl")
        return res as T
    }
}
