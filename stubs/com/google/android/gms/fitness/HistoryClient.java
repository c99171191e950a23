// Stand-in for com.google.android.gms.fitness.HistoryClient (Google Fit, not served). Fit's history belongs to the
// Google account; here it is the history of the device's one account, kept in memory: the data points of the data
// file history.json beside this file, and those inserted (as a step counter or scale app would record them). It is
// read again at each process start (a new application). A read needs an account that was granted read access to
// each type asked for; it answers the points of those types within the time range (the latest ones when the
// request sets a limit), one data set a type, empty where the history holds none. The daily total adds up today's
// points of a type into one point from midnight to now.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class HistoryClient {
    private static final List<DataType> TYPES = Arrays.asList(DataType.TYPE_STEP_COUNT_DELTA,
            DataType.TYPE_DISTANCE_DELTA, DataType.TYPE_HEART_RATE_BPM, DataType.TYPE_WEIGHT, DataType.TYPE_HEIGHT);
    private static final List<DataPoint> HISTORY = new ArrayList<>();
    private static Context loadedFor;

    private final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.account = account;
        synchronized (HISTORY) {
            if (loadedFor != context.getApplicationContext()) {
                loadedFor = context.getApplicationContext();
                HISTORY.clear();
                load();
            }
        }
    }

    private static void load() {
        try (Reader file = new InputStreamReader(HistoryClient.class.getResourceAsStream("history.json"), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(file).getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                DataType type = null;
                for (DataType known : TYPES) {
                    if (known.getName().equals(entry.get("type").getAsString())) {
                        type = known;
                    }
                }
                long end = new DateTime(entry.get(entry.has("to") ? "to" : "at").getAsString()).getMillis();
                long start = entry.has("from") ? new DateTime(entry.get("from").getAsString()).getMillis() : end;
                DataSet points = new DataSet(type);
                points.add(points.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                        .setFloatValues(entry.get("value").getAsFloat()));
                insert(points);
            }
        } catch (IOException e) {
            throw new IllegalStateException("data file history.json unreadable", e);
        }
    }

    private static void insert(DataSet dataSet) {
        synchronized (HISTORY) {
            HISTORY.addAll(dataSet.getDataPoints());
            HISTORY.sort((a, b) -> Long.compare(a.getEndTime(TimeUnit.MILLISECONDS), b.getEndTime(TimeUnit.MILLISECONDS)));
        }
    }

    /** The history's points of the type within start..end (ms), oldest first. */
    private static List<DataPoint> points(DataType type, long start, long end) {
        List<DataPoint> found = new ArrayList<>();
        synchronized (HISTORY) {
            for (DataPoint point : HISTORY) {
                if (point.getDataType() == type && point.getStartTime(TimeUnit.MILLISECONDS) >= start
                        && point.getEndTime(TimeUnit.MILLISECONDS) <= end) {
                    found.add(point);
                }
            }
        }
        return found;
    }

    private boolean mayRead(DataType type) {
        return GoogleSignIn.hasPermissions(account, FitnessOptions.builder().addDataType(type, FitnessOptions.ACCESS_READ).build());
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (account == null) {
            return Task.forException(new IllegalStateException("4: SIGN_IN_REQUIRED"));
        }
        insert(dataSet);
        return Task.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            if (!mayRead(type)) {
                return Task.forException(new IllegalStateException("4: SIGN_IN_REQUIRED for " + type.getName()));
            }
            List<DataPoint> found = points(type, request.getStartTime(TimeUnit.MILLISECONDS), request.getEndTime(TimeUnit.MILLISECONDS));
            if (request.getLimit() > 0 && found.size() > request.getLimit()) {
                found = found.subList(found.size() - request.getLimit(), found.size());
            }
            DataSet dataSet = new DataSet(type);
            for (DataPoint point : found) {
                dataSet.add(point);
            }
            dataSets.add(dataSet);
        }
        return Task.forResult(new DataReadResponse(dataSets));
    }

    public Task<DataSet> readDailyTotal(DataType type) {
        if (!mayRead(type)) {
            return Task.forException(new IllegalStateException("4: SIGN_IN_REQUIRED for " + type.getName()));
        }
        long midnight = DateTime.now().withTimeAtStartOfDay().getMillis();
        long now = System.currentTimeMillis();
        List<DataPoint> today = points(type, midnight, now);
        DataSet total = new DataSet(type);
        if (!today.isEmpty()) {
            float[] sums = new float[type.getFields().size()];
            for (DataPoint point : today) {
                for (int i = 0; i < sums.length; i++) {
                    sums[i] += point.getValue(type.getFields().get(i)).asFloat();
                }
            }
            total.add(total.createDataPoint().setTimeInterval(midnight, now, TimeUnit.MILLISECONDS).setFloatValues(sums));
        }
        return Task.forResult(total);
    }
}
