/*
 * Binds the QR scanning screen layout and exposes a DecoratedBarcodeView, a TitleView, an image
 * view and a text view under a ConstraintLayout root. inflate creates the tree without attaching
 * it, adds it to a parent only when asked, and passes the layout root to bind. bind resolves the
 * four views by ID in order and throws a NullPointerException naming the first missing one.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulehome.R;

public final class HomeScanQrcodeActivtyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final ImageView ivForScan;

  @NonNull
  public final TitleView title;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private HomeScanQrcodeActivtyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView album, @NonNull ImageView ivForScan, @NonNull TitleView title,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.album = album;
    this.ivForScan = ivForScan;
    this.title = title;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScanQrcodeActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScanQrcodeActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own ConstraintLayout root and not the
    // parent.
    View root = inflater.inflate(R.layout.home_scan_qrcode_activty, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScanQrcodeActivtyBinding bind(@NonNull View rootView) {
    int id;
    // The order is album, iv_for_scan, title, zxing_barcode_scanner; a null result skips the
    // remaining lookups.
    missingId: {
      id = R.id.album;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.iv_for_scan;
      ImageView ivForScan = ViewBindings.findChildViewById(rootView, id);
      if (ivForScan == null) {
        break missingId;
      }

      id = R.id.title;
      // findChildViewById is generic, so a view with this ID that is not a TitleView throws
      // ClassCastException here instead of returning null.
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new HomeScanQrcodeActivtyBinding((ConstraintLayout) rootView, album, ivForScan, title,
          zxingBarcodeScanner);
    }
    // id holds the ID that failed, so a missing scanner gives a name ending in
    // id/zxing_barcode_scanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
