package de.galtarel.saniq.model.repository;

/**
 * A record kept in Realm under its long id, which stores itself through its repository.
 */
public interface IRealmRecord {

    long getId();

    void setId(long id);

    void save();
}
