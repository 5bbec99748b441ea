/*
 * Shows one image full screen in a zoomable PhotoView, reading PreviewOptions from the intent
 * extra MediaPickerPreviewOptions and falling back to defaults when it is absent; tapping the
 * image closes the screen.
 */
package com.valvatec.self.album.foundation.mediapicker

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.valvatec.self.album.R
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.arch.QMUIActivity
import core.common.ui.util.StatusBarUtils

/**
 * @Desc   : 图片预览界面
 */
internal class PreviewImageActivity : QMUIActivity() {

    private lateinit var mParameter: PreviewOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_media_preview_image_activity)
        // The window fills the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        mParameter = intent.getParcelableExtra<PreviewOptions>("MediaPickerPreviewOptions")
            ?: PreviewOptions()

        // When the content view's first child is a SwipeBackLayout, its swipe-back gesture is
        // turned off.
        val topChild = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        if (topChild is SwipeBackLayout) {
            topChild.setEnableSwipeBack(false)
        }
        // Only the exact string Dark selects the dark status bar; any other value gives light
        // mode.
        if (mParameter.statusTheme == "Dark") {
            StatusBarUtils.setDarkMode(this)
        } else {
            StatusBarUtils.setLightMode(this)
        }

        val photoView = findViewById<PhotoView>(R.id.mediaPicker_photo_view)
        Glide.with(this).load(mParameter.path).into(photoView)

        photoView.setOnClickListener { this.onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        // finishAfterTransition plays any shared-element exit transition before the activity
        // finishes.
        androidx.core.app.ActivityCompat.finishAfterTransition(this)
    }
}
