/*
 * Shows a picker that lists images, videos or audio files from storage and returns the chosen
 * items to the caller. onCreate reads MediaPickerOptions and extra data from the launching intent,
 * styles the top bar from them and builds a list or grid adapter. It then checks storage
 * permission before loading, and the MediaUtils callbacks fill the adapter and switch between the
 * empty and loading views. Item taps arrive through MediaItemListener: videos and images open
 * preview screens, while audio plays in place through the one MediaPlayer the activity holds.
 * Confirming checks the minimum count and finishes with the adapter's selected items under result
 * code 4096.
 */
package com.valvatec.self.album.foundation.mediapicker

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.valvatec.self.album.R
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * Implements MediaItemListener so that the adapter built in initRecyclerView, which receives this
 * activity, can report item taps and selection changes back to it.
 */
class SelectMediaActivity : AppCompatActivity(), MediaItemListener {
    /**
     * Read once in readIntentData and then changed in place: preselected items and mime types may
     * be replaced, columnCount is clamped and rightText can get a default. The same object is
     * passed to the adapter constructor.
     */
    private lateinit var mediaOptions: MediaPickerOptions
    private lateinit var adapter: BaseMediaAdapter
    private var tipDialog: QMUITipDialog? = null
    /**
     * Non-null only between playAudio and the next releasePlayer. Releasing before each new player
     * keeps at most one player alive.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Replaced in initTopBar by a mode-based string resource before any title or tip message is
     * built from it.
     */
    private var mediaTypeName = "图片"

    private lateinit var topBarLayout: QMUITopBarLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyImageView: ImageView
    private lateinit var emptyTipView: TextView
    private lateinit var permissionTipView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var permissionButton: QMUIAlphaButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_media_activity)
        QMUIStatusBarHelper.translucent(this)
        bindViews()
        // Options must be read before the theme, top bar and adapter setup, which all read them.
        // The adapter must exist before checkPermissionAndLoad, because the load callbacks hand
        // items to adapter.setList.
        readIntentData()
        applyStatusBarTheme()
        initTopBar()
        bindPermissionButton()
        initRecyclerView()
        checkPermissionAndLoad()
    }

    /**
     * Dispatches on model.type: 1 is an image, 2 a video and 3 audio. Any other value does
     * nothing. Both preview paths carry the picker theme and the item path.
     */
    override fun onItemClick(view: View, model: MediaItem) {
        val previewOptions = PreviewOptions()
            .withStatusTheme(mediaOptions.theme)
            .withPath(model.path)

        when (model.type) {
            2 -> PreviewVideoActivity.launcher.start(this, previewOptions)
            3 -> {
                // Tapping the item whose adapter.getItemPosition equals activePosition while audio
                // plays stops it. Any other tap starts fresh playback.
                if (mediaPlayer?.isPlaying == true && adapter.activePosition == adapter.getItemPosition(model)) {
                    releasePlayer()
                    // The file uses -1 to mean no playing item. It is also set on completion and
                    // on a playback error.
                    adapter.playingPosition = -1
                } else {
                    playAudio(model)
                }
            }
            1 -> {
                val intent = Intent(this@SelectMediaActivity, PreviewImageActivity::class.java)
                intent.putExtra("MediaPickerPreviewOptions", previewOptions)
                startActivity(intent)
            }
        }
    }

    /**
     * Builds its text from maxCount, the unit from getCountUnit and mediaTypeName. For example,
     * with maxCount 9 in mode 1 it reads as the fixed prefix, 9, the image unit and the image type
     * name.
     */
    override fun onSelectionChanged() {
        showTipDialog("最多${mediaOptions.maxCount}${getCountUnit()}$mediaTypeName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the tip so it does not outlive the window. The call does nothing when no
        // dialog is showing.
        dismissTipDialog()
    }

    override fun onPause() {
        super.onPause()
        // Releases the player whenever the screen leaves the foreground, so audio does not keep
        // playing behind another activity.
        releasePlayer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the return from the settings screen that bindPermissionButton opens. If neither
        // storage permission was granted there, the screen stays as it was.
        if (requestCode == XXPermissions.REQUEST_CODE && hasStoragePermission()) {
            setPermissionViewState(true)
            loadMedia()
        }
    }

    /**
     * The top bar and the RecyclerView are looked up later, in initTopBar and initRecyclerView.
     */
    private fun bindViews() {
        emptyImageView = findViewById(R.id.layout_holder_img)
        emptyTipView = findViewById(R.id.layout_no_data_tips)
        progressBar = findViewById(R.id.loading_progress)
        permissionTipView = findViewById(R.id.layout_tips_permission)
        permissionButton = findViewById(R.id.btn_permission)
    }

    private fun readIntentData() {
        // A missing options extra falls back to the default MediaPickerOptions.
        mediaOptions = intent.getParcelableExtra<MediaPickerOptions>("MediaPickerOptions") ?: MediaPickerOptions()
        // Only a non-empty list replaces the preselected items. A missing or empty extra keeps
        // whatever the options already held. The mime-type extra below follows the same rule.
        intent.getParcelableArrayListExtra<MediaItem>("MediaPickerData")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                mediaOptions.selectedItems.clear()
                mediaOptions.selectedItems.addAll(it)
            }
        intent.getStringArrayListExtra("MediaPickerMimeType")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                mediaOptions.mimeTypes.clear()
                mediaOptions.mimeTypes.addAll(it)
            }
    }

    private fun applyStatusBarTheme() {
        // The comparison is exact and case-sensitive. Any other value takes the light-mode branch.
        if (mediaOptions.theme == "Dark") {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this)
        }
    }

    private fun initTopBar() {
        topBarLayout = findViewById(R.id.topBar)
        // Uses the same mode mapping as loadMedia: 2 is video, 3 is audio and any other value is
        // images.
        mediaTypeName = when (mediaOptions.mode) {
            2 -> getString(R.string.title_video)
            3 -> getString(R.string.title_audio)
            else -> getString(R.string.title_img)
        }

        // An empty leftText shows the back icon. Otherwise a text button is shown. Both close the
        // screen without setting a result.
        if (mediaOptions.leftText.isEmpty()) {
            topBarLayout.addLeftImageButton(mediaOptions.backIcon, R.id.top_left_image).setOnClickListener { finish() }
        } else {
            topBarLayout.addLeftTextButton(mediaOptions.leftText, R.id.top_left_text).apply {
                // Compares resource ids, not colors, so the text color is only applied when a
                // different color resource was passed in.
                if (mediaOptions.buttonColor != R.color.topbar_text_btn_color) {
                    setTextColor(ContextCompat.getColorStateList(this@SelectMediaActivity, mediaOptions.buttonColor))
                }
                setOnClickListener { finish() }
            }
        }

        // With no custom title, the title is the select string followed by the media type name.
        val titleText = if (mediaOptions.title.isEmpty()) {
            getString(R.string.select) + mediaTypeName
        } else {
            mediaOptions.title
        }
        topBarLayout.setTitle(titleText).apply {
            val defaultColor = ContextCompat.getColor(this@SelectMediaActivity, R.color.topBarTitle)
            val requestedColor = ContextCompat.getColor(this@SelectMediaActivity, mediaOptions.titleColor)
            // Unlike the buttons, the title compares resolved color values. A different resource
            // that resolves to the default color is therefore skipped.
            if (requestedColor != defaultColor) {
                setTextColor(requestedColor)
            }
        }

        // A nonzero rightIcon takes precedence over rightText. Both buttons call confirmSelection
        // and use the same view id.
        if (mediaOptions.rightIcon != 0) {
            topBarLayout.addRightImageButton(mediaOptions.rightIcon, R.id.top_right_image).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setOnClickListener { confirmSelection() }
            }
        } else {
            if (mediaOptions.rightText.isEmpty()) {
                // Writes the default label back into the shared options object.
                mediaOptions.rightText = "确定"
            }
            topBarLayout.addRightTextButton(mediaOptions.rightText, R.id.top_right_image).apply {
                if (mediaOptions.rightTextColor != R.color.topbar_text_btn_color) {
                    setTextColor(ContextCompat.getColorStateList(this@SelectMediaActivity, mediaOptions.rightTextColor))
                }
                setOnClickListener { confirmSelection() }
            }
        }

        // A nonzero barBackground is used as the background resource and takes precedence over
        // barColor.
        if (mediaOptions.barBackground != 0) {
            topBarLayout.setBackgroundResource(mediaOptions.barBackground)
        } else if (mediaOptions.barColor != R.color.topBar) {
            topBarLayout.setBackgroundColor(ContextCompat.getColor(this@SelectMediaActivity, mediaOptions.barColor))
        }
    }

    private fun bindPermissionButton() {
        // The return from this screen is handled in onActivityResult, which checks
        // XXPermissions.REQUEST_CODE.
        permissionButton.setOnClickListener { XXPermissions.startPermissionActivity(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE) }
    }

    private fun initRecyclerView() {
        // Clamps the column count to the range 1 to 5. For example, 0 becomes 1, which gives a
        // LinearLayoutManager and SelectMediaAdapter, while 8 becomes 5, which gives a five-column
        // grid with MediaItemAdapter.
        if (mediaOptions.columnCount < 1) {
            mediaOptions.columnCount = 1
        } else if (mediaOptions.columnCount > 5) {
            mediaOptions.columnCount = 5
        }

        recyclerView = findViewById(R.id.rv_data)
        if (mediaOptions.columnCount == 1) {
            recyclerView.layoutManager = LinearLayoutManager(this)
            adapter = SelectMediaAdapter(mediaOptions, this)
        } else {
            recyclerView.layoutManager = GridLayoutManager(this, mediaOptions.columnCount)
            adapter = MediaItemAdapter(mediaOptions, this)
        }
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.adapter = adapter
    }

    private fun checkPermissionAndLoad() {
        // Either storage permission counts, so loading starts at once without a request.
        if (hasStoragePermission()) {
            loadMedia()
            return
        }

        XXPermissions.with(this)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, granted: Boolean) {
                    // granted is false when only part of the request was allowed, and that case
                    // shows the permission views just as a denial does.
                    if (granted) {
                        loadMedia()
                    } else {
                        setPermissionViewState(false)
                    }
                }

                override fun onDenied(permissions: List<String>, granted: Boolean) {
                    setPermissionViewState(false)
                }
            })
    }

    private fun loadMedia() {
        // Each loader passes the mime types, the size bounds and the folder from the options, and
        // hands the resulting items to adapter.setList.
        when (mediaOptions.mode) {
            2 -> loadVideos()
            3 -> loadAudio()
            else -> loadImages()
        }
    }

    private fun loadImages() {
        MediaUtils.loadImages(
            this,
            mediaOptions.mimeTypes,
            mediaOptions.minFileSize,
            mediaOptions.maxFileSize,
            mediaOptions.folder
        ) { items ->
            if (items.isEmpty()) {
                setLoadingState(false)
            } else {
                setLoadingState(true)
                adapter.setList(items)
            }
        }
    }

    private fun loadVideos() {
        MediaUtils.loadVideos(
            this,
            mediaOptions.mimeTypes,
            mediaOptions.minFileSize,
            mediaOptions.maxFileSize,
            mediaOptions.folder
        ) { items ->
            if (items.isEmpty()) {
                setLoadingState(false)
            } else {
                setLoadingState(true)
                adapter.setList(items)
            }
        }
    }

    private fun loadAudio() {
        MediaUtils.loadAudios(
            this,
            mediaOptions.mimeTypes,
            mediaOptions.minFileSize,
            mediaOptions.maxFileSize,
            mediaOptions.folder
        ) { items ->
            if (items.isEmpty()) {
                setLoadingState(false)
            } else {
                setLoadingState(true)
                adapter.setList(items)
            }
        }
    }

    private fun setLoadingState(hasItems: Boolean) {
        // Either result hides the progress bar and the
        // permission tip. Passing true (items arrived) hides the empty views, while an empty
        // result shows them.
        val visibility = if (hasItems) View.GONE else View.VISIBLE
        progressBar.visibility = View.GONE
        permissionTipView.visibility = View.GONE
        emptyImageView.visibility = visibility
        emptyTipView.visibility = visibility
    }

    private fun setPermissionViewState(granted: Boolean) {
        // true hides both the permission button and its tip, while false shows them.
        val visibility = if (granted) View.GONE else View.VISIBLE
        permissionButton.visibility = visibility
        permissionTipView.visibility = visibility
    }

    /**
     * Releases any earlier player first. prepare() runs synchronously, so the item position is
     * marked as playing only after preparation has returned.
     */
    private fun playAudio(model: MediaItem) {
        try {
            releasePlayer()
            mediaPlayer = MediaPlayer().apply {
                setDataSource(model.path)
                setOnPreparedListener { it.start() }
                // On completion the player is kept but the mark is cleared. A later tap then sees
                // isPlaying as false and starts fresh playback.
                setOnCompletionListener { adapter.playingPosition = -1 }
                isLooping = false
                prepare()
            }
            adapter.playingPosition = adapter.getItemPosition(model)
        } catch (e: Exception) {
            e.printStackTrace()
            releasePlayer()
            adapter.playingPosition = -1
        }
    }

    /**
     * The safe calls make this a no-op when no player exists. Nulling the field makes the
     * isPlaying check in onItemClick fail until a new player is created.
     */
    private fun releasePlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun confirmSelection() {
        // For example, minCount 2 with one item selected shows the minimum tip and keeps the
        // screen open. Zero selections pass when minCount is 0.
        if (mediaOptions.minCount > adapter.selectedCount) {
            showTipDialog("最少${mediaOptions.minCount}${getCountUnit()}$mediaTypeName")
            return
        }
        Intent().apply {
            putParcelableArrayListExtra(
                "MediaPickerData",
                adapter.selectedItems
            )
        }.also {
            // The caller receives the selection under the MediaPickerData key with result code
            // 4096 rather than RESULT_OK.
            setResult(4096, it)
            finish()
        }
    }

    private fun showTipDialog(message: String) {
        // Any previous tip is dismissed first, so only the newest dialog is tracked. It is closed
        // again after 1000 ms on the main looper.
        dismissTipDialog()
        tipDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord(message)
            .create()
        tipDialog?.show()
        Handler(Looper.getMainLooper()).postDelayed({
            dismissTipDialog()
        }, 1000L)
    }

    private fun dismissTipDialog() {
        // The reference is cleared only when the dialog was showing.
        tipDialog?.takeIf { it.isShowing }?.let {
            it.dismiss()
            tipDialog = null
        }
    }

    private fun getCountUnit(): String {
        // Mode 1 uses one counting unit and every other mode uses the other, matching how
        // mediaTypeName defaults to images.
        return if (mediaOptions.mode == 1) "张" else "个"
    }

    private fun hasStoragePermission(): Boolean {
        // Either all-files access or the older write permission is enough to load media.
        return XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE) ||
            XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
