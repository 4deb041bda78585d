package com.torravel.foreign.wrist.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

/**
 * Links CameraActivity's fields and click handlers to views in its layout. Call unbind at most
 * once.
 */
public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View viewOpenLight;

  private View viewLookPicture;

  private View viewBack;

  private View viewTakePhoto;

  private View viewCameraSwitch;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once. The quoted text names the field or method in that error.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.my_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.openLight, "field 'openLight' and method 'onClickLight'");
    target.openLight = Utils.castView(view, R.id.openLight, "field 'openLight'", ImageButton.class);
    // Kept only so unbind can clear its listener. back, takePhoto and cameraSwitch have no field
    // on the target.
    viewOpenLight = view;
    // Ignores repeat taps that arrive before the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLight();
      }
    });
    target.focusIndex = Utils.findRequiredView(source, R.id.focus_index, "field 'focusIndex'");
    target.bootomRly = Utils.findRequiredView(source, R.id.bootomRly, "field 'bootomRly'");
    view = Utils.findRequiredView(source, R.id.lookPictureIv, "field 'imageView' and method 'onClickPicture'");
    target.imageView = Utils.castView(view, R.id.lookPictureIv, "field 'imageView'", ImageView.class);
    viewLookPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickback'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickback();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onClickPhoto'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraSwitch, "method 'changeCamera'");
    viewCameraSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.openLight = null;
    target.focusIndex = null;
    target.bootomRly = null;
    target.imageView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewOpenLight.setOnClickListener(null);
    viewOpenLight = null;
    viewLookPicture.setOnClickListener(null);
    viewLookPicture = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewCameraSwitch.setOnClickListener(null);
    viewCameraSwitch = null;
  }
}
