/*
 * Binds the activity_programs layout to typed fields, one per required child. inflate builds the
 * view tree and always hands its root to bind, which looks up the sixteen child views one by one
 * in field order and stops at the first that is absent. When all sixteen are found they are passed
 * to the private constructor; otherwise the id last tried is turned into its resource name and
 * thrown in a NullPointerException.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

/**
 * Binding for activity_programs: the program toolbar buttons, the seven day buttons and the
 * periods of the selected day. Every view is required.
 */
public final class ActivityProgramsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * button1 to button7 are separate fields on separate ids; bind fetches them in that numeric
   * order, before any container or image button.
   */
  @NonNull
  public final ToggleButton button1;

  @NonNull
  public final ToggleButton button2;

  @NonNull
  public final ToggleButton button3;

  @NonNull
  public final ToggleButton button4;

  @NonNull
  public final ToggleButton button5;

  @NonNull
  public final ToggleButton button6;

  @NonNull
  public final ToggleButton button7;

  @NonNull
  public final LinearLayout daysContainer;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibChangeProgram;

  @NonNull
  public final AppCompatImageButton ibDeleteProgram;

  @NonNull
  public final AppCompatImageButton ibNewProgram;

  @NonNull
  public final AppCompatImageButton ibSaveProgram;

  @NonNull
  public final AppCompatImageButton ibSetAsActive;

  @NonNull
  public final LinearLayout periodsContainer;

  @NonNull
  public final AppCompatTextView tvProgramName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityProgramsBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton button1,
      @NonNull ToggleButton button2, @NonNull ToggleButton button3, @NonNull ToggleButton button4,
      @NonNull ToggleButton button5, @NonNull ToggleButton button6, @NonNull ToggleButton button7,
      @NonNull LinearLayout daysContainer, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageButton ibChangeProgram, @NonNull AppCompatImageButton ibDeleteProgram,
      @NonNull AppCompatImageButton ibNewProgram, @NonNull AppCompatImageButton ibSaveProgram,
      @NonNull AppCompatImageButton ibSetAsActive, @NonNull LinearLayout periodsContainer,
      @NonNull AppCompatTextView tvProgramName) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.daysContainer = daysContainer;
    this.ibBack = ibBack;
    this.ibChangeProgram = ibChangeProgram;
    this.ibDeleteProgram = ibDeleteProgram;
    this.ibNewProgram = ibNewProgram;
    this.ibSaveProgram = ibSaveProgram;
    this.ibSetAsActive = ibSetAsActive;
    this.periodsContainer = periodsContainer;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the root is added to parent by hand, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is already added, so a missing view throws while the root stays
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProgramsBinding bind(@NonNull View rootView) {
    // Required views are checked in field order; id holds the one last tried, so the message
    // names the first missing view.
    int id;
    missingId: {
      id = R.id.button1;
      // findChildViewById searches rootView's children and their descendants, so each id must lie
      // inside the inflated tree.
      ToggleButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      ToggleButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      ToggleButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      ToggleButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      ToggleButton button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      ToggleButton button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      ToggleButton button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      // daysContainer is looked up only after all seven buttons, so a missing button is reported
      // before a missing container.
      id = R.id.daysContainer;
      LinearLayout daysContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysContainer == null) {
        break missingId;
      }

      id = R.id.ibBack;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibChangeProgram;
      AppCompatImageButton ibChangeProgram = ViewBindings.findChildViewById(rootView, id);
      if (ibChangeProgram == null) {
        break missingId;
      }

      id = R.id.ibDeleteProgram;
      AppCompatImageButton ibDeleteProgram = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteProgram == null) {
        break missingId;
      }

      id = R.id.ibNewProgram;
      AppCompatImageButton ibNewProgram = ViewBindings.findChildViewById(rootView, id);
      if (ibNewProgram == null) {
        break missingId;
      }

      id = R.id.ibSaveProgram;
      AppCompatImageButton ibSaveProgram = ViewBindings.findChildViewById(rootView, id);
      if (ibSaveProgram == null) {
        break missingId;
      }

      id = R.id.ibSetAsActive;
      AppCompatImageButton ibSetAsActive = ViewBindings.findChildViewById(rootView, id);
      if (ibSetAsActive == null) {
        break missingId;
      }

      id = R.id.periodsContainer;
      LinearLayout periodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodsContainer == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      AppCompatTextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // The cast holds only when the layout's root element is a LinearLayout; otherwise a
      // ClassCastException is thrown here instead of the missing-view error.
      return new ActivityProgramsBinding((LinearLayout) rootView, button1, button2, button3,
          button4, button5, button6, button7, daysContainer, ibBack, ibChangeProgram,
          ibDeleteProgram, ibNewProgram, ibSaveProgram, ibSetAsActive, periodsContainer,
          tvProgramName);
    }
    // Example: if button1 through button7 are found but daysContainer is absent, id still holds
    // R.id.daysContainer, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException for any missing view, whichever one it is.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
