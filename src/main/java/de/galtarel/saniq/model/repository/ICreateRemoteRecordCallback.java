package de.galtarel.saniq.model.repository;

/**
 * Outcome of sending a new local record to the server: on success the local record and the
 * server's copy of it.
 */
public interface ICreateRemoteRecordCallback<T> {

    void onSuccess(T local, T remote);

    void onFailed();
}
