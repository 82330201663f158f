/*
 * Holds the app instance, the installations API and two events, which the provider classes read by
 * field. Values are stored as given, with no checks here.
 */
package injection;

import core.AppInstance;

import events.Event;

import installations.InstallationsApi;

public final class DependencyHolder {
  public final AppInstance app;
  public final InstallationsApi installations;
  public final Event primaryProvider, secondaryProvider;

  public DependencyHolder(AppInstance app, InstallationsApi installations, Event primaryProvider,
      Event secondaryProvider) {
    this.app = app;
    this.installations = installations;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }
}
