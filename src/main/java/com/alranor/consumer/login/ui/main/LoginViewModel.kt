package com.alranor.consumer.login.ui.main

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import zensavia.AuthSessionProvider
import events.Event2

class LoginViewModel(
    private val loginModuleInfoProvider: AuthSessionProvider,
) : ViewModel() {

    private val mutableEvents = MutableLiveData<Event2<Intent>>()
    val events: LiveData<Event2<Intent>> = mutableEvents

    fun getModuleName(): String = loginModuleInfoProvider.session()

    /**
     * setValue must run on the main thread. Each intent gets a fresh Event2 wrapper.
     */
    fun handleIntent(intent: Intent) {
        mutableEvents.value = Event2(intent)
    }
}
