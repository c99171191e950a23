/*
 * Shows the detail screen for one award: a header image, a title, a description chosen by award
 * type, and a list of level progress rows. All inputs arrive as intent extras: the award type
 * string, a header drawable id and the title text. AwardListAdapter is where those extras are
 * filled in. When the type cannot be resolved, the screen finishes before any layout is inflated.
 * Otherwise the layout is set, ButterKnife fills the annotated view fields, and only then are
 * those fields used. Toolbar item selections are routed to onBackPressed.
 */
package de.galtarel.saniq.ui.awards.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Explode;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.model.repository.coaching.CoachingActivityRepository;
import de.galtarel.saniq.ui.awards.adapter.AwardProgressListAdapter;
import de.galtarel.saniq.ui.awards.decorator.AwardDecorator;

public class AwardDetailActivity extends AppCompatActivity {

    /**
     * AWARD_TYPE carries the string that EAwardType.fromString turns back into a type.
     */
    public static final String AWARD_TYPE = "AWARD_TYPE";
    public static final String HEADER_IMG_RESOURCE_ID = "HEADER_IMG_RESOURCE_ID";
    public static final String AWARD_TEXT = "AWARD_TEXT";
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.header_image)
    protected ImageView headerImage;
    @BindView(R.id.award_progress_recyclerview)
    protected RecyclerView awardProgressRecyclerView;
    @BindView(R.id.description_text_view)
    protected TextView descriptionTextView;

    private AwardDecorator awardDecorator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; they are requested here, ahead
        // of the layout being set below, to avoid a runtime error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }

        // The extra is null when the launching intent did not set it. Only a non-null type goes on
        // to inflate the layout and bind views, so the null branch never touches the bound fields.
        EAwardType awardType = EAwardType.fromString(getIntent().getStringExtra(AWARD_TYPE));

        if (awardType == null) {
            // unknown award type, close this screen
            finish();
        } else {
            awardDecorator = AwardDecorator.getAwardDecoratorFromAwardType(awardType);

            setContentView(R.layout.activity_award_detail);
            ButterKnife.bind(this);

            Resources resources = getResources();
            // Only ACTIVITY fills its description from stored data: the getDialyStepCount value of
            // the record that CoachingActivityRepository.firstOrCreate returns. The other cases
            // use fixed strings, some formatted with the constant 0. An unlisted type keeps the
            // layout's own text.
            switch (awardType) {

                case ACTIVITY:
                    String activityDescription = resources.getString(R.string.award_activity_description, new CoachingActivityRepository().firstOrCreate().getDialyStepCount());
                    descriptionTextView.setText(activityDescription);
                    break;
                case LEARNING:
                    descriptionTextView.setText(R.string.award_learning_description);
                    break;
                case MEDICATION:
                    descriptionTextView.setText(R.string.award_medication_description);
                    break;
                case STEPS_TOTAL:
                    descriptionTextView.setText(resources.getString(R.string.award_steps_total_description, 0));
                    break;
                case MEASUREMENTS:
                    descriptionTextView.setText(R.string.award_measurements_description);
                    break;
                case STEPS_WALKING:
                    descriptionTextView.setText(getString(R.string.award_steps_walking_description));
                    break;
                case RUNNING_DISTANCE:
                    descriptionTextView.setText(resources.getString(R.string.award_running_distance_description, 0));
                    break;
            }

            // setSupportActionBar must come before getSupportActionBar, which returns null until a
            // toolbar is set. The title set just after it is replaced a few lines below by the
            // AWARD_TEXT extra.
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getString(R.string.awards));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            getSupportActionBar().setTitle(getIntent().getStringExtra(AWARD_TEXT));
            // When the extra is absent, 0 is passed as the resource id.
            headerImage.setImageResource(getIntent().getIntExtra(HEADER_IMG_RESOURCE_ID, 0));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // setHasFixedSize lets RecyclerView skip relayout on adapter changes, since the row
            // count is always three. Nested scrolling is turned off so the list does not scroll
            // separately from its parent.
            awardProgressRecyclerView.setHasFixedSize(true);
            awardProgressRecyclerView.setNestedScrollingEnabled(false);
            awardProgressRecyclerView.setLayoutManager(linearLayoutManager);
            awardProgressRecyclerView.setAdapter(new AwardProgressListAdapter(AwardDecorator.getAwardDecoratorFromAwardType(awardType)));

            // The divider follows the layout manager's orientation, which is vertical by default,
            // so lines are drawn between rows.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(awardProgressRecyclerView.getContext(),
                    linearLayoutManager.getOrientation());
            awardProgressRecyclerView.addItemDecoration(dividerItemDecoration);
        }
    }

    /**
     * Every selected item, including the up arrow enabled in onCreate, closes the screen through
     * onBackPressed before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
