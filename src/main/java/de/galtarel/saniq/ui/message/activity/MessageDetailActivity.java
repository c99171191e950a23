/*
 * Shows a single message with its author, its text and how long ago it was created. The message id
 * arrives as a long intent extra under MESSAGE_ID, and the message is loaded from
 * MessageRepository to fill the views. Without the extra the activity finishes.
 */
package de.galtarel.saniq.ui.message.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.message.Message;
import de.galtarel.saniq.model.repository.message.MessageRepository;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class MessageDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key. The inbox adapter puts the tapped message's id under it.
     */
    public static final String MESSAGE_ID = "MESSAGE_ID";

    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.text_from_name) protected TextView textFromName;
    @BindView(R.id.text_created_at) protected TextView textCreatedAt;
    @BindView(R.id.text_content) protected TextView textContent;

    private void bindMessageProperties(Message message) {
        // PrettyTime turns the creation date into a relative phrase in the device language; a date
        // five minutes ago reads as "5 minutes ago" in English.
        PrettyTime prettyTime = new PrettyTime(Locale.getDefault());

        textFromName.setText(message.getFullAuthorName());
        textContent.setText(message.getText());
        textCreatedAt.setText(prettyTime.format(message.getCreatedAt()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.menuitem_message));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // -1 is the default when the extra is absent and counts as no id, so a message whose id
        // really is -1 would also close the screen.
        long messageId = getIntent().getLongExtra(MESSAGE_ID, -1);
        if(messageId != -1) {
            Message message = new MessageRepository().find(messageId);
            bindMessageProperties(message);
        } else finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the up arrow included, goes back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
