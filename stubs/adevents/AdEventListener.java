package adevents;

import ads.AdEvent;

/** Stand-in for the ad SDK's event listener. */
public interface AdEventListener {
    void reportEvent(AdEvent event);
}
