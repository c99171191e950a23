/*
 * Fills a message row holder's author, content and time text views from the row's view tree. The
 * holder's constructor passes its own itemView as the source. unbind clears the fields and works
 * only once.
 */
package de.galtarel.saniq.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MessagesInboxAdapter$MessagesInboxAdapterListHolder_ViewBinding implements Unbinder {
  private MessagesInboxAdapter.MessagesInboxAdapterListHolder target;

  @UiThread
  public MessagesInboxAdapter$MessagesInboxAdapterListHolder_ViewBinding(MessagesInboxAdapter.MessagesInboxAdapterListHolder target,
      View source) {
    this.target = target;

    // Required lookups throw when a view id is missing from the row layout or has the wrong class.
    target.remoteMessageAuthorName = Utils.findRequiredViewAsType(source, R.id.remote_message_author_name, "field 'remoteMessageAuthorName'", TextView.class);
    target.remoteMessageContent = Utils.findRequiredViewAsType(source, R.id.remote_message_content, "field 'remoteMessageContent'", TextView.class);
    target.recievedTimeText = Utils.findRequiredViewAsType(source, R.id.received_time, "field 'recievedTimeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesInboxAdapter.MessagesInboxAdapterListHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remoteMessageAuthorName = null;
    target.remoteMessageContent = null;
    target.recievedTimeText = null;
  }
}
