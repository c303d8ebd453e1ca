/*
 * Gives typed access to a LinearLayout holding a nested master-sensor layout, a RecyclerView, two
 * SwitchCompat controls and four text views. bind first binds the master-sensor child, which in
 * turn binds its two button rows, so three levels of lookups finish before this layout's own
 * children are searched. It then finds the remaining children by ID, treats the root itself as
 * thermostatContainer, and throws a NullPointerException naming the first ID missing at its own
 * level.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

public final class IncludeVerticalThermostatContainerForClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by IncludeMasterSensorBinding.bind from the view found under R.id.include_master_sensor.
   */
  @NonNull
  public final IncludeMasterSensorBinding includeMasterSensor;

  @NonNull
  public final RecyclerView recyclerViewTHNodes;

  @NonNull
  public final SwitchCompat switchBoostMode;

  @NonNull
  public final SwitchCompat switchModeAuto;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout thermostatContainer;

  @NonNull
  public final AppCompatTextView tvAutoMode;

  @NonNull
  public final AppCompatTextView tvBoostMode;

  @NonNull
  public final AppCompatTextView tvRelayState;

  private IncludeVerticalThermostatContainerForClientBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeMasterSensorBinding includeMasterSensor,
      @NonNull RecyclerView recyclerViewTHNodes, @NonNull SwitchCompat switchBoostMode,
      @NonNull SwitchCompat switchModeAuto, @NonNull AppCompatTextView textView,
      @NonNull LinearLayout thermostatContainer, @NonNull AppCompatTextView tvAutoMode,
      @NonNull AppCompatTextView tvBoostMode, @NonNull AppCompatTextView tvRelayState) {
    this.rootView = rootView;
    this.includeMasterSensor = includeMasterSensor;
    this.recyclerViewTHNodes = recyclerViewTHNodes;
    this.switchBoostMode = switchBoostMode;
    this.switchModeAuto = switchModeAuto;
    this.textView = textView;
    this.thermostatContainer = thermostatContainer;
    this.tvAutoMode = tvAutoMode;
    this.tvBoostMode = tvBoostMode;
    this.tvRelayState = tvRelayState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVerticalThermostatContainerForClientBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVerticalThermostatContainerForClientBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_vertical_thermostat_container_for_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVerticalThermostatContainerForClientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This ID is written with underscores, unlike the others looked up here, so the layout must
      // use include_master_sensor.
      id = R.id.include_master_sensor;
      View includeMasterSensor = ViewBindings.findChildViewById(rootView, id);
      if (includeMasterSensor == null) {
        break missingId;
      }
      // If the nested layout or one of its rows lacks a view, the exception from this call
      // propagates with that deeper ID, and none of the later lookups run. For example, a missing
      // switchLock in the superior row is reported as switchLock even if tvRelayState is also
      // absent.
      IncludeMasterSensorBinding binding_includeMasterSensor = IncludeMasterSensorBinding.bind(includeMasterSensor);

      id = R.id.recyclerViewTHNodes;
      RecyclerView recyclerViewTHNodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTHNodes == null) {
        break missingId;
      }

      id = R.id.switchBoostMode;
      SwitchCompat switchBoostMode = ViewBindings.findChildViewById(rootView, id);
      if (switchBoostMode == null) {
        break missingId;
      }

      id = R.id.switchModeAuto;
      SwitchCompat switchModeAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchModeAuto == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting the root happens after five lookups; a root that is not a LinearLayout throws
      // ClassCastException here, before the three text views are checked.
      LinearLayout thermostatContainer = (LinearLayout) rootView;

      id = R.id.tvAutoMode;
      AppCompatTextView tvAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMode == null) {
        break missingId;
      }

      id = R.id.tvBoostMode;
      AppCompatTextView tvBoostMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostMode == null) {
        break missingId;
      }

      id = R.id.tvRelayState;
      AppCompatTextView tvRelayState = ViewBindings.findChildViewById(rootView, id);
      if (tvRelayState == null) {
        break missingId;
      }

      return new IncludeVerticalThermostatContainerForClientBinding((LinearLayout) rootView,
          binding_includeMasterSensor, recyclerViewTHNodes, switchBoostMode, switchModeAuto,
          textView, thermostatContainer, tvAutoMode, tvBoostMode, tvRelayState);
    }
    // Only IDs checked at this level reach here, because failures inside the nested bindings have
    // already thrown from their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
