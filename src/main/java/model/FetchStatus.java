package model;

/**
 * Result of the last POI fetch of a source.
 */
public enum FetchStatus {
    eUnknown,
    eOK,
    eNoPOIs,
    eNetworkError
}
