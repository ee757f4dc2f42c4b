package ridersmodule

/**
 * What the riders module needs from the app: the signed-in user's role, the images' owner and access token.
 */
interface RidersModuleInfoProvider {
    fun roleProvider(): String

    fun ownerIdProvider(): String

    suspend fun tokenProvider(): String
}
