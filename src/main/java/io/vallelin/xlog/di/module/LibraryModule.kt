/*
 * Supplies the library's shared objects: JSON and time helpers, remote config, crash handling, a
 * background executor, preferences, device details, schedulers, HTTP logging and the remote log
 * source. CrashManager is linked to the rest through its constructor: it receives the
 * uncaught-exception handler captured by provideDefaultUncaughtExceptionHandler, together with the
 * remote config and the log repository. The providers marked @Header and @Body return the same
 * type, so their qualifiers tell the two interceptors apart.
 */
package io.vallelin.xlog.di.module

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import io.vallelin.xlog.CrashManager
import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.Device
import io.vallelin.xlog.data.LogRepository
import io.vallelin.xlog.di.annotation.Body
import io.vallelin.xlog.di.annotation.Header
import io.vallelin.xlog.network.GzipRequestInterceptor
import io.vallelin.xlog.network.LogRemoteSource
import io.vallelin.xlog.network.exception.ExceptionApi
import io.vallelin.xlog.network.log.LogApi
import io.vallelin.xlog.scheduler.BaseSchedulerProvider
import io.vallelin.xlog.scheduler.SchedulerProvider
import io.vallelin.xlog.utils.ExceptionHelper
import io.vallelin.xlog.utils.TimeHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Singleton
import okhttp3.logging.HttpLoggingInterceptor

class LibraryModule {

    /**
     * These three unscoped functions create a new instance on every call.
     */
    fun provideGson() = Gson()

    fun provideTimeHelper(): TimeHelper = TimeHelper()

    fun provideExceptionHelper(): ExceptionHelper = ExceptionHelper()

    @Singleton
    fun provideRemoteConfig(context: Context, configSettings: ConfigSettings): RemoteConfig {
        return RemoteConfig(context, configSettings)
    }

    /**
     * Returns whatever default handler is installed at the moment of the call, which may be null
     * when none has been set.
     */
    @Singleton
    fun provideDefaultUncaughtExceptionHandler(): Thread.UncaughtExceptionHandler? {
        return Thread.getDefaultUncaughtExceptionHandler()
    }

    @Singleton
    fun provideCrashManager(handler: Thread.UncaughtExceptionHandler?, remoteConfig: RemoteConfig, logRepository: LogRepository): CrashManager {
        return CrashManager(logRepository, remoteConfig, handler)
    }

    @Singleton
    fun provideSingleExecutor(): ExecutorService = Executors.newSingleThreadExecutor()

    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // MODE_PRIVATE limits the file to this app's user ID.
        return context.getSharedPreferences(
                "key:xlog_preferences",
                Context.MODE_PRIVATE
        )
    }

    /**
     * Reads the Build constants once, and RELEASE falls back to a fixed text when it is null.
     */
    @Singleton
    fun provideDevice(): Device = Device(
            Build.VERSION.SDK_INT,
            Build.DEVICE,
            Build.MODEL,
            Build.MANUFACTURER,
            Build.VERSION.RELEASE ?: "None Available"
    )

    @Singleton
    fun provideSchedulerProvider(): BaseSchedulerProvider = SchedulerProvider()

    /**
     * Level NONE logs nothing; raise it here to see request headers.
     */
    @Header
    fun provideHeaderInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Also NONE, so request and response bodies stay unlogged until this level is changed.
     */
    @Body
    fun provideBodyInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Singleton
    fun provideGzipInterceptor() = GzipRequestInterceptor()

    @Singleton
    fun provideLogRemoteSource(logApi: LogApi, exceptionApi: ExceptionApi): LogRemoteSource {
        // The constructor takes exceptionApi first, the reverse of this function's parameter
        // order.
        return LogRemoteSource(exceptionApi, logApi)
    }
}
