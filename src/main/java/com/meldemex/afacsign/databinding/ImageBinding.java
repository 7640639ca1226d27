/*
 * Binds the image layout, a DrawerLayout root holding two ImageViews and a TextView, to final
 * fields. The inflate overloads create the tree and hand it to bind, which finds Image1,
 * bugibilogo and logTextImage by ID and stores the root itself as detailsFragment1. A child that
 * cannot be found makes bind throw a NullPointerException carrying its resource name.
 */
package com.meldemex.afacsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldemex.afacsign.R;

public final class ImageBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView Image1;

  @NonNull
  public final ImageView bugibilogo;

  /**
   * Filled with the root view, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final DrawerLayout detailsFragment1;

  @NonNull
  public final TextView logTextImage;

  private ImageBinding(@NonNull DrawerLayout rootView, @NonNull ImageView Image1,
      @NonNull ImageView bugibilogo, @NonNull DrawerLayout detailsFragment1,
      @NonNull TextView logTextImage) {
    this.rootView = rootView;
    this.Image1 = Image1;
    this.bugibilogo = bugibilogo;
    this.detailsFragment1 = detailsFragment1;
    this.logTextImage = logTextImage;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and adding the view here means a true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Image1;
      ImageView Image1 = ViewBindings.findChildViewById(rootView, id);
      if (Image1 == null) {
        break missingId;
      }

      id = R.id.bugibilogo;
      ImageView bugibilogo = ViewBindings.findChildViewById(rootView, id);
      if (bugibilogo == null) {
        break missingId;
      }

      // The cast comes after the bugibilogo lookup, so with a non-DrawerLayout root a missing
      // Image1 or bugibilogo is still reported first, and logTextImage is never checked.
      DrawerLayout detailsFragment1 = (DrawerLayout) rootView;

      id = R.id.logTextImage;
      TextView logTextImage = ViewBindings.findChildViewById(rootView, id);
      if (logTextImage == null) {
        break missingId;
      }

      return new ImageBinding((DrawerLayout) rootView, Image1, bugibilogo, detailsFragment1,
          logTextImage);
    }
    // Only reached by a break, after which id holds the ID of the child that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
