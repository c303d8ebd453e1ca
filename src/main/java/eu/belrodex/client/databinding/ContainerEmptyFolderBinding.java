/*
 * Binds container_empty_folder, whose root LinearLayout is itself exposed as
 * containerEmptyFolderIntern. The only lookup by id is textView2, and a missing textView2 raises a
 * NullPointerException naming it.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

/**
 * Binding for container_empty_folder, the empty-state view of include_recycler_view.
 * containerEmptyFolderIntern is the root LinearLayout; textView2 is required.
 */
public final class ContainerEmptyFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; the layout gives its root this id.
   */
  @NonNull
  public final LinearLayout containerEmptyFolderIntern;

  /**
   * The one required child that bind has to find by id.
   */
  @NonNull
  public final AppCompatTextView textView2;

  private ContainerEmptyFolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerEmptyFolderIntern, @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.containerEmptyFolderIntern = containerEmptyFolderIntern;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerEmptyFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerEmptyFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the layout root for bind; attaching, when asked
    // for, happens on the next line.
    View root = inflater.inflate(R.layout.container_empty_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerEmptyFolderBinding bind(@NonNull View rootView) {
    // Required views are checked in field order; id holds the one last tried, so the message
    // names the first missing view.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the id belongs to the root itself; a
      // root of any other type throws ClassCastException.
      LinearLayout containerEmptyFolderIntern = (LinearLayout) rootView;

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ContainerEmptyFolderBinding((LinearLayout) rootView, containerEmptyFolderIntern,
          textView2);
    }
    // Reached only when textView2 is missing, so the message always names textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
