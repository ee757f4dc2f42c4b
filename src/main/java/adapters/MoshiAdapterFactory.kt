package adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Reads and writes Kotlin classes that have no generated adapter (such as the onboarding
 * configuration and its rich texts) through their primary constructors.
 */
class MoshiAdapterFactory : JsonAdapter.Factory by KotlinJsonAdapterFactory()
