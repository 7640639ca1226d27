/*
 * Binds the wait layout, a ConstraintLayout root with three TextViews and a Button, to final
 * fields. The inflate overloads create the tree and pass it to bind, which first takes the root
 * itself as drawer and then looks up the four children by ID. The first child not found ends
 * binding with a NullPointerException that names it.
 */
package com.meldemex.afacsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldemex.afacsign.R;

public final class WaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, so drawer and getRoot() are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final TextView responseText;

  @NonNull
  public final Button sendRequest;

  @NonNull
  public final TextView serverText;

  @NonNull
  public final TextView textView2;

  private WaitBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout drawer,
      @NonNull TextView responseText, @NonNull Button sendRequest, @NonNull TextView serverText,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.responseText = responseText;
    this.sendRequest = sendRequest;
    this.serverText = serverText;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; a true attachToParent then adds the
   * root by hand and requires parent to be non-null.
   */
  @NonNull
  public static WaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitBinding bind(@NonNull View rootView) {
    // Not yet set when the root is cast, which is allowed because every break below follows an
    // assignment, so id is always set when it is read.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // child is checked.
      ConstraintLayout drawer = (ConstraintLayout) rootView;

      id = R.id.responseText;
      TextView responseText = ViewBindings.findChildViewById(rootView, id);
      if (responseText == null) {
        break missingId;
      }

      id = R.id.sendRequest;
      Button sendRequest = ViewBindings.findChildViewById(rootView, id);
      if (sendRequest == null) {
        break missingId;
      }

      id = R.id.serverText;
      TextView serverText = ViewBindings.findChildViewById(rootView, id);
      if (serverText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new WaitBinding((ConstraintLayout) rootView, drawer, responseText, sendRequest,
          serverText, textView2);
    }
    // Maps the last ID tried to its resource name, e.g. a missing serverText is reported by a name
    // ending in id/serverText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
