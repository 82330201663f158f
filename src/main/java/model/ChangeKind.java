package model;

/**
 * What changed in the current data: the POI list itself, or only details such as distances.
 */
public enum ChangeKind {
    ePoiList,
    eDetailsChange
}
