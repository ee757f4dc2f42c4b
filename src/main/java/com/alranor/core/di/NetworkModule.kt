package com.alranor.core.di

import com.google.gson.GsonBuilder
import com.alranor.core.network.JsonAdapterCallback
import com.alranor.core.network.RetrofitCallback
import com.alranor.core.network.model.ApiTextIcon
import com.alranor.core.network.model.ApiTextIconGsonSerializer
import com.alranor.core.network.model.ApiTextIconJsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule() {

    /**
     * Returns the callback that registers the module's Moshi adapters on a Moshi builder.
     */
    fun moshiConfigurer(): JsonAdapterCallback {
        GsonBuilder().registerTypeAdapter(ApiTextIcon::class.java, ApiTextIconGsonSerializer())
        return DefaultMoshiConfigurer()
    }

    /**
     * Returns the callback that adds the module's converter factory to a Retrofit builder.
     *
     * @return RetrofitCallback retrofit configurer callback
     */
    fun retrofitConfigurer(): RetrofitCallback {
        return DefaultRetrofitConfigurer()
    }

    /**
     * Default Moshi callback used by NetworkModule. It adds the [ApiTextIcon] adapter to the
     * given Moshi builder.
     */
    private class DefaultMoshiConfigurer : JsonAdapterCallback {
        override fun onAdapterReady(moshiBuilder: Moshi.Builder) {
            moshiBuilder.add(ApiTextIconJsonAdapter())
        }
    }

    /**
     * Adds a Gson converter factory whose Gson has ApiTextIconGsonSerializer registered for
     * ApiTextIcon, so Retrofit bodies of that type go through it.
     */
    private class DefaultRetrofitConfigurer : RetrofitCallback {
        override fun onRetrofitResult(retrofitBuilder: Retrofit.Builder) {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(ApiTextIcon::class.java, ApiTextIconGsonSerializer())
            // A new Gson is built on each call, and later builder changes do not reach it, so the
            // serializer must be registered before create().
            val gson = builder.create()
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        }
    }
}
