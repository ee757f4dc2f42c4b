package com.alranor.zum.di.module

import com.alranor.zum.data.network.RoleNameResolver
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await
import ridersmodule.RidersModuleInfoProvider

/**
 * What the riders module asks of the app: the signed-in role, the signed-in user's id and a fresh
 * Firebase ID token for its API calls.
 */
class ConfigProvider : RidersModuleInfoProvider {

    override fun roleProvider(): String = RoleNameResolver.INSTANCE.roleName

    override fun ownerIdProvider(): String = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()

    override suspend fun tokenProvider(): String =
        checkNotNull(FirebaseAuth.getInstance().currentUser).getIdToken(false).await().token.orEmpty()
}
