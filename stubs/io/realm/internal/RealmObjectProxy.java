// Stand-in for Realm's native core (io.realm), which does not load on the JVM: the interface of
// generated managed proxies. The in-memory store makes no proxies, so no model is ever one.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
