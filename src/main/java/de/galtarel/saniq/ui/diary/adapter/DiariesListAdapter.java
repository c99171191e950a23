/*
 * Shows a list of Diary entries in a RecyclerView. Each row shows the diary's icon and title,
 * resolved through DiaryHelper from its type, and an averaged measurement count read from
 * MeasurementRepository. Tapping a row opens MeasurementsActivity with the diary type as an extra.
 * The adapter keeps the list it is given, so changes to it appear only after a notify call.
 */
package de.galtarel.saniq.ui.diary.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.measurement.activity.MeasurementsActivity;

import java.util.List;

public class DiariesListAdapter extends RecyclerView.Adapter<DiariesListAdapter.DiariesListHolder> {

	private final List<Diary> diariesList;

	public DiariesListAdapter(List<Diary> diariesList) {
		this.diariesList = diariesList;
	}

	@Override
	public int getItemCount() {
		return diariesList.size();
	}

	@Override
	public void onBindViewHolder(@NonNull DiariesListHolder holder, int position) {
		Diary currentDiary = diariesList.get(position);
		holder.bind(currentDiary);

		// The listener captures this position's diary and is replaced on every rebind, so a
		// recycled row opens the diary it currently shows.
		holder.itemView.setOnClickListener(view -> {
			Intent startMeasurements = new Intent(view.getContext(), MeasurementsActivity.class);
			startMeasurements.putExtra("MEASURMENTS_TYPE", currentDiary.getDiaryType());
			view.getContext().startActivity(startMeasurements);
		});
	}

	@NonNull
	@Override
	public DiariesListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
		// layout params.
		View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_diary, parent, false);
		return new DiariesListHolder(rowView);
	}

	static class DiariesListHolder extends RecyclerView.ViewHolder {

		/**
		 * Each holder creates its own repository instance, used on every bind to count
		 * measurements.
		 */
		private final MeasurementRepository measurementService = new MeasurementRepository();

		@BindView(R.id.diary_name)
		protected TextView diaryName;

		@BindView(R.id.diary_measurements_count)
		protected TextView diaryMeasurementsCount;

		@BindView(R.id.diary_image)
		protected ImageView diaryImage;

		DiariesListHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		void bind(Diary diary) {
			Drawable icon = itemView.getResources().getDrawable(DiaryHelper.getDrawableResourceId(diary.getDiaryType()));
			diaryImage.setImageDrawable(icon);
			String titleString = itemView.getResources().getString(DiaryHelper.getStringResourceId(diary.getDiaryType()));

			diaryName.setText(titleString);

			//Avg of compound-measurements-count
			int count = 0;

			for(String measurementType : diary.getDisplayableMeasurementTypes()){
				count += measurementService.getMeasurementsCount(measurementType);
			}
			// Integer division truncates: two types with 5 and 6 measurements and a compound size
			// of 2 give 11 / 2 = 5. A compound size of zero throws ArithmeticException.
			int avg = count / diary.getCompoundSize();

			// avg is passed twice: once to pick the plural form and once as the format argument.
			String measurementCountString = itemView.getResources().getQuantityString(R.plurals.diary_measurements_count, avg, avg);
			diaryMeasurementsCount.setText(measurementCountString);
		}
	}
}
