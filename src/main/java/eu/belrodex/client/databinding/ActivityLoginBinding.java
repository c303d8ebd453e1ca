/*
 * Gives the login screen's LinearLayout-rooted view tree typed fields, so callers reach each
 * widget without doing their own lookups. Both inflate overloads end in bind, which resolves the
 * eight children in field order, including the nested toolbar binding. It hands them to the
 * private constructor, so any instance that exists has every public field non-null.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;

import eu.belrodex.client.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonReadMore;

  @NonNull
  public final AppCompatCheckBox checkBoxConsent;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final AppCompatTextView textView3;

  /**
   * A nested binding built by ToolbarBinding.bind from the child with id toolbar, not the toolbar
   * view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAcceptConsent;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonReadMore, @NonNull AppCompatCheckBox checkBoxConsent,
      @NonNull FrameLayout progressLayout, @NonNull ProgressBar progressbar,
      @NonNull SignInButton signInButton, @NonNull AppCompatTextView textView3,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvAcceptConsent) {
    this.rootView = rootView;
    this.buttonReadMore = buttonReadMore;
    this.checkBoxConsent = checkBoxConsent;
    this.progressLayout = progressLayout;
    this.progressbar = progressbar;
    this.signInButton = signInButton;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.tvAcceptConsent = tvAcceptConsent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent. A parent, when given, only supplies layout params, and the addView call below does
    // the attaching. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id in id before testing the lookup. A break therefore leaves id naming
    // the view that was not found and skips the return.
    missingId: {
      id = R.id.buttonReadMore;
      MaterialButton buttonReadMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonReadMore == null) {
        break missingId;
      }

      id = R.id.checkBoxConsent;
      AppCompatCheckBox checkBoxConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxConsent == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as it is found, before tvAcceptConsent is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvAcceptConsent;
      AppCompatTextView tvAcceptConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptConsent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when all children are present.
      return new ActivityLoginBinding((LinearLayout) rootView, buttonReadMore, checkBoxConsent,
          progressLayout, progressbar, signInButton, textView3, binding_toolbar, tvAcceptConsent);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
