/*
 * Connects CommunicationFragment's annotated fields and send handler to views of an inflated
 * layout, and undoes that in unbind. The constructor finds each view by id and fails if one is
 * missing or has the wrong type. It routes send-button clicks to onSendMessageButtonClicked.
 * unbind works once and clears the fields and the listener.
 */
package de.galtarel.saniq.ui.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CommunicationFragment_ViewBinding implements Unbinder {
  private CommunicationFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's button
   * field is nulled.
   */
  private View sendMessageButtonView;

  @UiThread
  public CommunicationFragment_ViewBinding(final CommunicationFragment target, View source) {
    this.target = target;

    View view;
    target.communicationIcon = Utils.findRequiredViewAsType(source, R.id.communication_icon, "field 'communicationIcon'", ImageView.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.messageEditText, "field 'messageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendMessageButton, "field 'sendMessageButton' and method 'onSendMessageButtonClicked'");
    target.sendMessageButton = Utils.castView(view, R.id.sendMessageButton, "field 'sendMessageButton'", Button.class);
    sendMessageButtonView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call the send
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communicationIcon = null;
    target.messageEditText = null;
    target.sendMessageButton = null;

    sendMessageButtonView.setOnClickListener(null);
    sendMessageButtonView = null;
  }
}
