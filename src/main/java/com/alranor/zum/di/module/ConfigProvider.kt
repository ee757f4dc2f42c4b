package com.alranor.zum.di.module

import com.alranor.zum.data.network.FirebaseTokenProvider
import com.alranor.zum.data.network.RoleNameResolver
import com.google.firebase.auth.FirebaseAuth
import ridersmodule.RidersModuleInfoProvider

/**
 * What the riders module asks of the app: the signed-in role, the signed-in user's id and a
 * Firebase ID token for its API calls.
 */
class ConfigProvider : RidersModuleInfoProvider {

    override fun roleProvider(): String = RoleNameResolver.INSTANCE.roleName

    override fun ownerIdProvider(): String = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()

    override suspend fun tokenProvider(): String = FirebaseTokenProvider.getIdToken()
}
