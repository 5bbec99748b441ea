/*
 * Home screen that turns taps on five entries into gated actions. A tap is stored in clickedId and
 * an ad is shown. When the ad closes, openSelectedSection either asks for a storage permission and
 * opens a media picker, or opens a private section, going through a password screen first when
 * needed. The picker and password results return through launchers registered in initView, and
 * both handlers read clickedId again to decide where to go. A privacy hint banner stays visible
 * until it is dismissed, a password check passes, or a dismissal or password is already stored.
 */
package com.valvatec.self.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.valvatec.self.album.activity.AlbumListActivity;
import com.valvatec.self.album.activity.ConfigActivity;
import com.valvatec.self.album.activity.ExifActivity;
import com.valvatec.self.album.activity.GuideActivity;
import com.valvatec.self.album.activity.MakeAlbumActivity;
import com.valvatec.self.album.activity.NoteActivity;
import com.valvatec.self.album.activity.PasswordActivity;
import com.valvatec.self.album.base.BaseAdFragment;
import com.valvatec.self.album.binding.HomeBinding;
import com.valvatec.self.album.foundation.mediapicker.MediaPickerOptions;
import com.valvatec.self.album.foundation.mediapicker.result.SelectMediaContract;
import com.valvatec.self.album.foundation.mediapicker.result.SelectMediaResult;
import com.valvatec.self.album.util.MmkvUtils;
import com.valvatec.self.album.util.PermissionUtils;

import java.util.ArrayList;

/**
 * Opening a section takes two steps. A click records clickedId and requests an ad, and the section
 * opens only once onAdClosed fires. clickedId is the only link between the two, so it must be set
 * before loadAd.
 */
public class HomeFragment extends BaseAdFragment<HomeBinding> implements View.OnClickListener {
    /**
     * Returns from the password screen launched by the hint banner; its result only decides
     * whether the banner hides.
     */
    private ActivityResultLauncher<Intent> hideLockLauncher;
    /**
     * Returns from the password screen that guards the picture, video and note sections;
     * onAlbumResult then opens the section named by clickedId.
     */
    private ActivityResultLauncher<Intent> openAlbumLauncher;
    /**
     * Shared by both picker entries; onPickerResult tells them apart by clickedId, which is not
     * reset after a pick.
     */
    private ActivityResultLauncher<MediaPickerOptions> pickerLauncher;
    /**
     * View id of the last tap seen by onClick, or View.NO_ID after a successful password result
     * was handled.
     */
    private int clickedId;
    /**
     * Set only after a successful password result while the "check" preference is false; once
     * true, guarded sections open without a password for the life of this instance.
     */
    private boolean unlocked;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        binding.exifImage.setOnClickListener(this);
        binding.albumLayout.setOnClickListener(this);
        binding.picLayout.setOnClickListener(this);
        binding.noteLayout.setOnClickListener(this);
        binding.videoLayout.setOnClickListener(this);

        // registerForActivityResult must run before the fragment is started, which is why all
        // three launchers are created here rather than in click handlers.
        hideLockLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onHideLockResult);
        openAlbumLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onAlbumResult);

        binding.topBar.addRightImageButton(R.mipmap.icon_setting, R.id.top_right_image).setOnClickListener(this::openConfig);

        binding.topBar.addLeftImageButton(R.mipmap.icon_notice, R.id.top_right_image1).setOnClickListener(this::openGuide);

        String psw = MmkvUtils.getString("psw", "");
        // The hint stays hidden once it was dismissed (the "ls" flag) or a password is already
        // stored under "psw"; either one is enough.
        if (MmkvUtils.getBoolean("ls", false) || !psw.isEmpty()) {
            binding.privacyLayout.setVisibility(View.GONE);
        }
        binding.laterButton.setOnClickListener(this::dismissLockHint);

        binding.settingButton.setOnClickListener(this::launchPasswordCheck);

        pickerLauncher = registerForActivityResult(new SelectMediaContract(), this::onPickerResult);
    }

    private void openGuide(View v) {
        startActivity(new Intent(getActivity(), GuideActivity.class));
    }

    private void dismissLockHint(View view) {
        // Persisting the flag keeps the banner hidden the next time initView runs.
        MmkvUtils.putBoolean("ls", true);
        binding.privacyLayout.setVisibility(View.GONE);
    }

    private void launchPasswordCheck(View view) {
        hideLockLauncher.launch(new Intent(getActivity(), PasswordActivity.class));
    }

    private void openConfig(View view) {
        startActivity(new Intent(getActivity(), ConfigActivity.class));
    }

    private void onHideLockResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            binding.privacyLayout.setVisibility(View.GONE);
        }
    }

    private void onAlbumResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // With "check" set, nothing is unlocked and the top layouts stay visible, so every
            // later tap on a guarded section asks for the password again.
            if (!MmkvUtils.getBoolean("check", false)) {
                binding.layoutTop1.setVisibility(View.GONE);
                binding.layoutTop2.setVisibility(View.GONE);
                binding.layoutTop4.setVisibility(View.GONE);
                unlocked = true;
                binding.privacyLayout.setVisibility(View.GONE);
            }
            // Reopens the section tapped before the password screen; for example, clt_video starts
            // AlbumListActivity with key_data 1, and other ids open nothing.
            switch (clickedId) {
                case R.id.clt_pic:
                    Intent picIntent = new Intent(getActivity(), AlbumListActivity.class);
                    picIntent.putExtra("key_data", 0);
                    startActivity(picIntent);
                    break;
                case R.id.clt_video:
                    Intent videoIntent = new Intent(getActivity(), AlbumListActivity.class);
                    videoIntent.putExtra("key_data", 1);
                    startActivity(videoIntent);
                    break;
                case R.id.clt_note:
                    startActivity(new Intent(getActivity(), NoteActivity.class));
                    break;
            }
            // Clearing the id means a later password result without a fresh tap opens no section.
            clickedId = View.NO_ID;
        }
    }

    private void onPickerResult(SelectMediaResult result) {
        if (result.isResultReady()) {
            Intent intent = new Intent();
            // The exif entry passes a single path from the first result; the album entry passes
            // every selected path to MakeAlbumActivity.
            if (clickedId == R.id.img_exif) {
                intent.setClass(getActivity(), ExifActivity.class);
                intent.putExtra("key_data", result.getFirstResult().getPath());
            } else {
                intent.putStringArrayListExtra("key_data", result.getResultPaths());
                intent.setClass(getActivity(), MakeAlbumActivity.class);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onAdClosed(boolean completed) {
        // The completed flag is ignored, so a skipped ad opens the section just like a finished
        // one; posting to the view's queue runs the opening after the current ad callback returns.
        binding.topBar.post(this::openPending);
    }

    private void openPending() {
        openSelectedSection();
    }

    private void openSelectedSection() {
        //是否需要验证密码
        boolean check = MmkvUtils.getBoolean("check", false);
        switch (clickedId) {
            case R.id.img_exif:
                PermissionUtils.requestPermissionsForFragment(this, getString(R.string.pms_exif), () -> pickImages(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                break;
            case R.id.clt_album: // 照片选择
                PermissionUtils.requestPermissionsForFragment(this, getString(R.string.pms_album3), () -> pickAlbumPhotos(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                break;
            case R.id.clt_pic://图片
                // Example: on the first tap on clt_pic with check false, unlocked is false, so the
                // password screen opens; after RESULT_OK, onAlbumResult sets unlocked and the next
                // tap goes straight to AlbumListActivity with key_data 0.
                if (check || !unlocked) {
                    openAlbumLauncher.launch(new Intent(getActivity(), PasswordActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), AlbumListActivity.class);
                    intent.putExtra("key_data", 0);
                    startActivity(intent);
                }
                break;
            case R.id.clt_video://视频
                if (check || !unlocked) {
                    openAlbumLauncher.launch(new Intent(getActivity(), PasswordActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), AlbumListActivity.class);
                    intent.putExtra("key_data", 1);
                    startActivity(intent);
                }
                break;
            case R.id.clt_note://记录
                if (check || !unlocked) {
                    openAlbumLauncher.launch(new Intent(getActivity(), PasswordActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), NoteActivity.class));
                }
                break;
        }
    }

    private void pickImages() {
        ArrayList<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("image/jpg");
        mimeTypes.add("image/jpeg");
        MediaPickerOptions options = new MediaPickerOptions();
        // Limited to one JPEG file, since onPickerResult reads only the first result for this
        // entry.
        options.withMaxCount(1);
        options.withMimeTypes(mimeTypes);
        options.setSingleSelect(true);
        pickerLauncher.launch(options);
    }

    private void pickAlbumPhotos() {
        MediaPickerOptions options = new MediaPickerOptions();
        // Requires between 2 and 30 items for a new album, with no MIME filter.
        options.withMaxCount(30);
        options.withMinCount(2);
        options.setSingleSelect(true);
        pickerLauncher.launch(options);
    }

    @Override
    public void onClick(View view) {
        // Stored before the switch, so a tap on an id outside the list still overwrites clickedId
        // without loading an ad.
        clickedId = view.getId();
        switch (view.getId()) {
            case R.id.img_exif:
            case R.id.clt_album: // 照片选择
            case R.id.clt_pic://图片
            case R.id.clt_video://视频
            case R.id.clt_note://记录
                loadAd();
                break;
        }
    }
}
