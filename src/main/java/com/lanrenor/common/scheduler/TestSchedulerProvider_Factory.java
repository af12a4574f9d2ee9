/*
 * Hands Dagger TestSchedulerProvider objects. create always returns the single stateless INSTANCE,
 * and every get or newInstance call builds a separate TestSchedulerProvider.
 */
package com.lanrenor.common.scheduler;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class TestSchedulerProvider_Factory implements Factory<TestSchedulerProvider> {
  private static final TestSchedulerProvider_Factory INSTANCE = new TestSchedulerProvider_Factory();

  @Override
  public TestSchedulerProvider get() {
    return new TestSchedulerProvider();
  }

  public static TestSchedulerProvider_Factory create() {
    return INSTANCE;
  }

  public static TestSchedulerProvider newInstance() {
    return new TestSchedulerProvider();
  }
}
