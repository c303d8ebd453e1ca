/*
 * Binds a help tutorial page layout made of a foreground image, a background image, a main text
 * and a subtitle text. bind resolves all four children in one pass. inflate only creates the root
 * and, when asked, adds it to the parent before binding. The root is kept as a plain View, so the
 * layout's top element can be of any view type.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

public final class FragmentHelpTutorialImageBinding implements ViewBinding {
  /**
   * A plain View, because bind applies no cast to the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView fragmentHelpTutorialImageview;

  @NonNull
  public final AppCompatImageView fragmentHelpTutorialImageviewBackground;

  @NonNull
  public final AppCompatTextView fragmentHelpTutorialSubtitleText;

  @NonNull
  public final AppCompatTextView fragmentHelpTutorialText;

  private FragmentHelpTutorialImageBinding(@NonNull View rootView,
      @NonNull AppCompatImageView fragmentHelpTutorialImageview,
      @NonNull AppCompatImageView fragmentHelpTutorialImageviewBackground,
      @NonNull AppCompatTextView fragmentHelpTutorialSubtitleText,
      @NonNull AppCompatTextView fragmentHelpTutorialText) {
    this.rootView = rootView;
    this.fragmentHelpTutorialImageview = fragmentHelpTutorialImageview;
    this.fragmentHelpTutorialImageviewBackground = fragmentHelpTutorialImageviewBackground;
    this.fragmentHelpTutorialSubtitleText = fragmentHelpTutorialSubtitleText;
    this.fragmentHelpTutorialText = fragmentHelpTutorialText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpTutorialImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpTutorialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root and not the parent goes to bind.
    View root = inflater.inflate(R.layout.fragment_help_tutorial_image, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpTutorialImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.fragment_help_tutorial_imageview;
      // The ids are checked in alphabetical order: imageview, imageview_background, subtitle_text,
      // text. The first one missing is the one reported.
      AppCompatImageView fragmentHelpTutorialImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHelpTutorialImageview == null) {
        break missingId;
      }

      id = R.id.fragment_help_tutorial_imageview_background;
      AppCompatImageView fragmentHelpTutorialImageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHelpTutorialImageviewBackground == null) {
        break missingId;
      }

      id = R.id.fragment_help_tutorial_subtitle_text;
      AppCompatTextView fragmentHelpTutorialSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHelpTutorialSubtitleText == null) {
        break missingId;
      }

      id = R.id.fragment_help_tutorial_text;
      AppCompatTextView fragmentHelpTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHelpTutorialText == null) {
        break missingId;
      }

      // No cast is made, unlike the bindings with a typed root, so the constructor takes rootView
      // as it is.
      return new FragmentHelpTutorialImageBinding(rootView, fragmentHelpTutorialImageview,
          fragmentHelpTutorialImageviewBackground, fragmentHelpTutorialSubtitleText,
          fragmentHelpTutorialText);
    }
    // For example, a layout without the background image reaches this line with id set to
    // fragment_help_tutorial_imageview_background, and the message gives that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
