/*
 * Parses the bundled insurances.json asset with Gson on every call and returns the result as a
 * list. An IOException is passed on to the caller, and the reader is closed either way.
 */
package de.galtarel.saniq.helper;

import android.content.Context;

import com.google.gson.Gson;

import de.galtarel.saniq.model.insurance.Insurance;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the insurances the user can contact from the asset insurances.json.
 */
public class InsuranceHelper {
    private static final String INSURANCES_FILE = "insurances.json";

    public List<Insurance> getAllInsurances(Context context) throws IOException {
        try (Reader reader = new InputStreamReader(context.getAssets().open(INSURANCES_FILE), StandardCharsets.UTF_8)) {
            // Arrays.asList gives a fixed-size list backed by the array, so calling add or remove
            // on it throws.
            return Arrays.asList(new Gson().fromJson(reader, Insurance[].class));
        }
    }
}
