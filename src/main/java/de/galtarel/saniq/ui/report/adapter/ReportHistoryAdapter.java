/*
 * Shows a list of exported reports in a RecyclerView. Each row shows the report's measurement
 * types and its creation time. Tapping a row opens the report's file from the "reports" location
 * with a chooser. The adapter creates holders from row_report_history and binds each row by
 * position. The holder formats the text through its context's string resources.
 */
package de.galtarel.saniq.ui.report.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.FileHelper;
import de.galtarel.saniq.helper.TimestampHelper;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.model.report.ReportExport;

import java.util.ArrayList;
import java.util.List;

public class ReportHistoryAdapter extends RecyclerView.Adapter<ReportHistoryAdapter.ReportHistoryListHolder> {
	/**
	 * The adapter keeps the caller's list rather than a copy. If the caller changes the list, it
	 * must notify the adapter so that the count and rows stay in step.
	 */
	private final List<ReportExport> reportExportList;

	public ReportHistoryAdapter(List<ReportExport> reportExportList) {
		this.reportExportList = reportExportList;
	}

	@Override
	public int getItemCount() {
		return reportExportList.size();
	}

	@Override
	public void onBindViewHolder(@NonNull ReportHistoryListHolder holder, int position) {
		ReportExport reportExport = reportExportList.get(position);
		holder.bindExport(reportExport);
		// Holders are recycled, so the listener is set again on every bind, replacing the previous
		// one. The lambda captures the export for this position, so a tap opens the file of the
		// row currently shown.
		holder.itemView.setOnClickListener(v -> FileHelper.openFileWithChooser(v.getContext(), "reports",
				reportExport.getFilename()));
	}

	@NonNull
	@Override
	public ReportHistoryListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
		                          .inflate(R.layout.row_report_history, parent, false);
		return new ReportHistoryListHolder(view);
	}

	static class ReportHistoryListHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.report_created_at)
		protected TextView reportCreatedAt;
		@BindView(R.id.report_types)
		protected TextView reportTypesText;

		ReportHistoryListHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Maps each report type to a string resource id through DiaryHelper and resolves it with
		 * the item's context. The labels are joined in list order with ", ", so two types produce
		 * "first label, second label". An empty type list produces an empty string.
		 */
		private String getReportTypesAsString(ReportExport reportExport) {
			List<String> reportTypeStrings = new ArrayList<>();
			for(String reportType : reportExport.getReportTypes()) {
				reportTypeStrings.add(itemView.getContext().getString(
						DiaryHelper.getMeasurementTypeString(reportType)));
			}
			return TextUtils.join(", ", reportTypeStrings);
		}

		void bindExport(@NonNull ReportExport reportExport) {
			reportTypesText.setText(getReportTypesAsString(reportExport));
			// The creation line is the "created" string, a space, and then the formatted
			// timestamp.
			reportCreatedAt.setText(String.format("%s %s", itemView.getContext().getString(R.string.created),
			                                      TimestampHelper.getPrettyTimestamp(reportExport.getCreatedAt())));
		}
	}
}
