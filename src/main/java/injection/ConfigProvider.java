/*
 * Serves one of two objects, chosen by the id fixed at construction. Id 0 returns the holder's app
 * instance, and any other id returns the performance RemoteConfigManager singleton. Every result
 * passes through AppUtils.checkNotNull before it is returned.
 */
package injection;

import com.google.firebase.perf.config.RemoteConfigManager;

import core.AppInstance;

import javax.inject.Provider;

import utils.AppUtils;

public final class ConfigProvider implements Provider {
  public final int providerId;
  public final DependencyHolder holder;

  public ConfigProvider(DependencyHolder holder, int providerId) {
    this.providerId = providerId;
    this.holder = holder;
  }

  @Override
  public final Object get() {
    switch (providerId) {
      case 0:
        AppInstance app = holder.app;
        AppUtils.checkNotNull(app);
        return app;
      default:
        // Dereferencing holder makes a null holder throw NullPointerException even on this branch,
        // which does not read it.
        holder.getClass();
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        AppUtils.checkNotNull(instance);
        return instance;
    }
  }
}
