/*
 * Gives typed access to a LinearLayout holding two image buttons, an image view, a SwitchCompat
 * and a LinearLayout container for that switch. bind looks up the five children by ID in a fixed
 * order and takes the root itself as masterSensorButtonsContainerSuperiorIntern. It stops at the
 * first missing child with a NullPointerException naming that child.
 * IncludeMasterSensorBinding.bind builds this binding from the child View it finds for its
 * superior row.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

public final class IncludeMasterSensorButtonsSuperiorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's view under this ID must be an AppCompatImageButton. The result of
   * findChildViewById is cast to that type at assignment, so any other view type throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton imageViewAlarmOrErrorActive;

  @NonNull
  public final AppCompatImageView imageViewLock;

  @NonNull
  public final AppCompatImageButton imageViewNetworkError;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout masterSensorButtonsContainerSuperiorIntern;

  @NonNull
  public final SwitchCompat switchLock;

  /**
   * Looked up separately from switchLock; bind does not check that this container actually holds
   * the switch.
   */
  @NonNull
  public final LinearLayout switchLockContainer;

  private IncludeMasterSensorButtonsSuperiorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton imageViewAlarmOrErrorActive,
      @NonNull AppCompatImageView imageViewLock,
      @NonNull AppCompatImageButton imageViewNetworkError,
      @NonNull LinearLayout masterSensorButtonsContainerSuperiorIntern,
      @NonNull SwitchCompat switchLock, @NonNull LinearLayout switchLockContainer) {
    this.rootView = rootView;
    this.imageViewAlarmOrErrorActive = imageViewAlarmOrErrorActive;
    this.imageViewLock = imageViewLock;
    this.imageViewNetworkError = imageViewNetworkError;
    this.masterSensorButtonsContainerSuperiorIntern = masterSensorButtonsContainerSuperiorIntern;
    this.switchLock = switchLock;
    this.switchLockContainer = switchLockContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMasterSensorButtonsSuperiorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMasterSensorButtonsSuperiorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout parameters here, because attaching is done by the
    // following addView call.
    View root = inflater.inflate(R.layout.include_master_sensor_buttons_superior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMasterSensorButtonsSuperiorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The five lookups run in this order: alarm button, lock image, network button, switch,
      // switch container. The first one that is absent decides the message.
      id = R.id.imageViewAlarmOrErrorActive;
      AppCompatImageButton imageViewAlarmOrErrorActive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlarmOrErrorActive == null) {
        break missingId;
      }

      id = R.id.imageViewLock;
      AppCompatImageView imageViewLock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLock == null) {
        break missingId;
      }

      id = R.id.imageViewNetworkError;
      AppCompatImageButton imageViewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNetworkError == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. A root that is not a LinearLayout throws
      // ClassCastException after the three image views were found but before the switch is
      // checked.
      LinearLayout masterSensorButtonsContainerSuperiorIntern = (LinearLayout) rootView;

      id = R.id.switchLock;
      SwitchCompat switchLock = ViewBindings.findChildViewById(rootView, id);
      if (switchLock == null) {
        break missingId;
      }

      id = R.id.switchLockContainer;
      LinearLayout switchLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchLockContainer == null) {
        break missingId;
      }

      return new IncludeMasterSensorButtonsSuperiorBinding((LinearLayout) rootView,
          imageViewAlarmOrErrorActive, imageViewLock, imageViewNetworkError,
          masterSensorButtonsContainerSuperiorIntern, switchLock, switchLockContainer);
    }
    // id holds the ID that just failed. For example, if both switchLock and switchLockContainer
    // are missing, the message names switchLock, because the container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
