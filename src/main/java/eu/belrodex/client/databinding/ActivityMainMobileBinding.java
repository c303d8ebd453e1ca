/*
 * Gives the mobile main screen's CoordinatorLayout-rooted view tree typed fields. Apart from the
 * root, bind insists only on blackOverlay. Every other child is looked up, and a missing one is
 * stored as null rather than rejected. The six children that are layouts of their own (fab
 * container, vertical thermostat container, master sensor, QR prompt, toolbar, debug text) are
 * wrapped in nested bindings only when found. Callers must therefore null-check each @Nullable
 * field before use. Both inflate overloads end in bind.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

public final class ActivityMainMobileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout blackOverlay;

  /**
   * Null when the layout has no child with id fabContainer; otherwise a nested binding rather than
   * the view.
   */
  @Nullable
  public final IncludeBotonesFabParaClientBinding fabContainer;

  @Nullable
  public final IncludeVerticalThermostatContainerForClientBinding includeVerticalThermostatContainerForClient;

  /**
   * The same object as rootView. bind casts the root instead of looking up a child, so this field
   * is never null.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @Nullable
  public final IncludeMasterSensorBinding masterSensorContainer;

  @Nullable
  public final PleaseReadQrContainerBinding pleaseReadQRContainer;

  @Nullable
  public final RecyclerView recyclerViewTHNodes;

  @Nullable
  public final SwitchCompat switchBoostMode;

  @Nullable
  public final SwitchCompat switchModeAuto;

  @Nullable
  public final AppCompatTextView textView;

  @Nullable
  public final LinearLayout thermostatContainer;

  @Nullable
  public final ToolbarBinding toolbar;

  @Nullable
  public final AppCompatTextView tvAutoMode;

  @Nullable
  public final AppCompatTextView tvBoostMode;

  @Nullable
  public final IncludeTextViewDebugInfoBinding tvDebugInfo;

  @Nullable
  public final AppCompatTextView tvRelayState;

  /**
   * Reached only from bind, which always supplies the root, blackOverlay and mainContainer, and
   * passes null for each optional child it did not find.
   */
  private ActivityMainMobileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout blackOverlay,
      @Nullable IncludeBotonesFabParaClientBinding fabContainer,
      @Nullable IncludeVerticalThermostatContainerForClientBinding includeVerticalThermostatContainerForClient,
      @NonNull CoordinatorLayout mainContainer,
      @Nullable IncludeMasterSensorBinding masterSensorContainer,
      @Nullable PleaseReadQrContainerBinding pleaseReadQRContainer,
      @Nullable RecyclerView recyclerViewTHNodes, @Nullable SwitchCompat switchBoostMode,
      @Nullable SwitchCompat switchModeAuto, @Nullable AppCompatTextView textView,
      @Nullable LinearLayout thermostatContainer, @Nullable ToolbarBinding toolbar,
      @Nullable AppCompatTextView tvAutoMode, @Nullable AppCompatTextView tvBoostMode,
      @Nullable IncludeTextViewDebugInfoBinding tvDebugInfo,
      @Nullable AppCompatTextView tvRelayState) {
    this.rootView = rootView;
    this.blackOverlay = blackOverlay;
    this.fabContainer = fabContainer;
    this.includeVerticalThermostatContainerForClient = includeVerticalThermostatContainerForClient;
    this.mainContainer = mainContainer;
    this.masterSensorContainer = masterSensorContainer;
    this.pleaseReadQRContainer = pleaseReadQRContainer;
    this.recyclerViewTHNodes = recyclerViewTHNodes;
    this.switchBoostMode = switchBoostMode;
    this.switchModeAuto = switchModeAuto;
    this.textView = textView;
    this.thermostatContainer = thermostatContainer;
    this.toolbar = toolbar;
    this.tvAutoMode = tvAutoMode;
    this.tvBoostMode = tvBoostMode;
    this.tvDebugInfo = tvDebugInfo;
    this.tvRelayState = tvRelayState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root that bind
    // needs. Attaching, when asked for, is done by addView below. That call needs a non-null
    // parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMobileBinding bind(@NonNull View rootView) {
    // Only the black overlay is required; every other child view may be absent in this layout.
    int id;
    // After the blackOverlay check nothing in this block breaks, so only R.id.blackOverlay can
    // reach the message below. The later reassignments of id never surface.
    missingId: {
      id = R.id.blackOverlay;
      FrameLayout blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.fabContainer;
      View fabContainer = ViewBindings.findChildViewById(rootView, id);
      IncludeBotonesFabParaClientBinding binding_fabContainer;
      // Presence is checked first, so an absent container becomes a null field instead of a nested
      // bind call on a null view.
      if (fabContainer != null) {
        binding_fabContainer = IncludeBotonesFabParaClientBinding.bind(fabContainer);
      } else {
        binding_fabContainer = null;
      }

      id = R.id.include_vertical_thermostat_container_for_client;
      View includeVerticalThermostatContainerForClient = ViewBindings.findChildViewById(rootView, id);
      IncludeVerticalThermostatContainerForClientBinding binding_includeVerticalThermostatContainerForClient;
      if (includeVerticalThermostatContainerForClient != null) {
        binding_includeVerticalThermostatContainerForClient = IncludeVerticalThermostatContainerForClientBinding.bind(includeVerticalThermostatContainerForClient);
      } else {
        binding_includeVerticalThermostatContainerForClient = null;
      }

      // No lookup is needed because the root is the main container. A root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.masterSensorContainer;
      View masterSensorContainer = ViewBindings.findChildViewById(rootView, id);
      IncludeMasterSensorBinding binding_masterSensorContainer;
      if (masterSensorContainer != null) {
        binding_masterSensorContainer = IncludeMasterSensorBinding.bind(masterSensorContainer);
      } else {
        binding_masterSensorContainer = null;
      }

      id = R.id.pleaseReadQRContainer;
      View pleaseReadQRContainer = ViewBindings.findChildViewById(rootView, id);
      PleaseReadQrContainerBinding binding_pleaseReadQRContainer;
      if (pleaseReadQRContainer != null) {
        binding_pleaseReadQRContainer = PleaseReadQrContainerBinding.bind(pleaseReadQRContainer);
      } else {
        binding_pleaseReadQRContainer = null;
      }

      // Plain views are stored straight from the lookup, so a missing one just becomes null in the
      // result.
      id = R.id.recyclerViewTHNodes;
      RecyclerView recyclerViewTHNodes = ViewBindings.findChildViewById(rootView, id);

      id = R.id.switchBoostMode;
      SwitchCompat switchBoostMode = ViewBindings.findChildViewById(rootView, id);

      id = R.id.switchModeAuto;
      SwitchCompat switchModeAuto = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.thermostatContainer;
      LinearLayout thermostatContainer = ViewBindings.findChildViewById(rootView, id);

      // The toolbar is optional here, whereas the login and thermostat bindings reject a layout
      // without it.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      ToolbarBinding binding_toolbar;
      if (toolbar != null) {
        binding_toolbar = ToolbarBinding.bind(toolbar);
      } else {
        binding_toolbar = null;
      }

      id = R.id.tvAutoMode;
      AppCompatTextView tvAutoMode = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvBoostMode;
      AppCompatTextView tvBoostMode = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvDebugInfo;
      View tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      IncludeTextViewDebugInfoBinding binding_tvDebugInfo;
      if (tvDebugInfo != null) {
        binding_tvDebugInfo = IncludeTextViewDebugInfoBinding.bind(tvDebugInfo);
      } else {
        binding_tvDebugInfo = null;
      }

      id = R.id.tvRelayState;
      AppCompatTextView tvRelayState = ViewBindings.findChildViewById(rootView, id);

      // rootView and mainContainer are passed as the same object.
      return new ActivityMainMobileBinding((CoordinatorLayout) rootView, blackOverlay,
          binding_fabContainer, binding_includeVerticalThermostatContainerForClient, mainContainer,
          binding_masterSensorContainer, binding_pleaseReadQRContainer, recyclerViewTHNodes,
          switchBoostMode, switchModeAuto, textView, thermostatContainer, binding_toolbar,
          tvAutoMode, tvBoostMode, binding_tvDebugInfo, tvRelayState);
    }
    // Reached only when blackOverlay is missing, for example
    // "eu.belrodex.client:id/blackOverlay" in the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
