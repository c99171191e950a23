/*
 * Collects name, birth date, gender, height and weight on an intro slide and writes them to the
 * Patient singleton when the user tries to advance. Height and weight come from a number-picker
 * dialog and the birth date from a date picker. onResume makes those fields non-focusable, so taps
 * reach the click handlers instead of opening a keyboard. A patient registered with telemedicine
 * sees the stored values, locked. Otherwise the presenter is asked for Google Fit values.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.paolorotolo.appintro.ISlidePolicy;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ActivityHelper;
import de.galtarel.saniq.helper.DateHelper;
import de.galtarel.saniq.helper.measurement.WeightHelper;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.intro.contract.IntroAboutMeFragmentContract;
import de.galtarel.saniq.ui.intro.presenter.IntroAboutMeFragmentPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public class IntroAboutMeFragment extends Fragment implements ISlidePolicy, IntroAboutMeFragmentContract.View {
    @BindView(R.id.input_signup1_username)
    protected TextInputLayout inputLayoutUserName;

    @BindView(R.id.signup1_username)
    protected EditText etUserName;

    @BindView(R.id.signup2_rg_male)
    protected RadioButton genderMaleRadioButton;

    @BindView(R.id.signup2_rg_female)
    protected RadioButton genderFemaleRadioButton;

    @BindView(R.id.signup2_rg)
    protected RadioGroup genderrg;

    @BindView(R.id.signup2_size)
    protected EditText etSize;

    @BindView(R.id.signup1_birthyear)
    protected EditText etBirthDate;

    @BindView(R.id.input_signup1_birthyear)
    protected TextInputLayout inputetBirthYear;

    @BindView(R.id.input_signup2_size)
    protected TextInputLayout inputetSize;

    @BindView(R.id.input_signup2_weight)
    protected TextInputLayout inputWeight;

    @BindView(R.id.signup2_weight)
    protected EditText etWeight;

    /**
     * Created in onCreateView and used by the Google Fit presets in onResume; setPresenter can
     * replace it.
     */
    private IntroAboutMeFragmentContract.Presenter presenter;

    @OnClick(R.id.signup1_birthyear)
    public void onBirthYearInputClick() {
        // The picker opens on the first day of the first month, sixteen years before the current
        // year. Its month is zero-based, so the callback adds one: day 5 of the third month is
        // written as "5.3.<year>", the text isPolicyRespected later gives to DateHelper.parse.
        DatePickerDialog birthdatedialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> etBirthDate.setText(dayOfMonth + "." + (monthOfYear + 1) + "." + year), DateTime.now().getYear() - 16, 0, 1);
        birthdatedialog.show();
        // Simulates a tap on the first touchable view inside the shown picker. The keyboard is
        // then hidden because this field takes no typed input.
        birthdatedialog.getDatePicker().getTouchables().get(0).performClick();
        ActivityHelper.hideKeyboard(getActivity());
    }

    /**
     * Validates and saves in one step. Username, birth date and weight are checked together first,
     * and size only after them. Patient fields are assigned before the size check, but save and
     * the weight record happen only when size is present, so a false result can leave unsaved
     * values on the singleton.
     */
    @Override
    public boolean isPolicyRespected() {
        String username = etUserName.getText().toString();
        // Looked up through the activity by the group's checked ID. The mapping below turns the
        // male button into MALE and any other ID into FEMALE.
        RadioButton gender = getActivity().findViewById(genderrg.getCheckedRadioButtonId());
        boolean birthdateFilled = true;
        String sizeString = etSize.getText().toString();
        boolean weightFilled = true;
        int weight = 0;


        Date birthdate = new Date();
        if (!etBirthDate.getText().toString().equals("")) {
            birthdate = new DateHelper().parse(etBirthDate.getText().toString());
        } else {
            birthdateFilled = false;
            inputetBirthYear.setError(getString(R.string.activity_signup_hint_entervalues));
        }

        if (!inputWeight.getEditText().getText().toString().equals("")) {
            // The picker writes whole numbers as text, for example "70", which parse directly.
            weight = Integer.valueOf(inputWeight.getEditText().getText().toString());
        } else {
            weightFilled = false;
        }

        // The error is shown on the username field whichever of the three values is missing.
        if (username.equals("") || !birthdateFilled || !weightFilled) {
            inputLayoutUserName.setError(getString(R.string.activity_signup_hint_entervalues));
            return false;
        } else {
            Patient mPatient = Patient.getInstance();
            mPatient.setUserName(username);
            mPatient.setBirthDate(birthdate);
            mPatient.setGender(gender.getId() == R.id.signup2_rg_male ? EGender.MALE : EGender.FEMALE);
            if (!sizeString.equals("")) {

                mPatient.setSize(Integer.parseInt(sizeString));
                // Saving happens only on this branch, so a save from this slide always includes a
                // size.
                mPatient.save();

                // Write weight of intro into db
                WeightHelper weightHelper = new WeightHelper();
                weightHelper.createWeight(weight);

                // Hide keyboard before leaving the slide
                ActivityHelper.hideKeyboard((AppCompatActivity) getActivity());

                return true;
            } else {
                inputetSize.setError(getResources().getString(R.string.activity_signup_hint_entervalues));
                return false;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_me, container, false);
        ButterKnife.bind(this, view);
        // Built here, after binding and before onResume runs, so the Google Fit presets find a
        // presenter.
        this.presenter = new IntroAboutMeFragmentPresenter(this);
        this.presenter.start();
        return view;
    }

    @Override
    public void setPresenter(IntroAboutMeFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Non-focusable fields still receive clicks, so taps open the dialogs instead of a
        // keyboard.
        etBirthDate.setFocusable(false);
        etSize.setFocusable(false);
        inputWeight.getEditText().setFocusable(false);
        // Stored birth date and size are shown and disabled, and so are username and gender when
        // present; weight stays editable.
        if (Patient.getInstance().isRegisteredWithTelemedicine()) {
            etBirthDate.setEnabled(false);
            etSize.setEnabled(false);
            etBirthDate.setText(new SimpleDateFormat("dd.MM.yyyy").format(Patient.getInstance().getBirthDate()));
            etSize.setText(String.valueOf(Patient.getInstance().getSize()));
            if (Patient.getInstance().getUserName() != null) {
                etUserName.setEnabled(false);
                etUserName.setText(Patient.getInstance().getUserName());
            }
            if (Patient.getInstance().getGender() != null) {
                genderrg.setEnabled(false);
                genderMaleRadioButton.setEnabled(false);
                genderFemaleRadioButton.setEnabled(false);
                genderrg.check(Patient.getInstance().getGender() == EGender.MALE ? R.id.signup2_rg_male : R.id.signup2_rg_female);
            }
        } else {
            presetWeightFromGoogleFit();
            presetHeightFromGoogleFit();
        }
    }

    @OnClick(R.id.signup2_size)
    public void onSizeInputClick() {
        // Height spans 50 to 300 and starts on 170; weight below spans 0 to 400 and starts on 70.
        createDialog(etSize, 50, 300, 170, getResources().getString(R.string.fragment_start_2_dialog_height_text));
    }

    @OnClick(R.id.signup2_weight)
    public void onWeightInputClick() {
        createDialog(inputWeight.getEditText(), 0, 400, 70, getResources().getString(R.string.fragment_start_2_dialog_weight_text));
    }

    /**
     * Flags username, size and weight at once, whichever failed; the birth-date error is set
     * inside isPolicyRespected.
     */
    @Override
    public void onUserIllegallyRequestedNextPage() {
        // show user hints for filling all available inputfields
        inputLayoutUserName.setError(getString(R.string.activity_signup_hint_entervalues));
        inputetSize.setError(getResources().getString(R.string.activity_signup_hint_entervalues));
        inputWeight.setError(getResources().getString(R.string.activity_signup_hint_entervalues));
    }

    /**
     * Writes the chosen value into text only on confirm, while cancel leaves the field unchanged.
     * minValue must not exceed maxValue.
     */
    private void createDialog(@NonNull final EditText text, final int minValue, final int maxValue, final int defaultValue, final String title) {
        final Dialog d = new Dialog(getActivity());
        d.setContentView(R.layout.numberpicker);

        final Button set = (Button) d.findViewById(R.id.numberPicker_dialog_ok);
        final Button cancel = (Button) d.findViewById(R.id.numberPicker_dialog_cancel);

        final TextView titleView = (TextView) d.findViewById(R.id.numberPicker_dialog_valuetv);
        titleView.setText(title);

        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker_dialog_picker);
        np.setMaxValue(maxValue);
        np.setMinValue(minValue);
        np.setValue(defaultValue);
        np.setWrapSelectorWheel(false);
        np.setFocusable(false);

        // Keeps the picker's inner text field from taking focus, so values change only by
        // scrolling and no keyboard appears.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        set.setOnClickListener(view -> {
            text.setText("" + np.getValue());
            d.dismiss();
        });
        cancel.setOnClickListener(view -> d.dismiss());
        d.show();

    }

    private void presetHeightFromGoogleFit() {
        // The value arrives through a callback and overwrites whatever the size field holds.
        presenter.getHeightFromGoogleFit(value -> etSize.setText(String.valueOf(value)));
    }

    private void presetWeightFromGoogleFit() {
        presenter.getWeightFromGoogleFit(value -> etWeight.setText(String.valueOf(value)));
    }
}
