/*
 * Connects the two entries of the key format sheet to its click methods through debouncing
 * listeners. Neither view is stored on the sheet. The binding keeps its own references so unbind
 * can detach the listeners, and a second unbind throws.
 */
package de.galtarel.saniq.ui.security.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class ChooseSecurityKeyFormatBottomSheet_ViewBinding implements Unbinder {
	private ChooseSecurityKeyFormatBottomSheet target;

	private View keyAsImageEntryView;
	private View keyAsFileEntryView;

	@UiThread
	public ChooseSecurityKeyFormatBottomSheet_ViewBinding(ChooseSecurityKeyFormatBottomSheet target) {
		// Without a root view, the dialog window's decor view is searched. That view exists once
		// the sheet's constructor has called setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChooseSecurityKeyFormatBottomSheet_ViewBinding(final ChooseSecurityKeyFormatBottomSheet target, View source) {
		this.target = target;

		View view;
		// Only the click is bound here, so the string names just the method in the error thrown
		// when the id is missing.
		view = Utils.findRequiredView(source, R.id.key_as_image_entry, "method 'onKeyAsImageEntryClicked'");
		keyAsImageEntryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onKeyAsImageEntryClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.key_as_file_entry, "method 'onKeyAsFileEntryClicked'");
		keyAsFileEntryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onKeyAsFileEntryClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ChooseSecurityKeyFormatBottomSheet target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		keyAsImageEntryView.setOnClickListener(null);
		keyAsImageEntryView = null;
		keyAsFileEntryView.setOnClickListener(null);
		keyAsFileEntryView = null;
	}
}
