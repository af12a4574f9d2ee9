/*
 * Gives fragments their ViewModelProvider.Factory from a parent StreamLayerComponent. The
 * component holds only that parent. Each public inject overload forwards to a private helper for
 * its fragment type, and each helper does the same single step: it asks the parent for the factory
 * at call time and stores it through BaseFragment_MembersInjector. The overloads differ only in
 * which one the caller's static argument type selects at compile time.
 */
package com.lanrenor.common.dagger.components;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.BaseFragment;
import com.lanrenor.common.mvvm.BaseFragment_MembersInjector;
import com.lanrenor.demo.weather.intro.IntroFragment;
import com.lanrenor.demo.weather.intro.IntroIntroFragment;
import com.lanrenor.demo.weather.weather.WeatherFragment;
import com.lanrenor.demo.weather.weather.WeatherViewPagerFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  private final StreamLayerComponent streamLayerComponent;

  private DaggerFragmentComponent(StreamLayerComponent streamLayerComponent) {
    this.streamLayerComponent = streamLayerComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }

  @Override
  public void inject(IntroIntroFragment fragment) {
    injectIntroIntroFragment(fragment);
  }

  @Override
  public void inject(IntroFragment fragment) {
    injectIntroFragment(fragment);
  }

  @Override
  public void inject(WeatherFragment fragment) {
    injectWeatherFragment(fragment);
  }

  @Override
  public void inject(WeatherViewPagerFragment fragment) {
    injectWeatherViewPagerFragment(fragment);
  }

  @CanIgnoreReturnValue
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    // This factory is the only field any of these helpers sets. The parent is queried on every
    // injection, so with DaggerStreamLayerComponent as parent, provideViewModelFactory runs once
    // per injected fragment around the same cached ViewModelFactory. A null result throws
    // NullPointerException before the field is assigned.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, Preconditions.checkNotNull(streamLayerComponent.getViewModelFactoryProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private IntroIntroFragment injectIntroIntroFragment(IntroIntroFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, Preconditions.checkNotNull(streamLayerComponent.getViewModelFactoryProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private IntroFragment injectIntroFragment(IntroFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, Preconditions.checkNotNull(streamLayerComponent.getViewModelFactoryProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private WeatherFragment injectWeatherFragment(WeatherFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, Preconditions.checkNotNull(streamLayerComponent.getViewModelFactoryProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private WeatherViewPagerFragment injectWeatherViewPagerFragment(WeatherViewPagerFragment instance) {
    // Same single assignment as every other helper; a new fragment type added to FragmentComponent
    // needs its own overload and helper like this one.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, Preconditions.checkNotNull(streamLayerComponent.getViewModelFactoryProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private StreamLayerComponent streamLayerComponent;

    private Builder() {
    }

    public Builder streamLayerComponent(StreamLayerComponent streamLayerComponent) {
      // Rejects null at once with NullPointerException, so build only has to catch a setter that
      // was never called.
      this.streamLayerComponent = Preconditions.checkNotNull(streamLayerComponent);
      return this;
    }

    public FragmentComponent build() {
      // Throws IllegalStateException if streamLayerComponent was never called; otherwise each call
      // builds a separate component over the same parent.
      Preconditions.checkBuilderRequirement(streamLayerComponent, StreamLayerComponent.class);
      return new DaggerFragmentComponent(streamLayerComponent);
    }
  }
}
