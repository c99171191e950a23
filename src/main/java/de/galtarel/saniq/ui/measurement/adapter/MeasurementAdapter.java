package de.galtarel.saniq.ui.measurement.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.measurement.activity.MeasurementDetailActivity;
import de.galtarel.saniq.ui.measurement.adapter.viewholder.MeasurementsHeaderViewHolder;
import de.galtarel.saniq.ui.measurement.decorator.DiaryDecorator;
import de.galtarel.saniq.ui.measurement.decorator.MeasurementDecorator;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for lists that showing measurements of one diary
 */
public class MeasurementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the header uses this type. Rows get the default type from super, which is 0, so this
     * value must differ from it.
     */
    private static final int HEADER_VIEW = 1;

    private final List<IMeasurement> measurements;
    private final boolean shrunk;
    private final Diary diary;

    /**
     * Create filled adapter
     *
     * @param measurements the measurement list
     * @param diary        the diary that the measurements belong to
     * @param shrunk       if true, the header material is shown only little, otherwise it is shown fully
     */
    public MeasurementAdapter(@NonNull List<IMeasurement> measurements, Diary diary, boolean shrunk) {
        this.measurements = measurements;
        this.shrunk = shrunk;
        this.diary = diary;
    }

    @Override
    public int getItemCount() {
        // One header plus one row per full compound. For example, 12 measurements with compound
        // size 3 give 1 + 4 = 5 items. Leftover measurements get no row, and an empty list shows
        // only the header. The compound size must be positive.
        return !measurements.isEmpty() ? 1 + measurements.size() / diary.getCompoundSize() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_VIEW : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeasurementAdapterListHolder) {
            // Rows read from the end of the list. Position p binds index size - p, so with 12
            // measurements position 1 shows index 11 and position 2 shows index 10.
            MeasurementDecorator decorated = DiaryHelper.getCorrespondingMeasurementDecorator(measurements.get(measurements.size() - position));
            ((MeasurementAdapterListHolder) holder).bindMeasurement(decorated);
        } else {
            ((MeasurementsHeaderViewHolder) holder).drawLineChart(diary, measurements);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType == HEADER_VIEW) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header_measurement, parent, false);
            vh = new MeasurementsHeaderViewHolder(headerView, new DiaryDecorator(diary), shrunk);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(DiaryHelper.getCorrespondingRowLayout(diary), parent, false);
            vh = new MeasurementAdapterListHolder(itemView, diary);
        }

        return vh;
    }

    /**
     * Remove a measurement from adapter
     *
     * @param position position of the removed measurement
     */
    public void removeAt(int position) {
        // A full refresh is needed because rows are indexed from the end of the list, so one
        // removal shifts the data of every row and can change the row count.
        measurements.remove(position);
        notifyDataSetChanged();
    }

    /**
     * View holder for measurement adapter, handles bindings on view
     */
    static class MeasurementAdapterListHolder extends RecyclerView.ViewHolder {
        private final Diary diary;

        /**
         * Create bound view holder
         *
         * @param itemView the view for item inflated by inflater
         * @param diary    the diary that is shown
         */
        public MeasurementAdapterListHolder(View itemView, Diary diary) {
            super(itemView);
            this.diary = diary;
        }

        /**
         * Bind on click listener on given item view
         *
         * @param itemView    the view that listeners bound to
         * @param measurement the measurement that is referenced by item view
         */
        private void bindOnItemClickListener(View itemView, IMeasurement measurement) {
            // The ids are collected at click time, one per measurement type of the diary at the
            // same measuredAt. Types with no match are skipped.
            itemView.setOnClickListener(view -> {
                ArrayList<String> ids = new ArrayList<>();
                MeasurementRepository repository = new MeasurementRepository();
                for (String type : diary.getMeasurementTypes()) {
                    IMeasurement measurementByDate = repository.getMeasurementByDate(type, measurement.getMeasuredAt());
                    if (measurementByDate != null) {
                        ids.add(String.valueOf(measurementByDate.getId()));
                    }
                }
                Intent intent = new Intent(view.getContext(), MeasurementDetailActivity.class);
                // If the detail screen is already on the back stack, the activities above it are
                // cleared instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putStringArrayListExtra("MEASUREMENT_LIST_INTENT", ids);
                intent.putExtra("DIARY_TYPE", diary.getDiaryType().toString());
                view.getContext().startActivity(intent);
            });
        }

        /**
         * Bind measurement to this item view
         *
         * @param measurement the measurement that is the source for this item view
         */
        public void bindMeasurement(MeasurementDecorator measurement) {
            // The click goes to the underlying measurement, while the decorator fills in the view.
            bindOnItemClickListener(itemView, measurement.getDecoratedMeasurement());
            measurement.bind(itemView);
        }

    }
}
