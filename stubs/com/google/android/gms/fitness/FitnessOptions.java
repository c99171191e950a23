// Stand-in for com.google.android.gms.fitness.FitnessOptions (Google Fit, not served): the Fit data a sign-in asks
// access to. Its scopes are named by data type and access, e.g. "com.google.weight.read".
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.fitness.data.DataType;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Map<DataType, Integer> access;

    private FitnessOptions(Map<DataType, Integer> access) {
        this.access = access;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Set<String> getImpliedScopes() {
        Set<String> scopes = new HashSet<>();
        for (Map.Entry<DataType, Integer> entry : access.entrySet()) {
            // Each scope here is the type's name plus .read or .write, while Play services maps
            // data types to Fit OAuth scopes by category.
            scopes.add(entry.getKey().getName() + (entry.getValue() == ACCESS_WRITE ? ".write" : ".read"));
        }
        return scopes;
    }

    public static final class Builder {
        private final Map<DataType, Integer> access = new LinkedHashMap<>();

        public Builder addDataType(DataType dataType, int accessType) {
            access.put(dataType, accessType);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(access);
        }
    }
}
