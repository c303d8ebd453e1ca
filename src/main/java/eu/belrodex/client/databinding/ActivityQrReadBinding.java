/*
 * Inflates activity_qr_read and keeps typed references to its views. bind looks up five required
 * children by id and wraps the toolbar include in a ToolbarBinding. It throws a
 * NullPointerException naming the first view it cannot find.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.belrodex.client.R;

/**
 * Binding for activity_qr_read. contentFrame receives the scanner view in code; every view is
 * required.
 */
public final class ActivityQrReadBinding implements ViewBinding {
  /**
   * The inflated CoordinatorLayout, which getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout blackOverlay;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FloatingActionButton fabSwitchCamera;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * The binding of the included toolbar layout, not the view itself; its toolbar field holds the
   * Toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityQrReadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout blackOverlay, @NonNull FrameLayout contentFrame,
      @NonNull FloatingActionButton fabSwitchCamera, @NonNull ProgressBar progressbar,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.blackOverlay = blackOverlay;
    this.contentFrame = contentFrame;
    this.fabSwitchCamera = fabSwitchCamera;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that inflate returns the layout root itself; when
    // attaching is asked for, it is added to the parent on the next line.
    View root = inflater.inflate(R.layout.activity_qr_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrReadBinding bind(@NonNull View rootView) {
    // Required views are checked in field order; id holds the one last tried, so the message
    // names the first missing view.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and landing on the throw
    // below.
    missingId: {
      id = R.id.blackOverlay;
      FrameLayout blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fabSwitchCamera;
      FloatingActionButton fabSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabSwitchCamera == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view is known to exist.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a CoordinatorLayout; any other root throws
      // ClassCastException.
      return new ActivityQrReadBinding((CoordinatorLayout) rootView, blackOverlay, contentFrame,
          fabSwitchCamera, progressbar, binding_toolbar);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
