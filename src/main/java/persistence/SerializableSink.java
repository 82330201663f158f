package persistence;

import java.io.Serializable;

/**
 * Takes a value that was stored or chosen.
 */
public interface SerializableSink {
    void persist(Serializable value);
}
