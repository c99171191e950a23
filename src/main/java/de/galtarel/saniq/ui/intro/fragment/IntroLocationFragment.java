package de.galtarel.saniq.ui.intro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;

/**
 * Intro slide that explains why the app asks for the location; the intro asks for the permission
 * when the user pages on from here. With a smart licence the location also serves the pollen and
 * air data, which the text then says.
 */
public class IntroLocationFragment extends Fragment {
    @BindView(R.id.text_content)
    protected TextView contentTextView;

    @BindString(R.string.intro_location_smart_text)
    protected String smartText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_location, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The licence may have been activated on the telemedicine slide before this one.
        if (LicenseHelper.isSmartLicenseValid()) {
            contentTextView.setText(smartText);
        }
    }
}
