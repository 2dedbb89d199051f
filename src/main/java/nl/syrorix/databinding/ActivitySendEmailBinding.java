/*
 * Holds the view references of the send-email layout and builds bindings for it. It exposes a
 * message EditText and five included sub-bindings: a save button, two empty headers, and the email
 * and subject fields. The inflate overloads either attach to a parent or create a detached view,
 * and they all end in inflateInternal with the activity_send_email layout. bind wraps a view that
 * is already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component, and a subclass hands in the looked-up views once through the constructor.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class ActivitySendEmailBinding extends ViewDataBinding {
  @NonNull
  public final IncludeButtonBinding btnSave;

  @NonNull
  public final IncludeFormHeaderEmptyBinding emptyHeader1;

  @NonNull
  public final IncludeFormHeaderEmptyBinding emptyHeader2;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final IncludeFormEditTextBinding incEmail;

  @NonNull
  public final IncludeFormEditTextBinding incSubject;

  /**
   * The views arrive already cast from the subclass's bindings array; _localFieldCount is the
   * number of local fields the superclass observes for changes.
   */
  protected ActivitySendEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeButtonBinding btnSave, IncludeFormHeaderEmptyBinding emptyHeader1,
      IncludeFormHeaderEmptyBinding emptyHeader2, EditText etMessage,
      IncludeFormEditTextBinding incEmail, IncludeFormEditTextBinding incSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.emptyHeader1 = emptyHeader1;
    this.emptyHeader2 = emptyHeader2;
    this.etMessage = etMessage;
    this.incEmail = incEmail;
    this.incSubject = incSubject;
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendEmailBinding>inflateInternal(inflater, R.layout.activity_send_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag produce a detached view with no parent layout parameters.
    return ViewDataBinding.<ActivitySendEmailBinding>inflateInternal(inflater, R.layout.activity_send_email, null, false, component);
  }

  @NonNull
  public static ActivitySendEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass builds the binding for a view inflated from activity_send_email; the cast
    // narrows its general result to this type.
    return (ActivitySendEmailBinding)bind(component, view, R.layout.activity_send_email);
  }
}
