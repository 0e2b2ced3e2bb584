/*
 * Sets up Room storage and the log repository built on it. One database file, "xlog-db", is
 * created, and its two DAOs are taken from it. The DAOs, a Gson-backed encoder and the other
 * injected collaborators are then passed into a single LogRepository. Every provider here is
 * @Singleton, so each object is created once per component, and both DAOs share the same database.
 */
package io.vallelin.xlog.di.module

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.data.Device
import io.vallelin.xlog.data.LogRepository
import io.vallelin.xlog.network.LogRemoteSource
import io.vallelin.xlog.network.exception.ObjectEncoder
import io.vallelin.xlog.persistence.XLogDb
import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao
import io.vallelin.xlog.persistence.log.LogDao
import io.vallelin.xlog.scheduler.BaseSchedulerProvider
import io.vallelin.xlog.utils.ExceptionHelper
import io.vallelin.xlog.utils.TimeHelper
import java.util.concurrent.ExecutorService
import javax.inject.Singleton

@Module
class PersistenceModule {

    @Singleton
    @Provides
    fun provideDatabase(context: Context): XLogDb {
        // When the schema version has no migration, Room drops and recreates the tables. Stored
        // logs and exception logs are lost rather than the app crashing on open.
        return Room
                .databaseBuilder(context, XLogDb::class.java, "xlog-db")
                .fallbackToDestructiveMigration()
                .build()
    }

    @Singleton
    @Provides
    fun provideExceptionLogDao(db: XLogDb): ExceptionLogDao {
        return db.exceptionLogDao()
    }

    @Singleton
    @Provides
    fun provideLogDao(db: XLogDb): LogDao {
        return db.logDao()
    }

    @Singleton
    @Provides
    fun provideExceptionsEncoder(gson: Gson): ObjectEncoder {
        // Serializes objects to JSON with the injected Gson instance
        return object : ObjectEncoder {
            /**
             * Gson turns a null argument into the text "null", so this never returns a Kotlin null
             * even though the type allows it.
             */
            override fun encode(obj: Any?): String? {
                return gson.toJson(obj)
            }
        }
    }

    @Singleton
    @Provides
    fun provideLogRepository(exceptionHelper: ExceptionHelper, exceptionsEncoder: ObjectEncoder, remoteConfig: RemoteConfig, exceptionLogDao: ExceptionLogDao, logDao: LogDao, executor: ExecutorService, sharedPreferences: SharedPreferences, logRemoteSource: LogRemoteSource, timeHelper: TimeHelper, schedulerProvider: BaseSchedulerProvider, device: Device): LogRepository {
        // Arguments are passed by position, so their order must match the LogRepository
        // constructor's parameter list.
        return LogRepository(
                exceptionHelper,
                exceptionsEncoder,
                remoteConfig,
                exceptionLogDao,
                logDao,
                executor,
                sharedPreferences,
                logRemoteSource,
                timeHelper,
                schedulerProvider,
                device
        )
    }


}
