/*
 * Gives typed access to the views of the list_item_remote_node layout: a set-as-master checkbox
 * and four text views (name, type, address, MAC) under a LinearLayout root. Either inflate method
 * builds the view tree and passes it to bind. bind looks up each child by ID and builds the
 * holder. Callers that already have an inflated row call bind directly. The root also serves as
 * listItemContainer, so getRoot() and that field return the same object.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;

public final class ListItemRemoteNodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same LinearLayout is also exposed publicly as listItemContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxSetAsMaster;

  @NonNull
  public final LinearLayout listItemContainer;

  @NonNull
  public final AppCompatTextView textViewAddress;

  @NonNull
  public final AppCompatTextView textViewMac;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textViewType;

  private ListItemRemoteNodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBoxSetAsMaster, @NonNull LinearLayout listItemContainer,
      @NonNull AppCompatTextView textViewAddress, @NonNull AppCompatTextView textViewMac,
      @NonNull AppCompatTextView textViewName, @NonNull AppCompatTextView textViewType) {
    this.rootView = rootView;
    this.checkBoxSetAsMaster = checkBoxSetAsMaster;
    this.listItemContainer = listItemContainer;
    this.textViewAddress = textViewAddress;
    this.textViewMac = textViewMac;
    this.textViewName = textViewName;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRemoteNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRemoteNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout attributes are resolved against it. Attaching is
    // left to the explicit addView below, so both cases go through the same bind path.
    View root = inflater.inflate(R.layout.list_item_remote_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRemoteNodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup. When a lookup returns null, the break
    // leaves id naming the first missing view, and the message below reports that view.
    missingId: {
      id = R.id.checkBoxSetAsMaster;
      AppCompatCheckBox checkBoxSetAsMaster = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSetAsMaster == null) {
        break missingId;
      }

      // No lookup here: the root itself is the container, so it is cast rather than searched for
      // and can never be reported missing.
      LinearLayout listItemContainer = (LinearLayout) rootView;

      id = R.id.textViewAddress;
      AppCompatTextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewMac;
      AppCompatTextView textViewMac = ViewBindings.findChildViewById(rootView, id);
      if (textViewMac == null) {
        break missingId;
      }

      id = R.id.textViewName;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewType;
      AppCompatTextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      return new ListItemRemoteNodeBinding((LinearLayout) rootView, checkBoxSetAsMaster,
          listItemContainer, textViewAddress, textViewMac, textViewName, textViewType);
    }
    // Turns the numeric ID into its resource name. For example, a missing textViewMac gives a
    // message ending in a name of the form package:id/textViewMac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
