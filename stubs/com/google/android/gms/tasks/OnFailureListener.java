// Stand-in for com.google.android.gms.tasks (Google Play services): failure listener of a Task.
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
