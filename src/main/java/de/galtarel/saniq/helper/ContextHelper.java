/*
 * Keeps one lazily created, process-wide instance that stores a Context and resolves resource IDs
 * by field name. setContext must run before getContext is used, because the field starts as null.
 */
package de.galtarel.saniq.helper;

import android.content.Context;
import android.support.annotation.NonNull;

import de.galtarel.saniq.helper.exception.ResourceNotFoundException;

import java.lang.reflect.Field;

public final class ContextHelper {

    private static ContextHelper contextHelper;
    private Context context;

    private ContextHelper() {
    }

    public static ContextHelper getInstance() {
        if (contextHelper == null) {
            contextHelper = new ContextHelper();
        }
        return contextHelper;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public int getIdByString(String name, Class<?> className) throws ResourceNotFoundException {
        try {
            Field field = className.getDeclaredField(name);
            // Reads a static int constant by reflection; for example "stress" with R.string.class
            // returns R.string.stress, and any failure, such as an unknown name, becomes
            // ResourceNotFoundException.
            return field.getInt(field);
        } catch (Exception e) {
            throw new ResourceNotFoundException("No resource ID found for: " + name + " / " + className, e);
        }
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }
}
