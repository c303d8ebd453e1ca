/*
 * Gives typed access to the two views of the list_item_th_node_graphic_view layout: an image view
 * for a secondary sensor error and a BaseSensorView, both under a FrameLayout root. inflate builds
 * the tree and forwards it to bind. bind looks up both children by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.belrodex.client.R;
import eu.belrodex.client.views.BaseSensorView;

public final class ListItemThNodeGraphicViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewSecondarySensorError;

  @NonNull
  public final BaseSensorView itemNode;

  private ListItemThNodeGraphicViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageViewSecondarySensorError,
      @NonNull BaseSensorView itemNode) {
    this.rootView = rootView;
    this.imageViewSecondarySensorError = imageViewSecondarySensorError;
    this.itemNode = itemNode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThNodeGraphicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemThNodeGraphicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the addView below is the only attach, while the parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.list_item_th_node_graphic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThNodeGraphicViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.imageViewSecondarySensorError;
      AppCompatImageView imageViewSecondarySensorError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecondarySensorError == null) {
        break missingId;
      }

      id = R.id.item_node;
      // The declared BaseSensorView type fixes what the generic result is cast to, so a view with
      // this ID but of another class throws ClassCastException at this assignment.
      BaseSensorView itemNode = ViewBindings.findChildViewById(rootView, id);
      if (itemNode == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check; a root of any other class throws
      // ClassCastException here.
      return new ListItemThNodeGraphicViewBinding((FrameLayout) rootView,
          imageViewSecondarySensorError, itemNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
