/*
 * Builds the REST stack. Every Retrofit here uses the base URL from ApiHost.getUrl() and the
 * OkHttp client of one HttpClientProvider. They differ only in body conversion: none, Gson, Moshi,
 * or whatever a callback adds. The client provider takes device and app details from
 * InterceptorRepository, plus the auth repository, developer settings and a developer-mode check.
 */
package com.alranor.zum.di.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import adapters.MoshiAdapterFactory;
import appid.AppIdProvider;

import com.alranor.core.network.ApiHost;
import com.alranor.core.network.HttpClientProvider;
import com.alranor.core.network.InterceptorRepository;
import com.alranor.core.network.JsonAdapterCallback;
import com.alranor.core.network.RetrofitCallback;
import com.alranor.core.util.LocaleProvider;
import com.alranor.zum.data.network.RideApi;
import com.squareup.moshi.Moshi;

import datadog.AuthRepository;
import devmode.DevModeSettings;
import m5.DeveloperSettings;
import m5.DeveloperSettingsStore;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The REST stack: OkHttp client, Retrofit instances on the backend host (ApiHost) and the
 * backend API.
 */
public class NetworkModule {

    RideApi provideApiService(Retrofit retrofit) {
        return retrofit.create(RideApi.class);
    }

    RideApi provideRemoteApiService(Retrofit retrofit) {
        return retrofit.create(RideApi.class);
    }

    /**
     * With no converter, services on this instance can only use RequestBody, ResponseBody or Void.
     * A method with any other body type throws IllegalArgumentException when Retrofit first parses
     * it.
     */
    Retrofit provideBasicRetrofit(HttpClientProvider client) {
        return new Retrofit.Builder()
                .baseUrl(ApiHost.getUrl())
                .client(client.getOkHttpClient())
                .build();
    }

    Retrofit provideGsonRetrofit(HttpClientProvider client) {
        return new Retrofit.Builder()
                .baseUrl(ApiHost.getUrl())
                .client(client.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** The callback adds what its module needs (converters, call adapters) to the builder. */
    Retrofit provideRetrofit(HttpClientProvider client, RetrofitCallback config) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiHost.getUrl())
                .client(client.getOkHttpClient());
        // Retrofit asks converter factories in the order they were added, so the order the
        // callback uses decides which factory wins for a given type.
        config.onRetrofitResult(builder);
        return builder.build();
    }

    Retrofit provideMoshiRetrofit(Moshi moshi, HttpClientProvider client) {
        return new Retrofit.Builder()
                .baseUrl(ApiHost.getUrl())
                .client(client.getOkHttpClient())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build();
    }

    /** Each callback registers its adapters; classes without one are read reflectively. */
    Moshi provideMoshi(JsonAdapterCallback first, JsonAdapterCallback second) {
        Moshi.Builder builder = new Moshi.Builder();
        first.onAdapterReady(builder);
        second.onAdapterReady(builder);
        // Moshi tries adapters in the order they were added: first's adapters, then second's, and
        // MoshiAdapterFactory only for types neither callback handles. If both callbacks register
        // an adapter for the same type, first's is used.
        return builder.add(new MoshiAdapterFactory()).build();
    }

    HttpClientProvider provideOkHttpClientManager(Context context, DevModeSettings devModeSettings, AuthRepository authRepository,
                                                  InterceptorRepository interceptorRepository,
                                                  DeveloperSettingsStore developerSettingsStore) {
        // Settings are loaded once, when the client provider is built. Developer mode instead goes
        // in as a lambda, so HttpClientProvider reads isDeveloperModeEnabled each time it calls
        // it.
        DeveloperSettings settings = developerSettingsStore.load();
        return new HttpClientProvider(interceptorRepository, authRepository, settings,
                java.util.Collections.emptyList(), () -> devModeSettings.isDeveloperModeEnabled());
    }

    InterceptorRepository provideNetworkConfig(Context context) {
        // This is non-zero only when the FLAG_DEBUGGABLE bit is set in the installed app's flags,
        // as in a debuggable build.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, so an empty string is passed in its place. The locale goes in as
        // a BCP 47 tag such as en-US.
        return new InterceptorRepository(context, debuggable, AppIdProvider.getAppId(context),
                deviceId != null ? deviceId : "", null, AppIdProvider.getAppId(context),
                LocaleProvider.INSTANCE.getDefaultLocale().toLanguageTag());
    }
}
