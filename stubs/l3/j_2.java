package l3;

import m3.k_2;

/**
 * Stand-in for the event transport's obfuscated event store, reaching its database through c and
 * i.
 */
public final class j_2 {
    public final k_2 c;
    public final k_2 i;

    public j_2(k_2 database) {
        this.c = database;
        this.i = database;
    }
}
