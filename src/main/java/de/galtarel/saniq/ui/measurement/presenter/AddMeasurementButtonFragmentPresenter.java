/*
 * Fills an Intent with extras that mark a new value as coming from a device, with one method per
 * device type, before the intent starts an activity. All numeric values are stored as strings.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import android.content.Intent;

import de.galtarel.saniq.ui.measurement.contract.AddMeasurementButtonFragmentContract;

public class AddMeasurementButtonFragmentPresenter implements AddMeasurementButtonFragmentContract.Presenter {
	@Override
	public void addExtrasForBeurerBF710(Intent intentForActivityCall, float weight, String deviceId) {
		intentForActivityCall.putExtra("ADD_NEW_VALUE_FROM_DEVICE", true);
		intentForActivityCall.putExtra("ADD_NEW_VALUE_FROM_DEVICE_SOURCE", deviceId);
		intentForActivityCall.putExtra("ADD_NEW_VALUE_FROM_DEVICE_WEIGHT", String.valueOf(weight));
	}

	@Override
	public void addExtrasForSmartOne(Intent intentForActivityCall, int pef, float fev1, String deviceId) {
		intentForActivityCall.putExtra("ADD_NEW_VALUE_FROM_DEVICE", true);
		intentForActivityCall.putExtra("ADD_NEW_VALUE_FROM_DEVICE_SOURCE", deviceId);

		// Keeps the highest PEF across repeated calls on the same intent: an existing "300" with
		// pef 280 stays 300, while pef 320 replaces it. A missing extra is always set.
		if(intentForActivityCall.getStringExtra("ADD_NEW_VALUE_FROM_DEVICE_PEF_VALUE") == null
			|| Float.parseFloat(intentForActivityCall.getStringExtra("ADD_NEW_VALUE_FROM_DEVICE_PEF_VALUE")) < pef) {
			intentForActivityCall.putExtra("ADD_NEW_VALUE_FROM_DEVICE_PEF_VALUE", String.valueOf(pef));
		}

		// Same maximum rule for FEV1, comparing the stored string parsed as a float with the new
		// reading.
		if(intentForActivityCall.getStringExtra("ADD_NEW_VALUE_FROM_DEVICE_FEV_VALUE") == null
			|| Float.parseFloat(intentForActivityCall.getStringExtra("ADD_NEW_VALUE_FROM_DEVICE_FEV_VALUE")) < fev1) {
			intentForActivityCall.putExtra("ADD_NEW_VALUE_FROM_DEVICE_FEV_VALUE", String.valueOf(fev1));
		}
	}

	@Override
	public void start() {

	}
}
