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
 * Binding for activity_select_app. The two role buttons are required; the toolbar include is
 * optional and its binding is null when the layout has none.
 */
public final class ActivitySelectAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonClient;

  @NonNull
  public final MaterialButton buttonThermostat;

  @Nullable
  public final ToolbarBinding toolbar;

  private ActivitySelectAppBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonClient, @NonNull MaterialButton buttonThermostat,
      @Nullable ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonClient = buttonClient;
    this.buttonThermostat = buttonThermostat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAppBinding bind(@NonNull View rootView) {
    // Required views are checked in field order; id holds the one last tried, so the message
    // names the first missing view.
    int id;
    missingId: {
      id = R.id.buttonClient;
      MaterialButton buttonClient = ViewBindings.findChildViewById(rootView, id);
      if (buttonClient == null) {
        break missingId;
      }

      id = R.id.buttonThermostat;
      MaterialButton buttonThermostat = ViewBindings.findChildViewById(rootView, id);
      if (buttonThermostat == null) {
        break missingId;
      }

      // A missing toolbar leaves its binding null instead of failing.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      ToolbarBinding binding_toolbar;
      if (toolbar != null) {
        binding_toolbar = ToolbarBinding.bind(toolbar);
      } else {
        binding_toolbar = null;
      }

      return new ActivitySelectAppBinding((LinearLayout) rootView, buttonClient, buttonThermostat,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
