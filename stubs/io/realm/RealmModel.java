// Stand-in for Realm's native core (io.realm), which does not load on the JVM: marker of the classes
// the in-memory store keeps.
package io.realm;

public interface RealmModel {
}
