/*
 * Looks up the report screen's views in a root view, stores them in the fragment's fields, and
 * wires three buttons to the fragment's click handlers through debouncing listeners. The
 * constructor does all of this at once on the UI thread. unbind reverses it by nulling the
 * fragment's fields and detaching the listeners. The three private view fields let unbind reach
 * the clicked views again, because the upgrade button is never stored on the fragment. A second
 * unbind throws, because the first one clears target.
 */
package de.galtarel.saniq.ui.report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class ReportFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
	 */
	private ReportFragment target;

	private View createPdfButtonView;
	private View upgradeNowButtonView;
	private View selectTimeRangeButtonView;

	@UiThread
	public ReportFragment_ViewBinding(final ReportFragment target, View source) {
		this.target = target;

		View view;
		// Each findRequiredViewAsType throws if the id is absent from source or the view has
		// another type. The quoted string names the field in that error message.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.send_toolbar, "field 'toolbar'",
				android.support.v7.widget.Toolbar.class);
		target.diaryTypesContainer = Utils.findRequiredViewAsType(source, R.id.diary_types_container,
				"field 'diaryTypesContainer'", LinearLayout.class);
		target.selectedTimeRangeText = Utils.findRequiredViewAsType(source, R.id.selected_timerange_text,
				"field 'selectedTimeRangeText'", TextView.class);
		// A view that is both a field and a click target is fetched once untyped and then cast
		// separately into the field. It is also kept here so unbind can later remove its listener.
		view = Utils.findRequiredView(source, R.id.select_timerange_button, "field 'selectTimeRangeButton' and method 'onSelectTimeRangeButtonClicked'");
		target.selectTimeRangeButton = Utils.castView(view, R.id.select_timerange_button, "field 'selectTimeRangeButton'", Button.class);
		selectTimeRangeButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSelectTimeRangeButtonClicked();
			}
		});
		target.exportsListCardView = Utils.findRequiredViewAsType(source, R.id.exports_list_card, "field 'exportsListCardView'",
				CardView.class);
		target.progressExportRunning = Utils.findRequiredViewAsType(source, R.id.progress_export_running, "field 'progressExportRunning'",
				ProgressBar.class);
		target.imagePdfIcon = Utils.findRequiredViewAsType(source, R.id.image_pdf_icon, "field 'imagePdfIcon'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.create_pdf_button, "field 'createPdfButton' and method 'onCreatePdfButtonClicked'");
		target.createPdfButton = Utils.castView(view, R.id.create_pdf_button, "field 'createPdfButton'", Button.class);
		createPdfButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// castParam checks that the clicked view is a Button before passing it on. This is
				// the only handler here that receives the clicked view.
				target.onCreatePdfButtonClicked(Utils.castParam(p0, "doClick", 0, "onCreatePdfButtonClicked", 0, Button.class));
			}
		});
		target.exportedReportsRecyclerView = Utils.findRequiredViewAsType(source, R.id.exported_reports_recyclerview, "field 'exportedReportsRecyclerView'",
				RecyclerView.class);
		target.titleReportHistoryList = Utils.findRequiredViewAsType(source, R.id.title_report_history_list, "field 'titleReportHistoryList'",
				TextView.class);
		target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'",
				NestedScrollView.class);
		target.reportEmptyTextView = Utils.findRequiredViewAsType(source, R.id.report_empty_text_view, "field 'reportEmptyTextView'",
				TextView.class);
		target.upgradePremiumCard = Utils.findRequiredViewAsType(source, R.id.upgrade_premium_card, "field 'upgradePremiumCard'",
				CardView.class);
		// The upgrade button is bound only for its click and no fragment field holds it, so
		// upgradeNowButtonView is the sole reference unbind can use.
		view = Utils.findRequiredView(source, R.id.upgrade_now_button, "method 'onUpgradeNowButtonClicked'");
		upgradeNowButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onUpgradeNowButtonClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ReportFragment target = this.target;
		// Guards against a second unbind, since the first one leaves target null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.diaryTypesContainer = null;
		target.selectedTimeRangeText = null;
		target.selectTimeRangeButton = null;
		target.exportsListCardView = null;
		target.progressExportRunning = null;
		target.imagePdfIcon = null;
		target.createPdfButton = null;
		target.exportedReportsRecyclerView = null;
		target.titleReportHistoryList = null;
		target.nestedScrollView = null;
		target.reportEmptyTextView = null;
		target.upgradePremiumCard = null;

		// Removing the listeners stops these views from holding the anonymous listeners, which
		// capture the fragment.
		selectTimeRangeButtonView.setOnClickListener(null);
		selectTimeRangeButtonView = null;
		createPdfButtonView.setOnClickListener(null);
		createPdfButtonView = null;
		upgradeNowButtonView.setOnClickListener(null);
		upgradeNowButtonView = null;
	}
}
