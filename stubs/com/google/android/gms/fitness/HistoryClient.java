// Stand-in for com.google.android.gms.fitness.HistoryClient (Google Fit, not served). Fit's history lives on
// Google's servers behind a signed-in account; without one (this host has none) a read fails as it does on a phone.
// With an account the history is this device's, which holds no Fit data, so reads return empty data sets.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (account == null) {
            return Task.forException(new IllegalStateException("4: SIGN_IN_REQUIRED"));
        }
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType dataType : request.getDataTypes()) {
            dataSets.add(new DataSet(dataType));
        }
        return Task.forResult(new DataReadResponse(dataSets));
    }

    public Task<DataSet> readDailyTotal(DataType dataType) {
        if (account == null) {
            return Task.forException(new IllegalStateException("4: SIGN_IN_REQUIRED"));
        }
        return Task.forResult(new DataSet(dataType));
    }
}
