/*
 * Gives typed access to the search_nodes_activity layout: a toolbar, tabs, rescan and save
 * buttons, a node list frame, an error scroll view with its text, and an included recycler view
 * section. inflate builds the tree and hands it to bind. bind resolves each child by ID in the
 * order the fields are declared and constructs the holder. The included section is exposed as its
 * own IncludeRecyclerViewBinding, so its inner views are reached through recyclerViewContainer.
 * The root LinearLayout is also the mainContainer field.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import eu.belrodex.client.R;

public final class SearchNodesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRescan;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout nodeList;

  /**
   * Holds the binding object for the included section, not the view found at its ID.
   */
  @NonNull
  public final IncludeRecyclerViewBinding recyclerViewContainer;

  @NonNull
  public final ScrollView scrollViewErrors;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvErrors;

  private SearchNodesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonRescan, @NonNull MaterialButton buttonSave,
      @NonNull LinearLayout mainContainer, @NonNull FrameLayout nodeList,
      @NonNull IncludeRecyclerViewBinding recyclerViewContainer,
      @NonNull ScrollView scrollViewErrors, @NonNull TabLayout tablayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvErrors) {
    this.rootView = rootView;
    this.buttonRescan = buttonRescan;
    this.buttonSave = buttonSave;
    this.mainContainer = mainContainer;
    this.nodeList = nodeList;
    this.recyclerViewContainer = recyclerViewContainer;
    this.scrollViewErrors = scrollViewErrors;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tvErrors = tvErrors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNodesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNodesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the single attach happens in the addView below when requested,
    // while parent still drives the root's layout params.
    View root = inflater.inflate(R.layout.search_nodes_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNodesActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, if both tablayout and
    // toolbar were absent, only tablayout would be named in the exception, because the break
    // happens before id is reassigned.
    missingId: {
      id = R.id.buttonRescan;
      MaterialButton buttonRescan = ViewBindings.findChildViewById(rootView, id);
      if (buttonRescan == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // Cast rather than looked up: the root is the main container.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.nodeList;
      FrameLayout nodeList = ViewBindings.findChildViewById(rootView, id);
      if (nodeList == null) {
        break missingId;
      }

      id = R.id.recyclerViewContainer;
      // Fetched as a plain View because this ID marks the include's root, which is then wrapped to
      // reach its children.
      View recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }
      // The include is wrapped right after its null check, before any later view is looked up, so
      // this work is done even if a later view turns out to be missing.
      IncludeRecyclerViewBinding binding_recyclerViewContainer = IncludeRecyclerViewBinding.bind(recyclerViewContainer);

      id = R.id.scrollViewErrors;
      ScrollView scrollViewErrors = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewErrors == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErrors;
      AppCompatTextView tvErrors = ViewBindings.findChildViewById(rootView, id);
      if (tvErrors == null) {
        break missingId;
      }

      return new SearchNodesActivityBinding((LinearLayout) rootView, buttonRescan, buttonSave,
          mainContainer, nodeList, binding_recyclerViewContainer, scrollViewErrors, tablayout,
          toolbar, tvErrors);
    }
    // Only reached through a break, never after the return above. It converts the last ID assigned
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
