/*
 * Gives typed access to a FrameLayout that nests two button-row layouts and a MasterSensorView.
 * bind resolves the inferior row, then the superior row, then the sensor view. Each row is bound
 * by passing the found child View to that row's own bind, so a row missing one of its own buttons
 * throws from inside that call with the button's ID. An absent top-level child ends the labelled
 * block and is reported by its resource name.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;
import eu.belrodex.client.views.MasterSensorView;

public final class IncludeMasterSensorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding, not a view; its getRoot() is the child found under
   * R.id.masterSensorButtonsContainerInferior.
   */
  @NonNull
  public final IncludeMasterSensorButtonsInferiorBinding masterSensorButtonsContainerInferior;

  @NonNull
  public final IncludeMasterSensorButtonsSuperiorBinding masterSensorButtonsContainerSuperior;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout masterSensorContainerIntern;

  @NonNull
  public final MasterSensorView masterSensorView;

  private IncludeMasterSensorBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeMasterSensorButtonsInferiorBinding masterSensorButtonsContainerInferior,
      @NonNull IncludeMasterSensorButtonsSuperiorBinding masterSensorButtonsContainerSuperior,
      @NonNull FrameLayout masterSensorContainerIntern,
      @NonNull MasterSensorView masterSensorView) {
    this.rootView = rootView;
    this.masterSensorButtonsContainerInferior = masterSensorButtonsContainerInferior;
    this.masterSensorButtonsContainerSuperior = masterSensorButtonsContainerSuperior;
    this.masterSensorContainerIntern = masterSensorContainerIntern;
    this.masterSensorView = masterSensorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMasterSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMasterSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters at this point; attaching happens
    // afterwards, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.include_master_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMasterSensorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.masterSensorButtonsContainerInferior;
      View masterSensorButtonsContainerInferior = ViewBindings.findChildViewById(rootView, id);
      if (masterSensorButtonsContainerInferior == null) {
        break missingId;
      }
      // This runs before the superior row and the sensor view are looked up, so a fault inside the
      // inferior row is reported first. For example, if the inferior row lacks
      // imageButtonDecreaseTemp, the exception names that button even when masterSensorView is
      // also absent.
      IncludeMasterSensorButtonsInferiorBinding binding_masterSensorButtonsContainerInferior = IncludeMasterSensorButtonsInferiorBinding.bind(masterSensorButtonsContainerInferior);

      id = R.id.masterSensorButtonsContainerSuperior;
      View masterSensorButtonsContainerSuperior = ViewBindings.findChildViewById(rootView, id);
      if (masterSensorButtonsContainerSuperior == null) {
        break missingId;
      }
      IncludeMasterSensorButtonsSuperiorBinding binding_masterSensorButtonsContainerSuperior = IncludeMasterSensorButtonsSuperiorBinding.bind(masterSensorButtonsContainerSuperior);

      // This casts the root itself. A root that is not a FrameLayout throws ClassCastException
      // here, after both rows have already been bound.
      FrameLayout masterSensorContainerIntern = (FrameLayout) rootView;

      id = R.id.masterSensorView;
      MasterSensorView masterSensorView = ViewBindings.findChildViewById(rootView, id);
      if (masterSensorView == null) {
        break missingId;
      }

      return new IncludeMasterSensorBinding((FrameLayout) rootView,
          binding_masterSensorButtonsContainerInferior,
          binding_masterSensorButtonsContainerSuperior, masterSensorContainerIntern,
          masterSensorView);
    }
    // Reached only through break, when id is the ID whose lookup just returned null.
    // getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
