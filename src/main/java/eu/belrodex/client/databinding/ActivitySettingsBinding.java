/*
 * Inflates activity_settings and binds its save button and included toolbar. Both are required,
 * and bind checks them in that order. A missing one ends in a NullPointerException that names its
 * resource.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import eu.belrodex.client.R;

/**
 * Binding for activity_settings. The settings fragment (fragmentSettings) is declared in the layout
 * and found through the fragment manager, so it has no field here.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btSaveSettings;

  /**
   * Wraps the included toolbar layout; its toolbar field is the Toolbar itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btSaveSettings, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btSaveSettings = btSaveSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that it can be passed to bind; attaching, when
    // asked for, is done by hand.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Required views are checked in field order; id holds the one last tried, so the message
    // names the first missing view.
    int id;
    // Either lookup failing breaks to the throw after this block, so the constructor only ever
    // receives views that were found.
    missingId: {
      id = R.id.btSaveSettings;
      MaterialButton btSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (btSaveSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only once the toolbar view is known to exist.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivitySettingsBinding((LinearLayout) rootView, btSaveSettings, binding_toolbar);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
