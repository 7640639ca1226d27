/*
 * Binds the fragment_settings_page layout, a FrameLayout root with a Switch, a TextView, two
 * Buttons and two EditTexts, to public final fields. Inflating goes through bind, which checks the
 * six children in declaration order and throws for the first absent ID. The binding only holds
 * references; reading the EditText contents or the Switch state is left to the code that owns it.
 */
package com.meldemex.afacsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldemex.afacsign.R;

public final class FragmentSettingsPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as the framework Switch, so the view with this ID must be a Switch or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch logSetting;

  @NonNull
  public final TextView logText;

  @NonNull
  public final Button save;

  @NonNull
  public final Button sendRequest;

  @NonNull
  public final EditText userCode;

  @NonNull
  public final EditText userUrl;

  /**
   * Takes the children in the same order bind resolves them; only bind calls it, after every
   * lookup has succeeded.
   */
  private FragmentSettingsPageBinding(@NonNull FrameLayout rootView, @NonNull Switch logSetting,
      @NonNull TextView logText, @NonNull Button save, @NonNull Button sendRequest,
      @NonNull EditText userCode, @NonNull EditText userUrl) {
    this.rootView = rootView;
    this.logSetting = logSetting;
    this.logText = logText;
    this.save = save;
    this.sendRequest = sendRequest;
    this.userCode = userCode;
    this.userUrl = userUrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching by hand after inflating with false gives the same result as letting the inflater
   * attach, but keeps bind working on the layout's own root rather than on parent.
   */
  @NonNull
  public static FragmentSettingsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPageBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first, so the exception message always names the view whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.logSetting;
      Switch logSetting = ViewBindings.findChildViewById(rootView, id);
      if (logSetting == null) {
        break missingId;
      }

      id = R.id.logText;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sendRequest;
      Button sendRequest = ViewBindings.findChildViewById(rootView, id);
      if (sendRequest == null) {
        break missingId;
      }

      id = R.id.userCode;
      EditText userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      id = R.id.userUrl;
      EditText userUrl = ViewBindings.findChildViewById(rootView, id);
      if (userUrl == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast to FrameLayout happens last.
      return new FragmentSettingsPageBinding((FrameLayout) rootView, logSetting, logText, save,
          sendRequest, userCode, userUrl);
    }
    // Converts the failing numeric ID to its resource name, e.g. a missing userUrl is reported by
    // a name ending in id/userUrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
