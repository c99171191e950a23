/*
 * Shows the terms slide of the intro and keeps the user on it until the acceptance checkbox is
 * ticked. ButterKnife fills the three view fields in onCreateView. Each of the two buttons calls
 * PdfHelper.downloadDocument with its own URL, label resource and file name. The policy check
 * reads only the checkbox, so opening the documents is not needed to pass the slide.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.paolorotolo.appintro.ISlidePolicy;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.PdfHelper;

public class IntroAGBFragment extends Fragment implements ISlidePolicy {

    @BindView(R.id.fragment_agb_show_gtc)
    protected Button gtcButton;

    @BindView(R.id.fragment_agb_show_privacy)
    protected Button privacyButton;

    @BindView(R.id.check_box_accept_gtc)
    protected CheckBox checkBoxAcceptGTC;

    /**
     * The answer is just the checkbox state, and no other field is consulted, so ticking it is
     * both necessary and enough.
     */
    @Override
    public boolean isPolicyRespected() {
        return checkBoxAcceptGTC.isChecked();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agb, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs when the policy check has failed. It shows a one-button dialog whose OK only dismisses
     * it, leaving the checkbox for the user to tick.
     */
    @Override
    public void onUserIllegallyRequestedNextPage() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.accept_agb_content_title_dialog)
                .content(R.string.accept_agb_content_dialog)
                .positiveText(android.R.string.ok)
                .titleColor(ContextCompat.getColor(getContext(), R.color.font_grey))
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The button itself is passed along with its label resource, and the file is named agb.pdf.
     * The privacy handler below differs only in those values and in the URL getter.
     */
    @OnClick(R.id.fragment_agb_show_gtc)
    public void showGTC() {
        PdfHelper.downloadDocument(getContext(), gtcButton, R.string.fragment_agb_show_agb, PdfHelper.getGtcUrl("heart"), "agb.pdf");
    }

    @OnClick(R.id.fragment_agb_show_privacy)
    public void showPrivacyPolicy() {
        PdfHelper.downloadDocument(getContext(), privacyButton, R.string.fragment_agb_show_ds, PdfHelper.getPrivacyUrl("heart"), "ds.pdf");
    }

}
