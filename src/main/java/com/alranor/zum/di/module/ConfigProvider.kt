package com.alranor.zum.di.module

import com.alranor.zum.data.network.FirebaseTokenProvider
import com.alranor.zum.data.network.RoleNameResolver
import ridersmodule.RidersModuleInfoProvider

/**
 * What the riders module asks of the app: the signed-in role, the owner of its images (the role,
 * as ImageLoader passes it to the image API) and a Firebase ID token for its API calls.
 */
class ConfigProvider : RidersModuleInfoProvider {

    override fun roleProvider(): String = RoleNameResolver.INSTANCE.roleName

    override fun ownerIdProvider(): String = RoleNameResolver.INSTANCE.roleName

    override suspend fun tokenProvider(): String = FirebaseTokenProvider.getIdToken()
}
