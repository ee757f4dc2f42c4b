package com.alranor.consumer.login.ui.main

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import zensavia.AuthSessionProvider
import event.Event

class LoginViewModel(
    private val loginModuleInfoProvider: AuthSessionProvider,
) : ViewModel() {

    private val mutableEvents = MutableLiveData<Event<Intent>>()
    val events: LiveData<Event<Intent>> = mutableEvents

    fun getModuleName(): String = loginModuleInfoProvider.session()

    /**
     * setValue must run on the main thread. Each intent gets a fresh Event wrapper.
     */
    fun handleIntent(intent: Intent) {
        mutableEvents.value = Event(intent)
    }
}
