/*
 * Builds the air-pollution list with one wrapper for each known pollution type, in the order
 * AirDatum.getPollutionTypes returns them. It uses the weather's saved datum for a type when there
 * is one, and otherwise a new datum created only with that type.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import android.support.annotation.Nullable;

import de.galtarel.saniq.model.weather.AirDatum;
import de.galtarel.saniq.model.weather.AirDatumWrapper;
import de.galtarel.saniq.model.weather.Weather;
import de.galtarel.saniq.ui.measurement.contract.AirPollutionContract;

import java.util.ArrayList;
import java.util.List;

public class AirPollutionPresenter implements AirPollutionContract.Presenter {
	private final AirPollutionContract.View view;

	public AirPollutionPresenter(AirPollutionContract.View view) {
		this.view = view;
	}

	@Nullable
	private AirDatum getSavedAirDatum(String pollutionType, Weather weather) {
		AirDatum result = null;

		// Matches case-insensitively; if several data share a type, the last one wins because the
		// loop never stops early.
		for (AirDatum temp : weather.getAirData()) {
			if (temp.getPollutionType().equalsIgnoreCase(pollutionType)) {
				result = temp;
			}
		}

		return result;
	}

	@Override
	public List<AirDatumWrapper> getAirDataList(@Nullable Weather weather) {
		List<AirDatumWrapper> airDataList = new ArrayList<>();
		// Null weather gives an empty list rather than placeholders for every type.
		if(weather == null) return airDataList;
		for (String pollutionType : AirDatum.getPollutionTypes()) {
			AirDatum airDatum = getSavedAirDatum(pollutionType, weather);
			if (airDatum != null) {
				airDataList.add(new AirDatumWrapper(airDatum));
			} else {
				airDataList.add(new AirDatumWrapper(new AirDatum(pollutionType)));
			}
		}
		return airDataList;
	}

	@Override
	public void start() {

	}
}
