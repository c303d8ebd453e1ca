/*
 * Gives typed access to a FrameLayout that holds a FabSpeedDial and a FloatingActionButton. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by ID, stops at the first one that is absent, and throws a NullPointerException naming it,
 * so a caller gets either every reference or an exception.
 */
package eu.belrodex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.belrodex.client.R;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public final class IncludeBotonesFabParaClientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final FrameLayout fabContainer;

  @NonNull
  public final FabSpeedDial fabDial;

  @NonNull
  public final FloatingActionButton fabPower;

  private IncludeBotonesFabParaClientBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fabContainer, @NonNull FabSpeedDial fabDial,
      @NonNull FloatingActionButton fabPower) {
    this.rootView = rootView;
    this.fabContainer = fabContainer;
    this.fabDial = fabDial;
    this.fabPower = fabPower;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBotonesFabParaClientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBotonesFabParaClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the inflated root rather than the
    // parent, and bind receives that root. Attaching is done separately below, so passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_botones_fab_para_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBotonesFabParaClientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is a cast, not a lookup: a root that is not a FrameLayout throws ClassCastException
      // before any ID is checked.
      FrameLayout fabContainer = (FrameLayout) rootView;

      id = R.id.fabDial;
      FabSpeedDial fabDial = ViewBindings.findChildViewById(rootView, id);
      if (fabDial == null) {
        break missingId;
      }

      id = R.id.fabPower;
      FloatingActionButton fabPower = ViewBindings.findChildViewById(rootView, id);
      if (fabPower == null) {
        break missingId;
      }

      return new IncludeBotonesFabParaClientBinding((FrameLayout) rootView, fabContainer, fabDial,
          fabPower);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order. For example, if fabDial is absent, fabPower is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
