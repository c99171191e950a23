// Stand-in for Realm's native core (io.realm), which does not load on the JVM: sort order of
// queries and results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
