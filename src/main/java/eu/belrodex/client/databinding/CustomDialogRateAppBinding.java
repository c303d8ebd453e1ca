/*
 * Binds the rate-app dialog layout to typed fields for its yes and no buttons and its message
 * text. Both inflate overloads lead to bind, which finds each child by id. It fails fast with a
 * NullPointerException naming the first missing child, and otherwise builds the binding around the
 * LinearLayout root.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import eu.belrodex.client.R;

public final class CustomDialogRateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  @NonNull
  public final TextView textViewCustomDialog;

  private CustomDialogRateAppBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonNo, @NonNull MaterialButton buttonYes,
      @NonNull TextView textViewCustomDialog) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.textViewCustomDialog = textViewCustomDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view not yet placed in any container: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below, so bind receives the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.custom_dialog_rate_app, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogRateAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonNo;
      // The ids are checked in the order buttonNo, buttonYes, textViewCustomDialog, and the first
      // null ends the search.
      MaterialButton buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      MaterialButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.textViewCustomDialog;
      TextView textViewCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomDialog == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other type throws ClassCastException.
      return new CustomDialogRateAppBinding((LinearLayout) rootView, buttonNo, buttonYes,
          textViewCustomDialog);
    }
    // id is the one whose lookup returned null, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
