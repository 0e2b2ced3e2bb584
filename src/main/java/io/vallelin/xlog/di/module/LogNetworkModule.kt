/*
 * Builds the network stack used to send logs: an OkHttpClient and a Retrofit.Builder, both marked
 * @Log, are combined into one singleton LogApi. The client and builder providers are unscoped, but
 * the singleton LogApi asks for each of them only once.
 */
package io.vallelin.xlog.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import io.vallelin.xlog.R
import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.di.annotation.Body
import io.vallelin.xlog.di.annotation.Header
import io.vallelin.xlog.di.annotation.Log
import io.vallelin.xlog.network.log.LogApi
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class LogNetworkModule {

    @Log
    @Provides
    fun provideOkhttpClient(
        @Header headerLoggingInterceptor: HttpLoggingInterceptor,
        @Body bodyLoggingInterceptor: HttpLoggingInterceptor,
        remoteConfig: RemoteConfig
            ): OkHttpClient {

        // The body logger is added as an application interceptor, so it sees each call once. The
        // header logger is a network interceptor, so it sees every request actually sent,
        // including redirects and retries. The retry flag is read from remote config once, when
        // the client is built.
        return OkHttpClient.Builder()
                .addInterceptor(bodyLoggingInterceptor)
                .addNetworkInterceptor(headerLoggingInterceptor)
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        return chain.proceed(chain.request())
                    }
                })
                .retryOnConnectionFailure(remoteConfig.configSettings.retryEnabled)
                .build()
    }

    @Log
    @Provides
    fun provideRetrofitBuilder(context: Context, remoteConfig: RemoteConfig): Retrofit.Builder {

        // The base URL is formatted from a string resource with "prod" as its argument. The
        // RxJava2 adapter lets LogApi methods return Rx types, and Gson converts request and
        // response bodies.
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_log_url, "prod"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())

    }

    @Singleton
    @Provides
    fun provideLogApi(@Log okHttpClient: OkHttpClient, @Log retrofitBuilder: Retrofit.Builder): LogApi {

        // Attaching the @Log client sends every LogApi call through the logging interceptors
        // configured above.
        return retrofitBuilder
                .client(okHttpClient)
                .build()
                .create(LogApi::class.java)

    }
}
