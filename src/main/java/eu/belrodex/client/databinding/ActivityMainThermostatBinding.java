/*
 * Gives the thermostat main screen's CoordinatorLayout-rooted view tree typed fields for all
 * nineteen of its public members. bind looks up eighteen children in field order and stops at the
 * first one missing. The master sensor, toolbar and debug text are wrapped in nested bindings, and
 * the root itself doubles as mainContainer. Both inflate overloads end in bind, so a finished
 * binding has every field non-null. The app's and the speed-dial library's widget classes are
 * resolved by the same lookup, whose result is cast to the declared field type.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.belrodex.client.R;
import eu.belrodex.client.views.FabContainerFrameLayout;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public final class ActivityMainThermostatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout blackOverlay;

  /**
   * Typed as the app's FabContainerFrameLayout view, whereas the mobile binding's fabContainer is
   * an optional nested binding.
   */
  @NonNull
  public final FabContainerFrameLayout fabContainer;

  @NonNull
  public final FabSpeedDial fabDial;

  @NonNull
  public final FloatingActionButton fabPower;

  /**
   * The same object as rootView, never looked up as a child.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final IncludeMasterSensorBinding masterSensorContainer;

  @NonNull
  public final RecyclerView recyclerViewTHNodes;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final SwitchCompat switchBoostMode;

  @NonNull
  public final SwitchCompat switchModeAuto;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final LinearLayout thermostatContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAutoMode;

  @NonNull
  public final AppCompatTextView tvBoostMode;

  @NonNull
  public final IncludeTextViewDebugInfoBinding tvDebugInfo;

  @NonNull
  public final AppCompatTextView tvNoNodesFound;

  @NonNull
  public final AppCompatTextView tvNotLoggedInWarning;

  @NonNull
  public final AppCompatTextView tvRelayState;

  /**
   * Called only from bind, after all eighteen lookups have succeeded.
   */
  private ActivityMainThermostatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout blackOverlay, @NonNull FabContainerFrameLayout fabContainer,
      @NonNull FabSpeedDial fabDial, @NonNull FloatingActionButton fabPower,
      @NonNull CoordinatorLayout mainContainer,
      @NonNull IncludeMasterSensorBinding masterSensorContainer,
      @NonNull RecyclerView recyclerViewTHNodes, @NonNull LinearLayout rightContainer,
      @NonNull SwitchCompat switchBoostMode, @NonNull SwitchCompat switchModeAuto,
      @NonNull AppCompatTextView textView, @NonNull LinearLayout thermostatContainer,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvAutoMode,
      @NonNull AppCompatTextView tvBoostMode, @NonNull IncludeTextViewDebugInfoBinding tvDebugInfo,
      @NonNull AppCompatTextView tvNoNodesFound, @NonNull AppCompatTextView tvNotLoggedInWarning,
      @NonNull AppCompatTextView tvRelayState) {
    this.rootView = rootView;
    this.blackOverlay = blackOverlay;
    this.fabContainer = fabContainer;
    this.fabDial = fabDial;
    this.fabPower = fabPower;
    this.mainContainer = mainContainer;
    this.masterSensorContainer = masterSensorContainer;
    this.recyclerViewTHNodes = recyclerViewTHNodes;
    this.rightContainer = rightContainer;
    this.switchBoostMode = switchBoostMode;
    this.switchModeAuto = switchModeAuto;
    this.textView = textView;
    this.thermostatContainer = thermostatContainer;
    this.toolbar = toolbar;
    this.tvAutoMode = tvAutoMode;
    this.tvBoostMode = tvBoostMode;
    this.tvDebugInfo = tvDebugInfo;
    this.tvNoNodesFound = tvNoNodesFound;
    this.tvNotLoggedInWarning = tvNotLoggedInWarning;
    this.tvRelayState = tvRelayState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. Attaching is done by addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_main_thermostat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainThermostatBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before testing its lookup. A break therefore skips the return with id
    // naming the view that was not found.
    missingId: {
      id = R.id.blackOverlay;
      FrameLayout blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.fabContainer;
      // The assignment casts to FabContainerFrameLayout. A view with this id but of another class
      // throws ClassCastException instead of reaching the missing-view message.
      FabContainerFrameLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.fabDial;
      FabSpeedDial fabDial = ViewBindings.findChildViewById(rootView, id);
      if (fabDial == null) {
        break missingId;
      }

      id = R.id.fabPower;
      FloatingActionButton fabPower = ViewBindings.findChildViewById(rootView, id);
      if (fabPower == null) {
        break missingId;
      }

      // No lookup and no change to id here. If the root is not a CoordinatorLayout, the cast
      // throws ClassCastException.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.masterSensorContainer;
      View masterSensorContainer = ViewBindings.findChildViewById(rootView, id);
      if (masterSensorContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. Its own work runs before later
      // siblings such as recyclerViewTHNodes are checked.
      IncludeMasterSensorBinding binding_masterSensorContainer = IncludeMasterSensorBinding.bind(masterSensorContainer);

      id = R.id.recyclerViewTHNodes;
      RecyclerView recyclerViewTHNodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTHNodes == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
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

      id = R.id.thermostatContainer;
      LinearLayout thermostatContainer = ViewBindings.findChildViewById(rootView, id);
      if (thermostatContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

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

      id = R.id.tvDebugInfo;
      View tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      // If this view is missing, id holds R.id.tvDebugInfo at the break. The master sensor and
      // toolbar bindings already built are then dropped as the exception is thrown.
      if (tvDebugInfo == null) {
        break missingId;
      }
      IncludeTextViewDebugInfoBinding binding_tvDebugInfo = IncludeTextViewDebugInfoBinding.bind(tvDebugInfo);

      id = R.id.tvNoNodesFound;
      AppCompatTextView tvNoNodesFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNodesFound == null) {
        break missingId;
      }

      id = R.id.tvNotLoggedInWarning;
      AppCompatTextView tvNotLoggedInWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoggedInWarning == null) {
        break missingId;
      }

      id = R.id.tvRelayState;
      AppCompatTextView tvRelayState = ViewBindings.findChildViewById(rootView, id);
      if (tvRelayState == null) {
        break missingId;
      }

      // The root goes in twice: once cast here and once already as mainContainer.
      return new ActivityMainThermostatBinding((CoordinatorLayout) rootView, blackOverlay,
          fabContainer, fabDial, fabPower, mainContainer, binding_masterSensorContainer,
          recyclerViewTHNodes, rightContainer, switchBoostMode, switchModeAuto, textView,
          thermostatContainer, binding_toolbar, tvAutoMode, tvBoostMode, binding_tvDebugInfo,
          tvNoNodesFound, tvNotLoggedInWarning, tvRelayState);
    }
    // The message ends with the full resource name, for example "Missing required view with ID:
    // eu.belrodex.client:id/fabDial" when the speed dial is absent.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
