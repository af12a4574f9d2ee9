/*
 * Builds a ServiceComponent tied to a StreamLayerComponent. The Builder rejects a null parent when
 * it is set and throws IllegalStateException from build if none was set. The component itself
 * stores no reference to the parent, and its inject assigns nothing to the Service passed in.
 */
package com.lanrenor.common.dagger.components;

import android.app.Service;

import dagger.internal.Preconditions;

public final class DaggerServiceComponent implements ServiceComponent {
  private DaggerServiceComponent(StreamLayerComponent streamLayerComponent) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(Service service) {
  }

  public static final class Builder {
    private StreamLayerComponent streamLayerComponent;

    private Builder() {
    }

    public Builder streamLayerComponent(StreamLayerComponent streamLayerComponent) {
      this.streamLayerComponent = Preconditions.checkNotNull(streamLayerComponent);
      return this;
    }

    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(streamLayerComponent, StreamLayerComponent.class);
      return new DaggerServiceComponent(streamLayerComponent);
    }
  }
}
