/*
 * Gives typed access to the please_read_qr_container layout: a read-QR button and two text views
 * inside a LinearLayout root. inflate builds the tree and passes it to bind. bind resolves each
 * child by ID in a fixed order and returns the holder, or throws naming the first ID it could not
 * find. The root doubles as pleaseReadQRContainer, so getRoot() and that field return the same
 * view.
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

import com.google.android.material.button.MaterialButton;

import eu.belrodex.client.R;

public final class PleaseReadQrContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btReadQrCode;

  @NonNull
  public final LinearLayout pleaseReadQRContainer;

  @NonNull
  public final AppCompatTextView tvInfoAboutTheApp;

  @NonNull
  public final AppCompatTextView tvMessageToUser;

  private PleaseReadQrContainerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btReadQrCode, @NonNull LinearLayout pleaseReadQRContainer,
      @NonNull AppCompatTextView tvInfoAboutTheApp, @NonNull AppCompatTextView tvMessageToUser) {
    this.rootView = rootView;
    this.btReadQrCode = btReadQrCode;
    this.pleaseReadQRContainer = pleaseReadQRContainer;
    this.tvInfoAboutTheApp = tvInfoAboutTheApp;
    this.tvMessageToUser = tvMessageToUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PleaseReadQrContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add the returned root
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PleaseReadQrContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the root's layout params, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.please_read_qr_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PleaseReadQrContainerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the error path below with id still set to the
    // missing view's ID. Reaching the end of the block returns normally.
    missingId: {
      id = R.id.btReadQrCode;
      MaterialButton btReadQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btReadQrCode == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and never appears in the
      // missing-view message.
      LinearLayout pleaseReadQRContainer = (LinearLayout) rootView;

      id = R.id.tvInfoAboutTheApp;
      AppCompatTextView tvInfoAboutTheApp = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAboutTheApp == null) {
        break missingId;
      }

      id = R.id.tvMessageToUser;
      AppCompatTextView tvMessageToUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageToUser == null) {
        break missingId;
      }

      return new PleaseReadQrContainerBinding((LinearLayout) rootView, btReadQrCode,
          pleaseReadQRContainer, tvInfoAboutTheApp, tvMessageToUser);
    }
    // Only reached through a break. It converts the last ID assigned to its resource name so the
    // exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
