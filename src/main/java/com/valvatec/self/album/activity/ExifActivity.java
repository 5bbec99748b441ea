/*
 * Shows the EXIF attributes of the image whose path arrives as the "key_data" extra, lets the user
 * edit them and writes them back to that same path. initView reads the PictureInfo once.
 * showExifInfo copies its fields into text views and starts an asynchronous reverse geocode, whose
 * callback fills in the address. Each edit icon maps to a type constant, which picks both the
 * exif_t<type> dialog title and the target text view. The map screen's result updates the
 * coordinates in pictureInfo, and the save button collects the text views and those coordinates.
 */
package com.valvatec.self.album.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.ActivityPhotoDetailBinding;
import com.valvatec.self.album.entity.PictureInfo;
import com.valvatec.self.album.foundation.dialog.InputDialog;
import com.valvatec.self.album.util.ExifUtils;
import com.valvatec.self.album.util.PermissionUtils;

/**
 * 照片属性显示
 *
 */
public final class ExifActivity extends BaseAdActivity<ActivityPhotoDetailBinding>
    implements View.OnClickListener, OnGetGeoCoderResultListener {

  /**
   * Registered in initView so onClick can launch the map screen; its result overwrites the
   * coordinates in pictureInfo and the address text.
   */
  private ActivityResultLauncher<Intent> mLauncher;
  /**
   * Created in showExifInfo and released in onDestroy; it stays null when initView closes early
   * because there is no path.
   */
  private GeoCoder mCoder;
  /**
   * State shared by the display, the map launch (start coordinates) and the save button
   * (coordinates and camera type).
   */
  private PictureInfo pictureInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_exif;
  }

  @Override
  protected void initView() {
    String imgPath = getIntent().getStringExtra("key_data");
    // With no path nothing can be read or saved, so the activity closes before any view, launcher
    // or geocoder is set up.
    if (TextUtils.isEmpty(imgPath)) {
      finish();
      return;
    }
    binding.topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    binding.topBar.setTitle(R.string.exif);
    Glide.with(this).load(imgPath).into(binding.bigImg);
    pictureInfo = ExifUtils.readPictureInfo(imgPath);
    // AndroidX requires launchers to be registered before the activity reaches STARTED, so this
    // happens during setup rather than inside the click handler.
    mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      if (result.getResultCode() == RESULT_OK) {
        Intent data = result.getData();
        // A RESULT_OK with no Intent leaves lat and lng null, so pictureInfo keeps its
        // coordinates; an Intent without the extra yields 0 instead.
        Double lat = data != null ? data.getDoubleExtra("lat", 0) : null;
        Intent data2 = result.getData();
        Double lng = data2 != null ? data2.getDoubleExtra("lng", 0) : null;
        Intent data3 = result.getData();
        String address = data3 != null ? data3.getStringExtra("key_data") : null;
        if (lng != null) {
          pictureInfo.setLongitude(lng);
        }
        if (lat != null) {
          pictureInfo.setLatitude(lat);
        }
        binding.tvAddress.setText(String.valueOf(address));
      }
    });
    binding.imgAddr.setOnClickListener(this);
    binding.imgGq.setOnClickListener(this);
    binding.imgInfo.setOnClickListener(this);
    binding.imgSpeed.setOnClickListener(this);
    binding.imgLightValue.setOnClickListener(this);
    binding.imgModel.setOnClickListener(this);
    binding.imgProgram.setOnClickListener(this);
    binding.imgTime.setOnClickListener(this);
    binding.imgLight.setOnClickListener(this);
    binding.imgJj.setOnClickListener(this);
    binding.btnQuery.setOnClickListener(v -> {
      // Saving builds a fresh object from the on-screen texts, so dialog edits are what get
      // written; coordinates come from pictureInfo, which the map result may have changed, and
      // so does the camera model, which the screen does not show.
      PictureInfo tmpPictureInfo = new PictureInfo();
      // These are pictureInfo's coordinates, which may have been replaced by the map result, not
      // values parsed from the screen.
      double latitude = pictureInfo.getLatitude();
      double longitude = pictureInfo.getLongitude();
      tmpPictureInfo.setLatitude(latitude);
      tmpPictureInfo.setLongitude(longitude);
      tmpPictureInfo.setCamaraType(pictureInfo.getCamaraType());
      tmpPictureInfo.setApertureValue(binding.tvGq.getText().toString());
      tmpPictureInfo.setCamaraInfo(binding.tvInfo.getText().toString());
      tmpPictureInfo.setSpeed(binding.tvSpeed.getText().toString());
      tmpPictureInfo.setLight(binding.tvLightValue.getText().toString());
      tmpPictureInfo.setLightModel(binding.tvModel.getText().toString());
      tmpPictureInfo.setExposureProgram(binding.tvProgram.getText().toString());
      tmpPictureInfo.setLightTime(binding.tvTime.getText().toString());
      tmpPictureInfo.setIsLightOn(binding.tvLight.getText().toString());
      tmpPictureInfo.setFocalLength(binding.tvJj.getText().toString());
      // On success the screen closes; on failure it stays open so the user's edits are not lost.
      if (ExifUtils.writePictureInfo(this, imgPath, tmpPictureInfo)) {
        Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show();
        finish();
      } else {
        Toast.makeText(this, R.string.toast_fail, Toast.LENGTH_SHORT).show();
      }
    });
    showExifInfo();
    showAd(binding.adBanner);
  }

  private void showExifInfo() {
    // The stored coordinates are reverse geocoded; the answer arrives later in
    // onGetReverseGeoCodeResult, while the text fields below are filled at once.
    double latitude = pictureInfo.getLatitude();
    double longitude = pictureInfo.getLongitude();
    LatLng location = new LatLng(latitude, longitude);
    mCoder = GeoCoder.newInstance();
    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
        .location(location)
        .newVersion(1)
        .radius(1000);
    mCoder.setOnGetGeoCodeResultListener(this);
    mCoder.reverseGeoCode(reverseGeoCodeOption);
    // Size and format get a label prefix and have no edit icon; the editable fields show raw
    // values so the text can be saved back unchanged.
    binding.tvSize.setText(getString(R.string.exif_1) + pictureInfo.getSizeInfo());
    binding.tvFormat.setText(getString(R.string.exif_2) + pictureInfo.getFormat());
    binding.tvGq.setText(pictureInfo.getApertureValue());
    binding.tvInfo.setText(pictureInfo.getCamaraInfo());
    binding.tvSpeed.setText(pictureInfo.getSpeed());
    binding.tvLightValue.setText(pictureInfo.getLight());
    binding.tvModel.setText(pictureInfo.getLightModel());
    binding.tvProgram.setText(pictureInfo.getExposureProgram());
    binding.tvTime.setText(pictureInfo.getLightTime());
    binding.tvLight.setText(pictureInfo.getIsLightOn());
    binding.tvJj.setText(pictureInfo.getFocalLength());
  }

  /**
   * Each value also forms a string resource name in showInfoEditDialog, e.g. 4 becomes "exif_t4",
   * so a renumbered constant needs a matching resource.
   */
  private static final int TYPE_APERTURE = 2;
  private static final int TYPE_CAMERA_INFO = 3;
  private static final int TYPE_SPEED = 4;
  private static final int TYPE_LIGHT = 5;
  private static final int TYPE_LIGHT_MODEL = 6;
  private static final int TYPE_EXPOSURE_PROGRAM = 7;
  private static final int TYPE_TIME = 8;
  private static final int TYPE_FLASH = 9;
  private static final int TYPE_FOCAL_LENGTH = 10;

  @Override
  public void onClick(View v) {
    // The map is opened only from the callback passed to PermissionUtils along with both location
    // permissions, starting at the current coordinates.
    if (v.equals(binding.imgAddr)) {
      PermissionUtils.requestPermissions(this, getString(R.string.storage_location),
          () -> {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("lat", pictureInfo.getLatitude());
            intent.putExtra("lng", pictureInfo.getLongitude());
            mLauncher.launch(intent);
          }, Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION);
    } else {
      int requestType;
      if (v.equals(binding.imgGq)) {
        requestType = TYPE_APERTURE;
      } else if (v.equals(binding.imgInfo)) {
        requestType = TYPE_CAMERA_INFO;
      } else if (v.equals(binding.imgSpeed)) {
        requestType = TYPE_SPEED;
      } else if (v.equals(binding.imgLightValue)) {
        requestType = TYPE_LIGHT;
      } else if (v.equals(binding.imgModel)) {
        requestType = TYPE_LIGHT_MODEL;
      } else if (v.equals(binding.imgProgram)) {
        requestType = TYPE_EXPOSURE_PROGRAM;
      } else if (v.equals(binding.imgTime)) {
        requestType = TYPE_TIME;
      } else if (v.equals(binding.imgLight)) {
        requestType = TYPE_FLASH;
      } else if (v.equals(binding.imgJj)) {
        requestType = TYPE_FOCAL_LENGTH;
      } else {
        // A view that is not one of the edit icons opens no dialog.
        return;
      }
      showInfoEditDialog(requestType);
    }
  }

  /**
   * 以对话框的形势编辑Exif信息
   */
  private void showInfoEditDialog(final int requestType) {
    // getIdentifier returns 0 for a missing resource name, and getString(0) throws
    // Resources.NotFoundException, so every type constant needs an exif_t string.
    String title = getString(
        getResources().getIdentifier("exif_t" + requestType, "string", getPackageName()));
    InputDialog dialog = new InputDialog(
        this, title, "",
        ((TextView) getViewByType(requestType)).getText() + "");
    // When sure is false (cancel), the text view is left as it was and the dialog just closes.
    dialog.setCallback((sure, content) -> {
      if (sure) {
        // keep the dialog open while the input is empty
        if (content.length() == 0) {
          return;
        }
        ((TextView) getViewByType(requestType)).setText(content);
      }
      dialog.dismiss();
    });
    dialog.show();
  }

  private View getViewByType(int type) {
    View view = null;
    switch (type) {
      case TYPE_APERTURE:
        view = binding.tvGq;
        break;
      case TYPE_CAMERA_INFO:
        view = binding.tvInfo;
        break;
      case TYPE_SPEED:
        view = binding.tvSpeed;
        break;
      case TYPE_LIGHT:
        view = binding.tvLightValue;
        break;
      case TYPE_LIGHT_MODEL:
        view = binding.tvModel;
        break;
      case TYPE_EXPOSURE_PROGRAM:
        view = binding.tvProgram;
        break;
      case TYPE_TIME:
        view = binding.tvTime;
        break;
      case TYPE_FLASH:
        view = binding.tvLight;
        break;
      case TYPE_FOCAL_LENGTH:
        view = binding.tvJj;
        break;
      // The fallback returns tvJj, the same as focal length, so callers never get null.
      default:
        view = binding.tvJj;
        break;
    }
    return view;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // mCoder is still null if initView finished before showExifInfo ran.
    if (mCoder != null) {
      mCoder.destroy();
    }
  }

  @Override
  protected void onAdClosed(boolean completed) {
  }

  /**
   * Only reverse geocoding is requested in this class, so forward geocode results are ignored.
   */
  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    // A null or failed lookup clears the address; a successful result without detail or location
    // leaves the current text as it is.
    if (reverseGeoCodeResult == null
        || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
      binding.tvAddress.setText("");
    } else {
      if (reverseGeoCodeResult.getAddressDetail() != null
          && reverseGeoCodeResult.getLocation() != null) {
        String address = reverseGeoCodeResult.getAddress();
        // The address is kept in pictureInfo as well as shown on screen.
        pictureInfo.setAddress(address);
        binding.tvAddress.setText(address);
      }

    }
  }
}
