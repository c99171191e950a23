// Stand-in for com.google.android.gms.tasks (Google Play services, not used from the registry here): success listener of a Task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
