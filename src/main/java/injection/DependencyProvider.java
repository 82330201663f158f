/*
 * Provider selected by an id fixed at construction: id 0 yields the ConfigSource singleton, id 1
 * the holder's primary event, and every other id the secondary event. Each value passes through
 * AppUtils.checkNotNull before it is returned.
 */
package injection;

import config.ConfigSource;

import events.Event;

import javax.inject.Provider;

import utils.AppUtils;

public final class DependencyProvider implements Provider {
  public final int providerId;
  public final DependencyHolder holder;

  public DependencyProvider(DependencyHolder holder, int providerId) {
    this.providerId = providerId;
    this.holder = holder;
  }

  @Override
  public final Object get() {
    switch (providerId) {
      case 0:
        holder.getClass();
        ConfigSource config = ConfigSource.getInstance();
        AppUtils.checkNotNull(config);
        return config;
      case 1:
        Event primary = holder.primaryProvider;
        AppUtils.checkNotNull(primary);
        return primary;
    }
    // The switch has no default branch, so ids such as 2 or -1 leave it and reach the secondary
    // event.
    Event secondary = holder.secondaryProvider;
    AppUtils.checkNotNull(secondary);
    return secondary;
  }
}
