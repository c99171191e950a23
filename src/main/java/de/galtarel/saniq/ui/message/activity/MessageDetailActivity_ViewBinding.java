/*
 * Looks up MessageDetailActivity's toolbar and three text views by id and stores them in its
 * fields. The one-argument constructor searches from the window's decor view, and unbind sets the
 * fields back to null.
 */
package de.galtarel.saniq.ui.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Because the root is the decor view, this must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textFromName = Utils.findRequiredViewAsType(source, R.id.text_from_name, "field 'textFromName'", TextView.class);
    target.textCreatedAt = Utils.findRequiredViewAsType(source, R.id.text_created_at, "field 'textCreatedAt'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // The first unbind clears target, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textFromName = null;
    target.textCreatedAt = null;
    target.textContent = null;
  }
}
