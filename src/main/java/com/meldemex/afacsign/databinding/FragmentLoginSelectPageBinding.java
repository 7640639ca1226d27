/*
 * Binds the fragment_login_select_page layout, a FrameLayout root holding two Buttons and a
 * TextView, to final fields. The inflate overloads create the tree and pass it to bind, which
 * resolves the three children in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.meldemex.afacsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldemex.afacsign.R;

public final class FragmentLoginSelectPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bayilogin;

  @NonNull
  public final Button factorylogin;

  @NonNull
  public final TextView logText;

  private FragmentLoginSelectPageBinding(@NonNull FrameLayout rootView,
      @NonNull Button bayilogin, @NonNull Button factorylogin, @NonNull TextView logText) {
    this.rootView = rootView;
    this.bayilogin = bayilogin;
    this.factorylogin = factorylogin;
    this.logText = logText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only for layout parameters; attaching is done afterwards by
   * addView, so attachToParent true with a null parent fails there.
   */
  @NonNull
  public static FragmentLoginSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_select_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSelectPageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which becomes the one reported if the labeled block
    // is broken out of.
    int id;
    missingId: {
      id = R.id.bayilogin;
      Button bayilogin = ViewBindings.findChildViewById(rootView, id);
      if (bayilogin == null) {
        break missingId;
      }

      id = R.id.factorylogin;
      Button factorylogin = ViewBindings.findChildViewById(rootView, id);
      if (factorylogin == null) {
        break missingId;
      }

      id = R.id.logText;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // FrameLayout shows up as a ClassCastException at this point.
      return new FragmentLoginSelectPageBinding((FrameLayout) rootView, bayilogin, factorylogin,
          logText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
