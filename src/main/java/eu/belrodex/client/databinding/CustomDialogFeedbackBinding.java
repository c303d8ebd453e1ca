/*
 * Wraps the feedback dialog layout and gives typed, non-null references to its two buttons, its
 * comment and email fields and its consent text. Callers get an instance from one of the inflate
 * methods, which both end in bind, or they call bind directly on a view already inflated from this
 * layout. bind resolves every child before construction, so a built instance never needs a null
 * check on its fields. The root that getRoot returns is the layout's top LinearLayout.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import eu.belrodex.client.R;

/**
 * All fields are final and set once by the private constructor, and only bind calls that
 * constructor.
 */
public final class CustomDialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  @NonNull
  public final TextInputEditText editTextComment;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final AppCompatTextView textViewPrivacyPolicyConsent;

  private CustomDialogFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonNo, @NonNull MaterialButton buttonYes,
      @NonNull TextInputEditText editTextComment, @NonNull TextInputEditText editTextEmail,
      @NonNull AppCompatTextView textViewPrivacyPolicyConsent) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.editTextComment = editTextComment;
    this.editTextEmail = editTextEmail;
    this.textViewPrivacyPolicyConsent = textViewPrivacyPolicyConsent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params are not applied
    // against any container; this suits callers that place the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is passed only so it can build
    // layout params for the root. Attaching is done by hand below so that bind gets the inflated
    // root and not the parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.custom_dialog_feedback, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonNo;
      // Lookups run in alphabetical order of the ids, so when several views are missing the error
      // names the first of them, buttonNo before buttonYes and so on.
      MaterialButton buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      MaterialButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.editTextComment;
      TextInputEditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicyConsent;
      AppCompatTextView textViewPrivacyPolicyConsent = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicyConsent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new CustomDialogFeedbackBinding((LinearLayout) rootView, buttonNo, buttonYes,
          editTextComment, editTextEmail, textViewPrivacyPolicyConsent);
    }
    // Reached only through a break, so id holds the id whose lookup failed; getResourceName turns
    // it into its full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
