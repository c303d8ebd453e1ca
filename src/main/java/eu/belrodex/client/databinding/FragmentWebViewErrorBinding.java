/*
 * Binds a layout with an install_now button and a message text under a LinearLayout root. Both
 * inflate overloads create the root and pass it to bind. bind resolves the two children in order
 * and throws a NullPointerException naming the first one that is missing.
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

import eu.belrodex.client.R;

public final class FragmentWebViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton installNow;

  @NonNull
  public final AppCompatTextView tvMessageToUser;

  private FragmentWebViewErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton installNow, @NonNull AppCompatTextView tvMessageToUser) {
    this.rootView = rootView;
    this.installNow = installNow;
    this.tvMessageToUser = tvMessageToUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflated root and not the parent reaches bind.
    View root = inflater.inflate(R.layout.fragment_web_view_error, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.install_now;
      // install_now is checked before tvMessageToUser, so if both are missing the error names
      // install_now.
      MaterialButton installNow = ViewBindings.findChildViewById(rootView, id);
      if (installNow == null) {
        break missingId;
      }

      id = R.id.tvMessageToUser;
      AppCompatTextView tvMessageToUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageToUser == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new FragmentWebViewErrorBinding((LinearLayout) rootView, installNow, tvMessageToUser);
    }
    // id is install_now or tvMessageToUser, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
