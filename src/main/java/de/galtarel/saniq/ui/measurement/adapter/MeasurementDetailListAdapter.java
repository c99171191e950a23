package de.galtarel.saniq.ui.measurement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.galtarel.saniq.R;

import java.util.List;

/**
 * Adapter for measurement detail to display the measurement in an attribute table
 */
public class MeasurementDetailListAdapter extends ArrayAdapter<Pair> {

    /**
     * Create adapter for measurement detail view
     *
     * @param context  the context that calls this adapter
     * @param resource the resource to inflate
     * @param objects  the list of objects it can show
     */
    public MeasurementDetailListAdapter(Context context, int resource, List<Pair> objects) {
        super(context, resource, objects);

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused; a new one is inflated only when none is given.
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(R.layout.row_measurement_detail, parent, false);
        }

        // A null item leaves the row untouched, so a reused row keeps its previous text.
        Pair pair = getItem(position);
        if (pair != null) {
            TextView attribute = (TextView) rowView.findViewById(R.id.measurement_attribute);
            TextView value = (TextView) rowView.findViewById(R.id.measurement_value);
            // A missing view is skipped rather than failing. Both halves of the pair are shown via
            // toString, so they must be non-null.
            if (attribute != null) {
                attribute.setText(pair.first.toString());
            }
            if (value != null) {
                value.setText(pair.second.toString());
            }
        }
        return rowView;
    }
}
