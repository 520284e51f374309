/*
 * Gives typed access to the fourteen views of the activity_capture layout under a RelativeLayout
 * root. Among them are a SurfaceView for preview, a ViewfinderView from ke.cameralib.scan, a flash
 * ToggleButton, a code EditText and a Button, two bottom menu groups with their icons and labels,
 * and an included title toolbar. inflate creates the layout and passes its root to bind. bind
 * resolves each view in a fixed order and either returns a fully populated instance or throws for
 * the first missing id. Nothing is looked up again after construction.
 */
package com.melnonia.energytrade.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonia.energytrade.R;

import ke.cameralib.scan.ViewfinderView;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomMenuInputLl;

  /**
   * Unlike the other containers, this one is an androidx LinearLayoutCompat; the layout must
   * declare that class, or the lookup in bind fails its cast.
   */
  @NonNull
  public final LinearLayoutCompat bottomMenuLl;

  @NonNull
  public final LinearLayout bottomMenuScanLl;

  /**
   * Holds a binding for the included title layout rather than a raw View.
   */
  @NonNull
  public final TitleToolbarCaptureBinding captureTitle;

  @NonNull
  public final ImageView inputImage;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final Button scanCodeBtn;

  @NonNull
  public final EditText scanCodeEt;

  @NonNull
  public final ToggleButton scanCodeFlashSwitch;

  @NonNull
  public final LinearLayout scanCodeInputView;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final SurfaceView scanPreviewView;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private; bind supplies every view, already checked non-null, in the same order as the fields.
   */
  private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomMenuInputLl, @NonNull LinearLayoutCompat bottomMenuLl,
      @NonNull LinearLayout bottomMenuScanLl, @NonNull TitleToolbarCaptureBinding captureTitle,
      @NonNull ImageView inputImage, @NonNull TextView inputText, @NonNull Button scanCodeBtn,
      @NonNull EditText scanCodeEt, @NonNull ToggleButton scanCodeFlashSwitch,
      @NonNull LinearLayout scanCodeInputView, @NonNull ImageView scanImage,
      @NonNull SurfaceView scanPreviewView, @NonNull TextView scanText,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.bottomMenuInputLl = bottomMenuInputLl;
    this.bottomMenuLl = bottomMenuLl;
    this.bottomMenuScanLl = bottomMenuScanLl;
    this.captureTitle = captureTitle;
    this.inputImage = inputImage;
    this.inputText = inputText;
    this.scanCodeBtn = scanCodeBtn;
    this.scanCodeEt = scanCodeEt;
    this.scanCodeFlashSwitch = scanCodeFlashSwitch;
    this.scanCodeInputView = scanCodeInputView;
    this.scanImage = scanImage;
    this.scanPreviewView = scanPreviewView;
    this.scanText = scanText;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout root that bind expects. The
    // optional attach happens by hand afterwards, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    // Fourteen lookups run in sequence, and each one assigns id before searching, so the error
    // reports whichever view is first absent in this order.
    missingId: {
      id = R.id.bottom_menu_input_ll;
      LinearLayout bottomMenuInputLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuInputLl == null) {
        break missingId;
      }

      id = R.id.bottom_menu_ll;
      LinearLayoutCompat bottomMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLl == null) {
        break missingId;
      }

      id = R.id.bottom_menu_scan_ll;
      LinearLayout bottomMenuScanLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuScanLl == null) {
        break missingId;
      }

      id = R.id.capture_title;
      View captureTitle = ViewBindings.findChildViewById(rootView, id);
      if (captureTitle == null) {
        break missingId;
      }
      // The title include is bound through TitleToolbarCaptureBinding.bind, which checks that
      // layout's own children.
      TitleToolbarCaptureBinding binding_captureTitle = TitleToolbarCaptureBinding.bind(captureTitle);

      id = R.id.input_image;
      ImageView inputImage = ViewBindings.findChildViewById(rootView, id);
      if (inputImage == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.scan_code_btn;
      Button scanCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeBtn == null) {
        break missingId;
      }

      id = R.id.scan_code_et;
      EditText scanCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeEt == null) {
        break missingId;
      }

      id = R.id.scan_code_flash_switch;
      ToggleButton scanCodeFlashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeFlashSwitch == null) {
        break missingId;
      }

      id = R.id.scan_code_input_view;
      LinearLayout scanCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeInputView == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      // findChildViewById returns its generic type through an unchecked cast. If a view with this
      // id is not a SurfaceView, the assignment throws ClassCastException rather than the
      // missing-view error.
      id = R.id.scan_preview_view;
      SurfaceView scanPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (scanPreviewView == null) {
        break missingId;
      }

      id = R.id.scan_text;
      TextView scanText = ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      // Same typed lookup for the library's ViewfinderView; the layout must use that exact class
      // or a subclass.
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout, matching the rootView field type.
      return new ActivityCaptureBinding((RelativeLayout) rootView, bottomMenuInputLl, bottomMenuLl,
          bottomMenuScanLl, binding_captureTitle, inputImage, inputText, scanCodeBtn, scanCodeEt,
          scanCodeFlashSwitch, scanCodeInputView, scanImage, scanPreviewView, scanText,
          viewfinderView);
    }
    // For example, if scan_code_et is absent, id is still R.id.scan_code_et and the message ends
    // with id/scan_code_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
