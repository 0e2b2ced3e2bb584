/*
 * Builds the HTTP stack used to report exceptions: an OkHttpClient with logging and gzip
 * interceptors, a Retrofit builder pointed at an environment-specific base URL, and the
 * ExceptionApi created from the two. The client and the builder carry the @Exception qualifier, so
 * provideExceptionApi receives these instances and not others of the same type.
 */
package io.vallelin.xlog.di.module

import android.content.Context
import io.vallelin.xlog.R
import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.di.annotation.Body
import io.vallelin.xlog.di.annotation.Exception
import io.vallelin.xlog.di.annotation.Header
import io.vallelin.xlog.network.GzipRequestInterceptor
import io.vallelin.xlog.network.exception.ExceptionApi
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ExceptionNetworkModule {

    @Exception
    fun provideOkhttpClient(@Header headerLoggingInterceptor: HttpLoggingInterceptor,
                            @Body bodyLoggingInterceptor: HttpLoggingInterceptor,
                            remoteConfig: RemoteConfig,
                            gzipRequestInterceptor: GzipRequestInterceptor): OkHttpClient {

        // Application interceptors run in the order added, so the body logger sees the request
        // before gzip compresses it; the header logger is a network interceptor and sees the
        // request as it is finally sent.
        return OkHttpClient.Builder()
                .addInterceptor(bodyLoggingInterceptor)
                .addNetworkInterceptor(headerLoggingInterceptor)
                .addInterceptor(gzipRequestInterceptor)
                .addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })
                .retryOnConnectionFailure(remoteConfig.configSettings.retryEnabled)
                .build()
    }

    @Exception
    fun provideRetrofitBuilder(context: Context, remoteConfig: RemoteConfig): Retrofit.Builder {
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url, remoteConfig.environment))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
    }

    @Singleton
    fun provideExceptionApi(@Exception okHttpClient: OkHttpClient, @Exception retrofitBuilder: Retrofit.Builder): ExceptionApi {
        // The qualified client replaces Retrofit's default one before build, and create returns a
        // generated implementation of the ExceptionApi interface.
        return retrofitBuilder.client(okHttpClient).build().create(ExceptionApi::class.java)
    }
}
