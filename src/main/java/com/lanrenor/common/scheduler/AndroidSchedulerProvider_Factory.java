/*
 * Gives Dagger AndroidSchedulerProvider objects. The factory holds no state, so create always
 * returns one shared INSTANCE, while get and newInstance each construct a new provider object.
 */
package com.lanrenor.common.scheduler;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class AndroidSchedulerProvider_Factory implements Factory<AndroidSchedulerProvider> {
  private static final AndroidSchedulerProvider_Factory INSTANCE = new AndroidSchedulerProvider_Factory();

  @Override
  public AndroidSchedulerProvider get() {
    return new AndroidSchedulerProvider();
  }

  public static AndroidSchedulerProvider_Factory create() {
    return INSTANCE;
  }

  public static AndroidSchedulerProvider newInstance() {
    return new AndroidSchedulerProvider();
  }
}
