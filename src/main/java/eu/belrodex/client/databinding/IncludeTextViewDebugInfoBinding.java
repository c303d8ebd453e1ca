/*
 * Wraps a layout whose root is a single AppCompatTextView, so bind does no ID lookup. It casts the
 * given view and uses it both as the root and as tvDebugInfo.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import eu.belrodex.client.R;

public final class IncludeTextViewDebugInfoBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final AppCompatTextView tvDebugInfo;

  private IncludeTextViewDebugInfoBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvDebugInfo) {
    this.rootView = rootView;
    this.tvDebugInfo = tvDebugInfo;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTextViewDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTextViewDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_text_view_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTextViewDebugInfoBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind would return a binding whose fields
    // are null; here a null view fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type; nothing else about the view is
    // checked.
    AppCompatTextView tvDebugInfo = (AppCompatTextView) rootView;

    return new IncludeTextViewDebugInfoBinding((AppCompatTextView) rootView, tvDebugInfo);
  }
}
