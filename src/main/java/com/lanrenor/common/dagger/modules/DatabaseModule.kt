/*
 * Provides the single Room AppDatabase stored in the file database.db.
 */
package com.lanrenor.common.dagger.modules

import android.content.Context
import androidx.room.Room
import com.lanrenor.common.data.database.AppDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Singleton
    @Provides
    fun database(context: Context): AppDatabase {

        // When the schema version changes with no matching migration, Room drops and recreates the
        // tables, losing stored rows instead of throwing.
        return Room
            .databaseBuilder(context, AppDatabase::class.java, "database.db")
            .fallbackToDestructiveMigration()
            .build()

    }
}
