/*
 * Maps layout resource ids and root-view tags to data binding classes for the app's 27 layouts.
 * getDataBinder turns the resource id into a small local id through a sparse table and checks the
 * root view's tag against the one string expected for that layout. It then constructs the matching
 * binding, and throws when the tag is missing or different. getLayoutId goes the other way, from a
 * tag string to a resource id, through a map held in a nested class. Unlisted layouts give null or
 * 0, and collectDependencies names one more mapper from the androidx base adapters library.
 */
package com.valvatec.self.album;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvatec.self.album.binding.AboutBindingImpl;
import com.valvatec.self.album.binding.ActivityBannerBindingImpl;
import com.valvatec.self.album.binding.ActivityGuideBindingImpl;
import com.valvatec.self.album.binding.ActivityLoginBindingImpl;
import com.valvatec.self.album.binding.ActivityMainBindingImpl;
import com.valvatec.self.album.binding.ActivityPhoneLoginBindingImpl;
import com.valvatec.self.album.binding.ActivityPhotoDetailBindingImpl;
import com.valvatec.self.album.binding.ActivityWebBindingImpl;
import com.valvatec.self.album.binding.AlbumListBinding;
import com.valvatec.self.album.binding.AlbumListBindingImpl;
import com.valvatec.self.album.binding.AlbumRenameBinding;
import com.valvatec.self.album.binding.EditContentBinding;
import com.valvatec.self.album.binding.FeedbackBinding;
import com.valvatec.self.album.binding.HomeBindingImpl;
import com.valvatec.self.album.binding.ImageListBindingImpl;
import com.valvatec.self.album.binding.LoginBindingImpl;
import com.valvatec.self.album.binding.MakeAlbumBindingImpl;
import com.valvatec.self.album.binding.MineBinding;
import com.valvatec.self.album.binding.MineBindingImpl;
import com.valvatec.self.album.binding.PhotoDetailBinding;
import com.valvatec.self.album.binding.PrivacySettingsBinding;
import com.valvatec.self.album.binding.SearchBindingImpl;
import com.valvatec.self.album.binding.SettingsBindingImpl;
import com.valvatec.self.album.binding.SplashBinding;
import com.valvatec.self.album.binding.UserCenterBinding;
import com.valvatec.self.album.binding.VipBindingImpl;
import com.valvatec.self.album.binding.WebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 27 with no gaps; 0 stays free because SparseIntArray.get returns 0 for
   * a missing key, which getDataBinder reads as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYADDNOTE = 2;

  private static final int LAYOUT_ACTIVITYALBUM = 3;

  private static final int LAYOUT_ACTIVITYALBUMLIST = 4;

  private static final int LAYOUT_ACTIVITYCONFIG = 5;

  private static final int LAYOUT_ACTIVITYEXIF = 6;

  private static final int LAYOUT_ACTIVITYGUIDE = 7;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMAKEALBUM = 10;

  private static final int LAYOUT_ACTIVITYMAP = 11;

  private static final int LAYOUT_ACTIVITYNOTE = 12;

  private static final int LAYOUT_ACTIVITYNOTEDETAIL = 13;

  private static final int LAYOUT_ACTIVITYPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYSETTING = 15;

  private static final int LAYOUT_ACTIVITYSPLASH = 16;

  private static final int LAYOUT_ACTIVITYSUGGESTION = 17;

  private static final int LAYOUT_ACTIVITYUSER = 18;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 19;

  private static final int LAYOUT_BASEACTIVITYLOGINBYCODE = 20;

  private static final int LAYOUT_BASEACTIVITYLOGINTYPE = 21;

  private static final int LAYOUT_BASEACTIVITYMINE = 22;

  private static final int LAYOUT_BASEACTIVITYREGISTER = 23;

  private static final int LAYOUT_BASEACTIVITYVIP = 24;

  private static final int LAYOUT_BASEACTIVITYWECHATPAY = 25;

  private static final int LAYOUT_BASEFRAGMENTMINE = 26;

  private static final int LAYOUT_FRAGMENTHOME = 27;

  /**
   * Initial capacity 27 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Keys are R.layout resource ids and values are the local ids above; a layout missing from
    // this table is never bound here, even if it has a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_note, LAYOUT_ACTIVITYADDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_list, LAYOUT_ACTIVITYALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config, LAYOUT_ACTIVITYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exif, LAYOUT_ACTIVITYEXIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_make_album, LAYOUT_ACTIVITYMAKEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note, LAYOUT_ACTIVITYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note_detail, LAYOUT_ACTIVITYNOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestion, LAYOUT_ACTIVITYSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_activity_login_by_code, LAYOUT_BASEACTIVITYLOGINBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_activity_login_type, LAYOUT_BASEACTIVITYLOGINTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_activity_mine, LAYOUT_BASEACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_activity_register, LAYOUT_BASEACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_activity_vip, LAYOUT_BASEACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_activity_wechat_pay, LAYOUT_BASEACTIVITYWECHATPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_mine, LAYOUT_BASEFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one dependency mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a resource id not in the table gives 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view and must be present for any known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails with an exception instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0 for its layout and builds one binding class;
      // any other tag value throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        // Case labels are the local ids, so adding a layout needs a constant, a table entry, a
        // case and a tag key in InnerLayoutIdLookup that all agree.
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // match and reaches the throw.
          if ("layout/activity_about_us_0".equals(tag)) {
            // Binding class names here do not follow the layout names, so find a layout's binding
            // in this switch rather than by name; for example, activity_about_us gives
            // AboutBindingImpl and activity_add_note gives EditContentBinding.
            return new AboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNOTE: {
          if ("layout/activity_add_note_0".equals(tag)) {
            return new EditContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUM: {
          if ("layout/activity_album_0".equals(tag)) {
            // activity_album builds AlbumListBinding while activity_note builds
            // AlbumListBindingImpl, so the two layouts get distinct classes.
            return new AlbumListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMLIST: {
          if ("layout/activity_album_list_0".equals(tag)) {
            // activity_album_list builds AlbumRenameBinding, and activity_config builds
            // PrivacySettingsBinding.
            return new AlbumRenameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIG: {
          if ("layout/activity_config_0".equals(tag)) {
            return new PrivacySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXIF: {
          if ("layout/activity_exif_0".equals(tag)) {
            // activity_exif builds ActivityPhotoDetailBindingImpl, while activity_note_detail
            // builds PhotoDetailBinding.
            return new ActivityPhotoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exif is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            // ActivityGuideBindingImpl belongs to activity_launcher; activity_guide itself gets
            // ActivityBannerBindingImpl.
            return new ActivityBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKEALBUM: {
          if ("layout/activity_make_album_0".equals(tag)) {
            return new MakeAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            // activity_map builds SearchBindingImpl and activity_password builds
            // ImageListBindingImpl; these pairings come only from this switch.
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTE: {
          if ("layout/activity_note_0".equals(tag)) {
            return new AlbumListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTEDETAIL: {
          if ("layout/activity_note_detail_0".equals(tag)) {
            return new PhotoDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if ("layout/activity_password_0".equals(tag)) {
            return new ImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGESTION: {
          if ("layout/activity_suggestion_0".equals(tag)) {
            return new FeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new UserCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITYLOGINBYCODE: {
          if ("layout/base_activity_login_by_code_0".equals(tag)) {
            // The login layouts cross over: base_activity_login_by_code gives
            // ActivityLoginBindingImpl, base_activity_login_type gives
            // ActivityPhoneLoginBindingImpl and base_activity_register gives LoginBindingImpl.
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_login_by_code is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITYLOGINTYPE: {
          if ("layout/base_activity_login_type_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_login_type is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITYMINE: {
          if ("layout/base_activity_mine_0".equals(tag)) {
            // base_activity_mine builds MineBindingImpl, while base_fragment_mine builds
            // MineBinding.
            return new MineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITYREGISTER: {
          if ("layout/base_activity_register_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITYVIP: {
          if ("layout/base_activity_vip_0".equals(tag)) {
            return new VipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEACTIVITYWECHATPAY: {
          if ("layout/base_activity_wechat_pay_0".equals(tag)) {
            // base_activity_wechat_pay builds WebBindingImpl; activity_web_view builds the
            // separate ActivityWebBindingImpl.
            return new WebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_wechat_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGMENTMINE: {
          if ("layout/base_fragment_mine_0".equals(tag)) {
            return new MineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP; a known layout either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and only for presence; its value is
    // not compared.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that doesn't throw ends here, so this overload never constructs a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Exact string match: "layout/fragment_home_0" gives R.layout.fragment_home, while
    // "layout/fragment_home" without the suffix gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which becomes 0 here instead of failing on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Its map is built by this class's initializer on the first getLayoutId call that reaches the
   * lookup, not when the outer mapper loads.
   */
  private static class InnerLayoutIdLookup {
    private final static HashMap<String, Integer> sKeys = new HashMap<>(27);

    static {
      // Keys are the same tag strings that the switch in getDataBinder compares against; values
      // are R.layout ids, so this map inverts that tag check.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_add_note_0", R.layout.activity_add_note);
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_album_list_0", R.layout.activity_album_list);
      sKeys.put("layout/activity_config_0", R.layout.activity_config);
      sKeys.put("layout/activity_exif_0", R.layout.activity_exif);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_make_album_0", R.layout.activity_make_album);
      sKeys.put("layout/activity_map_0", R.layout.activity_map);
      sKeys.put("layout/activity_note_0", R.layout.activity_note);
      sKeys.put("layout/activity_note_detail_0", R.layout.activity_note_detail);
      sKeys.put("layout/activity_password_0", R.layout.activity_password);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_suggestion_0", R.layout.activity_suggestion);
      sKeys.put("layout/activity_user_0", R.layout.activity_user);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/base_activity_login_by_code_0", R.layout.base_activity_login_by_code);
      sKeys.put("layout/base_activity_login_type_0", R.layout.base_activity_login_type);
      sKeys.put("layout/base_activity_mine_0", R.layout.base_activity_mine);
      sKeys.put("layout/base_activity_register_0", R.layout.base_activity_register);
      sKeys.put("layout/base_activity_vip_0", R.layout.base_activity_vip);
      sKeys.put("layout/base_activity_wechat_pay_0", R.layout.base_activity_wechat_pay);
      sKeys.put("layout/base_fragment_mine_0", R.layout.base_fragment_mine);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
    }
  }
}
