/*
 * Binds the activity_qr_create layout to typed fields. inflate creates the view tree and always
 * hands its root to bind, which finds the QR image and the toolbar include in that order, wraps
 * the toolbar in its own ToolbarBinding, and returns the binding or throws naming the first absent
 * id.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

/**
 * Binding for activity_qr_create: the toolbar include and the image that shows the QR code.
 */
public final class ActivityQrCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewQrCode;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityQrCreateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewQrCode, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageViewQrCode = imageViewQrCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and the root is added by hand afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCreateBinding bind(@NonNull View rootView) {
    // Required views are checked in field order; id holds the one last tried, so the message
    // names the first missing view.
    int id;
    missingId: {
      // The image is tried before the toolbar, so if both are absent the message names
      // imageViewQrCode.
      id = R.id.imageViewQrCode;
      AppCompatImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an include, so its found root is bound with ToolbarBinding to reach the
      // views inside it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast holds only when the layout's root element is a LinearLayout.
      return new ActivityQrCreateBinding((LinearLayout) rootView, imageViewQrCode, binding_toolbar);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
