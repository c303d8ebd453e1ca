/*
 * Gives typed access to a LinearLayout row holding two AppCompatImageButtons. bind finds the two
 * buttons by ID beneath the root, decrease button first, and takes the root itself as the
 * container field. An instance is either made directly through inflate or bind, or built by
 * IncludeMasterSensorBinding.bind from the row view it finds in its own layout.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

public final class IncludeMasterSensorButtonsInferiorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton imageButtonDecreaseTemp;

  @NonNull
  public final AppCompatImageButton imageButtonIncreaseTemp;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout masterSensorButtonsContainerInferiorIntern;

  private IncludeMasterSensorButtonsInferiorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton imageButtonDecreaseTemp,
      @NonNull AppCompatImageButton imageButtonIncreaseTemp,
      @NonNull LinearLayout masterSensorButtonsContainerInferiorIntern) {
    this.rootView = rootView;
    this.imageButtonDecreaseTemp = imageButtonDecreaseTemp;
    this.imageButtonIncreaseTemp = imageButtonIncreaseTemp;
    this.masterSensorButtonsContainerInferiorIntern = masterSensorButtonsContainerInferiorIntern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMasterSensorButtonsInferiorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMasterSensorButtonsInferiorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.include_master_sensor_buttons_inferior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMasterSensorButtonsInferiorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, so if both buttons are absent the message names this one.
      id = R.id.imageButtonDecreaseTemp;
      AppCompatImageButton imageButtonDecreaseTemp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDecreaseTemp == null) {
        break missingId;
      }

      id = R.id.imageButtonIncreaseTemp;
      AppCompatImageButton imageButtonIncreaseTemp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonIncreaseTemp == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise ClassCastException is thrown here, even though
      // both buttons were already found.
      LinearLayout masterSensorButtonsContainerInferiorIntern = (LinearLayout) rootView;

      return new IncludeMasterSensorButtonsInferiorBinding((LinearLayout) rootView,
          imageButtonDecreaseTemp, imageButtonIncreaseTemp,
          masterSensorButtonsContainerInferiorIntern);
    }
    // getResourceName turns the numeric id that failed into a package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
