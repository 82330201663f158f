package model;

/**
 * What a POI load reports when it starts: a first request, or a retry on the next server.
 */
public enum ServerEvent {
    eLoading,
    eSwitchedServer
}
