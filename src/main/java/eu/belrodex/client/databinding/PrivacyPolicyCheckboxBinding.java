/*
 * Wraps the privacy_policy_checkbox layout, whose root is itself a single AppCompatCheckBox. bind
 * does no child lookup, so getRoot() and gdprCheckbox are one and the same object.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import eu.belrodex.client.R;

public final class PrivacyPolicyCheckboxBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox gdprCheckbox;

  private PrivacyPolicyCheckboxBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox gdprCheckbox) {
    this.rootView = rootView;
    this.gdprCheckbox = gdprCheckbox;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the checkbox comes back detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.privacy_policy_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyCheckboxBinding bind(@NonNull View rootView) {
    // Checked explicitly so that a null view fails with the argument name rather than at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here; there is no missing-ID path
    // because nothing is searched.
    AppCompatCheckBox gdprCheckbox = (AppCompatCheckBox) rootView;

    return new PrivacyPolicyCheckboxBinding((AppCompatCheckBox) rootView, gdprCheckbox);
  }
}
