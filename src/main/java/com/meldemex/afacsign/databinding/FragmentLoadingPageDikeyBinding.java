/*
 * Holds typed references to the views of the fragment_loading_page_dikey layout, whose root is a
 * DrawerLayout. Either inflate overload builds the view tree and passes it to bind, which can also
 * wrap a tree inflated elsewhere. bind looks up each required child by ID in a fixed order and
 * stops at the first one it cannot find. Callers then read the public final fields, and getRoot
 * returns the same DrawerLayout object that the drawer field holds.
 */
package com.meldemex.afacsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldemex.afacsign.R;

public final class FragmentLoadingPageDikeyBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView bugibilogo;

  @NonNull
  public final TextView connection;

  @NonNull
  public final TextView downloadStatus;

  /**
   * Not found by an ID lookup: bind stores the root view itself here, so drawer and getRoot() are
   * the same object.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView logScreen;

  @NonNull
  public final LinearLayout loglinear;

  @NonNull
  public final Button mainmenu;

  @NonNull
  public final TextView timer;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentLoadingPageDikeyBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView bugibilogo, @NonNull TextView connection,
      @NonNull TextView downloadStatus, @NonNull DrawerLayout drawer, @NonNull ImageView image,
      @NonNull LinearLayout linear, @NonNull TextView logScreen, @NonNull LinearLayout loglinear,
      @NonNull Button mainmenu, @NonNull TextView timer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bugibilogo = bugibilogo;
    this.connection = connection;
    this.downloadStatus = downloadStatus;
    this.drawer = drawer;
    this.image = image;
    this.linear = linear;
    this.logScreen = logScreen;
    this.loglinear = loglinear;
    this.mainmenu = mainmenu;
    this.timer = timer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingPageDikeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters for the
   * root. The view is added here instead when attachToParent is true, which then needs a non-null
   * parent or addView fails.
   */
  @NonNull
  public static FragmentLoadingPageDikeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_page_dikey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingPageDikeyBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup returns null and the block is left, id still
    // holds the ID of the view that was missing.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception
    // below; the only normal exit is the return at its end.
    missingId: {
      id = R.id.bugibilogo;
      ImageView bugibilogo = ViewBindings.findChildViewById(rootView, id);
      if (bugibilogo == null) {
        break missingId;
      }

      id = R.id.connection;
      TextView connection = ViewBindings.findChildViewById(rootView, id);
      if (connection == null) {
        break missingId;
      }

      id = R.id.downloadStatus;
      TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a DrawerLayout throws
      // ClassCastException here, before image and the later views are checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.logScreen;
      TextView logScreen = ViewBindings.findChildViewById(rootView, id);
      if (logScreen == null) {
        break missingId;
      }

      id = R.id.loglinear;
      LinearLayout loglinear = ViewBindings.findChildViewById(rootView, id);
      if (loglinear == null) {
        break missingId;
      }

      id = R.id.mainmenu;
      Button mainmenu = ViewBindings.findChildViewById(rootView, id);
      if (mainmenu == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentLoadingPageDikeyBinding((DrawerLayout) rootView, bugibilogo, connection,
          downloadStatus, drawer, image, linear, logScreen, loglinear, mainmenu, timer, videoView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so an absent timer
    // view is reported by a name ending in id/timer rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
