/*
 * Fills the session and device preference fields of activities from a parent StreamLayerComponent.
 * A Builder must receive that parent before build, and the component keeps only that reference.
 * Each inject call therefore asks the parent afresh for both objects and hands them to
 * BaseActivity_MembersInjector, session first, then device preferences.
 */
package com.lanrenor.common.dagger.components;

import com.lanrenor.common.mvvm.BaseActivity;
import com.lanrenor.common.mvvm.BaseActivity_MembersInjector;
import com.lanrenor.common.session.DevicePreferences;
import com.lanrenor.common.session.SessionPrefImpl;
import com.lanrenor.streamlayersdk.main.StreamLayerActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  private final StreamLayerComponent streamLayerComponent;

  private DaggerActivityComponent(StreamLayerComponent streamLayerComponent) {
    this.streamLayerComponent = streamLayerComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(StreamLayerActivity streamLayerActivity) {
    injectStreamLayerActivity(streamLayerActivity);
  }

  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // A null from either parent getter throws NullPointerException with this message before that
    // field is set. If the device preferences getter is the one that fails, the session field
    // below has already been assigned.
    BaseActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNull(streamLayerComponent.getSessionPrefImpl(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDevicePrefs(instance, Preconditions.checkNotNull(streamLayerComponent.getDevicePrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private StreamLayerActivity injectStreamLayerActivity(StreamLayerActivity instance) {
    // StreamLayerActivity receives the same two fields in the same order, from the same parent
    // getters, as the BaseActivity path above.
    BaseActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNull(streamLayerComponent.getSessionPrefImpl(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDevicePrefs(instance, Preconditions.checkNotNull(streamLayerComponent.getDevicePrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private StreamLayerComponent streamLayerComponent;

    private Builder() {
    }

    public Builder streamLayerComponent(StreamLayerComponent streamLayerComponent) {
      // Null is rejected here with NullPointerException, so build only has to catch the case where
      // this setter was never called.
      this.streamLayerComponent = Preconditions.checkNotNull(streamLayerComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException when no parent was set; each further build call returns a new
      // component over the same parent.
      Preconditions.checkBuilderRequirement(streamLayerComponent, StreamLayerComponent.class);
      return new DaggerActivityComponent(streamLayerComponent);
    }
  }
}
