/*
 * Builds the AppDatabase through DatabaseModule.database, using a Context taken from the context
 * provider on every get(). A null result from the module throws a NullPointerException.
 */
package com.lanrenor.common.dagger.modules;

import android.content.Context;

import com.lanrenor.common.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_DatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_DatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // This class keeps no instance, so each get() asks the provider for a Context and calls the
    // module again.
    return database(module, contextProvider.get());
  }

  public static DatabaseModule_DatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_DatabaseFactory(module, contextProvider);
  }

  public static AppDatabase database(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.database(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
