/*
 * Binds the privacy_policy layout, whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own. inflate attaches them to parent and then binds against
 * parent. As a result, getRoot() returns that parent, and the consent text view is found among its
 * children.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

public final class PrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView textViewPrivacyPolicyConsent;

  private PrivacyPolicyBinding(@NonNull View rootView,
      @NonNull AppCompatTextView textViewPrivacyPolicyConsent) {
    this.rootView = rootView;
    this.textViewPrivacyPolicyConsent = textViewPrivacyPolicyConsent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout must be inflated into a real parent; a null parent
    // fails here with the argument's name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why parent, not a separate
    // root, is bound next.
    inflater.inflate(R.layout.privacy_policy, parent);
    return bind(parent);
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required; if it is absent, its resource name goes into the exception
      // below.
      id = R.id.textViewPrivacyPolicyConsent;
      AppCompatTextView textViewPrivacyPolicyConsent = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicyConsent == null) {
        break missingId;
      }

      return new PrivacyPolicyBinding(rootView, textViewPrivacyPolicyConsent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
