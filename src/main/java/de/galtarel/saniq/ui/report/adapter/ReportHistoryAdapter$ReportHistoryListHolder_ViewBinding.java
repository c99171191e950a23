/*
 * Fills a report history row holder's two text fields from its item view. unbind() sets both
 * fields to null. It throws if called a second time, so each binding can be released only once.
 */
package de.galtarel.saniq.ui.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class ReportHistoryAdapter$ReportHistoryListHolder_ViewBinding implements Unbinder {
	private ReportHistoryAdapter.ReportHistoryListHolder target;

	@UiThread
	public ReportHistoryAdapter$ReportHistoryListHolder_ViewBinding(ReportHistoryAdapter.ReportHistoryListHolder target, View source) {
		this.target = target;

		// Throws if the row layout lacks either id, so a layout that does not match fails at bind
		// time and not later when the text is set.
		target.reportCreatedAt = Utils.findRequiredViewAsType(source, R.id.report_created_at, "field 'reportCreatedAt'", TextView.class);
		target.reportTypesText = Utils.findRequiredViewAsType(source, R.id.report_types, "field 'reportTypesText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ReportHistoryAdapter.ReportHistoryListHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.reportCreatedAt = null;
		target.reportTypesText = null;
	}
}
