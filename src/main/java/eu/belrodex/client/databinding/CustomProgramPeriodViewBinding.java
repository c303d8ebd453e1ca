/*
 * Binds a program period row that is inflated straight into a container the caller supplies. It
 * exposes the remove and split buttons, the active toggle, the desired temperature and duration
 * texts, and the start and end buttons. There is no standalone inflate: the layout's views are
 * added to parent and bind then runs on parent itself, so getRoot returns that container and not a
 * view the inflater created. bind can also be called on any view that already holds these
 * children.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import eu.belrodex.client.R;

public final class CustomProgramPeriodViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was bound, with no required layout
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton buttonRemove;

  @NonNull
  public final AppCompatImageButton buttonSplit;

  @NonNull
  public final ToggleButton tbActive;

  @NonNull
  public final AppCompatTextView tvDesiredTemp;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final MaterialButton tvEnd;

  @NonNull
  public final MaterialButton tvStart;

  private CustomProgramPeriodViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageButton buttonRemove, @NonNull AppCompatImageButton buttonSplit,
      @NonNull ToggleButton tbActive, @NonNull AppCompatTextView tvDesiredTemp,
      @NonNull AppCompatTextView tvDuration, @NonNull MaterialButton tvEnd,
      @NonNull MaterialButton tvStart) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.buttonSplit = buttonSplit;
    this.tbActive = tbActive;
    this.tvDesiredTemp = tvDesiredTemp;
    this.tvDuration = tvDuration;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgramPeriodViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs even with the annotation, so a null parent fails here with the message
    // "parent" rather than deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. Its return value is
    // not kept, since the children are looked up in parent next.
    inflater.inflate(R.layout.custom_program_period_view, parent);
    // Binding parent makes it the root, so the lookups below search everything parent holds, not
    // only the views just added.
    return bind(parent);
  }

  @NonNull
  public static CustomProgramPeriodViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonRemove;
      // The seven lookups run in alphabetical order of the ids, not in screen order. When several
      // views are missing, the error names the alphabetically first one, buttonRemove before
      // tvStart.
      AppCompatImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.buttonSplit;
      AppCompatImageButton buttonSplit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSplit == null) {
        break missingId;
      }

      id = R.id.tbActive;
      ToggleButton tbActive = ViewBindings.findChildViewById(rootView, id);
      if (tbActive == null) {
        break missingId;
      }

      id = R.id.tvDesiredTemp;
      AppCompatTextView tvDesiredTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvDesiredTemp == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      MaterialButton tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      MaterialButton tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // There is no cast, so a root of any View type is accepted.
      return new CustomProgramPeriodViewBinding(rootView, buttonRemove, buttonSplit, tbActive,
          tvDesiredTemp, tvDuration, tvEnd, tvStart);
    }
    // id is whichever of the seven ids was assigned just before the failed lookup, shown as its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
