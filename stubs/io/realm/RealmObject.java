// Stand-in for Realm's native core (io.realm), which does not load on the JVM: the superclass of
// the app's models. The in-memory store works on their fields.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
