/*
 * Gives typed access to a FrameLayout that groups a SwipeRefreshLayout, a RecyclerView, an error
 * text, a loading block with a progress bar and text, and a nested empty-folder layout. bind first
 * binds the empty-folder child through ContainerEmptyFolderBinding.bind, then finds six views by
 * ID, and takes the root itself as recyclerViewContainerIntern. The first absent view stops the
 * build with a NullPointerException naming it, so callers get either every reference or none.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

public final class IncludeRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding whose root is the view found under R.id.containerEmptyFolder.
   */
  @NonNull
  public final ContainerEmptyFolderBinding containerEmptyFolder;

  @NonNull
  public final SwipeRefreshLayout contentView;

  @NonNull
  public final AppCompatTextView errorView;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Found directly beneath rootView, just like loadingView; bind does not check whether it sits
   * inside loadingView.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout recyclerViewContainerIntern;

  private IncludeRecyclerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ContainerEmptyFolderBinding containerEmptyFolder,
      @NonNull SwipeRefreshLayout contentView, @NonNull AppCompatTextView errorView,
      @NonNull LinearLayout loadingView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView progressText, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout recyclerViewContainerIntern) {
    this.rootView = rootView;
    this.containerEmptyFolder = containerEmptyFolder;
    this.contentView = contentView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.recyclerViewContainerIntern = recyclerViewContainerIntern;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root; attaching with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.include_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecyclerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.containerEmptyFolder;
      View containerEmptyFolder = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptyFolder == null) {
        break missingId;
      }
      // ContainerEmptyFolderBinding.bind runs before any other lookup, so any exception it raises
      // for its own children comes ahead of views missing from this layout.
      ContainerEmptyFolderBinding binding_containerEmptyFolder = ContainerEmptyFolderBinding.bind(containerEmptyFolder);

      id = R.id.contentView;
      SwipeRefreshLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorView;
      AppCompatTextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // This uses R.id.recycler_view, not a camel-case ID like the other lookups, so the layout
      // must declare exactly that ID.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different type throws ClassCastException only after all
      // seven children were found.
      FrameLayout recyclerViewContainerIntern = (FrameLayout) rootView;

      return new IncludeRecyclerViewBinding((FrameLayout) rootView, binding_containerEmptyFolder,
          contentView, errorView, loadingView, progressBar, progressText, recyclerView,
          recyclerViewContainerIntern);
    }
    // For example, if errorView and progressBar are both absent, the lookup stops at errorView, so
    // the message names errorView and progressBar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
