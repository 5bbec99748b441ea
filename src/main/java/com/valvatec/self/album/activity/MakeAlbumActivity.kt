package com.valvatec.self.album.activity

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.valvatec.self.album.App
import com.valvatec.self.album.R
import com.valvatec.self.album.adapter.FilterAdapter
import com.valvatec.self.album.adapter.TurnAdapter
import com.valvatec.self.album.base.BaseAdActivity
import com.valvatec.self.album.binding.MakeAlbumBinding
import com.valvatec.self.album.entity.FilterModel
import com.valvatec.self.album.foundation.mediapicker.MediaLoader
import com.valvatec.self.album.foundation.mediapicker.MediaPickerOptions
import com.valvatec.self.album.foundation.mediapicker.result.SelectMediaContract
import com.valvatec.self.album.util.FileUtils
import com.valvatec.self.album.util.StoragePaths
import d.e.a.b_2
import d.e.a.k.a.a_2
import d.f.a.o.l
import java.io.File

/**
 * 制作视频页面
 */
class MakeAlbumActivity : BaseAdActivity<MakeAlbumBinding>(), a_2 {
    private var filterSource: d.e.a.a<Any>? = null
    private var musicPath: String? = null
    private var player: d.e.a.c_2? = null
    private var renderer: com.hw.photomovie.render.b_2? = null
    private var musicPicker: ActivityResultLauncher<MediaPickerOptions>? = null
    private val clips = ArrayList<d.e.a.e.b_2>()
    private var transitionType = d.e.a.b_2.b_3.GRADIENT

    private var isFirstResume = true

    private fun initPlayer() {
        renderer = com.hw.photomovie.render.c_2(binding.glTexture)
        player = d.e.a.c_2(App.getInstance())
        player?.y(renderer)
        player?.x(this)
        player?.w(true)
        player?.A(object : d.e.a.c_2.f_2 {
            override fun a(player: d.e.a.c_2, errorCode: Int, extra: Int) {
                runOnUiThread { this@MakeAlbumActivity.player?.C() }
            }

            override fun b(player: d.e.a.c_2) {}

            override fun c(player: d.e.a.c_2, progress: Float) {}
        })
    }


    private fun refreshFilter() {
        player?.D()
        // Precondition: filterSource must already be set, which updateClipsPreview in initView
        // ensures. Only the transition changes here; the clips are taken from the current source.
        filterSource = b_2.c(
            filterSource!!.f(), transitionType
        )
        player?.v(filterSource)
        if (!musicPath.isNullOrEmpty()) {
            val music = File(musicPath?:"")
            // Music is attached only if the file still exists, so a deleted track is skipped.
            if (music.exists()) {
                player?.z(musicPath)
            }
        }
        player?.p()
    }

    private fun bindClicks() {
        binding.llAnim.setOnClickListener {
            showPanel(binding.cltAnimList)
        }
        binding.llFilter.setOnClickListener {
            showPanel(binding.llListFilter)
        }
        binding.llMusic.setOnClickListener {
            musicPicker?.launch(
                MediaPickerOptions().videoOnly().withRequestCode(R.id.llMusic)
            )
        }
    }


    private fun showPanel(panel: View) {
        // The main toolbar stays hidden while a panel is open and returns only when the hide
        // animation ends.
        binding.llMakeAlbum.visibility = View.GONE
        l.h(
            panel, 200, null, true, d.f.a.o.d_2.BOTTOM_TO_TOP
        )
    }

    private fun updateClipsPreview() {
        filterSource = b_2.c(
            d.e.a.e.d_2(
                clips
            ), transitionType
        )
        player?.v(filterSource)
        if (!musicPath.isNullOrEmpty()) {
            val music = File(musicPath?:"")
            if (music.exists()) {
                player?.z(musicPath)
            }
        }
        player?.p()
    }

    private fun hidePanel(panel: View) {
        l.i(
            panel, 200, object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.llMakeAlbum.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }, true, d.f.a.o.d_2.TOP_TO_BOTTOM
        )
    }

    private fun initFilterLists() {
        // filter
        val filterAdapter = FilterAdapter(
            FilterModel.getAlbumModel(this)
        )
        filterAdapter.Y { adapter, view, position ->
            if (filterAdapter.selectPosition(position)) {
                renderer?.s(FilterModel.initFilter(position))
            }
        }
        binding.recyclerFilter.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        binding.recyclerFilter.adapter = filterAdapter
        (binding.recyclerFilter.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(
            false
        )

        // anim
        val turnAdapter = TurnAdapter()
        turnAdapter.Y { adapter, view, position ->
            if (turnAdapter.selectPosition(position)) {
                transitionType = turnAdapter.A(
                    position
                ).type
                // A transition picked before any clips exist is stored and used by the next
                // preview or save.
                if (clips.isNotEmpty()) {
                    refreshFilter()
                }
            }
        }
        binding.recyclerTurn.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        binding.recyclerTurn.adapter = turnAdapter
    }

    override fun a() {
        // ignore
    }

    override fun b() {
        // ignore
    }

    override fun c() {
    }

    override fun e(progress: Int) {
    }

    override fun f() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_album
    }

    override fun initView() {
        binding.topBar.u(R.string.main_3).setTextColor(
            Color.WHITE
        )
        val leftView = binding.topBar.g()
        leftView.setColorFilter(Color.WHITE)
        leftView.setOnClickListener { finish() }

        val saveButton = binding.topBar.s(R.string.save, R.id.top_right_text)
        saveButton.setTextColor(Color.WHITE)
        saveButton.setOnClickListener { onAdClosed(true) }

        // Activity result launchers must be registered before the activity is started, so this
        // stays in initView.
        musicPicker = registerForActivityResult(
            SelectMediaContract()
        ) { result ->
            if (result.isResultReady() && result.requestCode == R.id.llMusic) {
                musicPath = result.firstResult.path
                player?.z(musicPath)
                if (clips.isNotEmpty()) {
                    player?.p()
                }
            }
        }

        // The player is created before the lists and the preview, because both call into player
        // and renderer, and calls on a null player are silently skipped.
        initPlayer()
        initFilterLists()
        bindClicks()

        val imagePaths = intent.getStringArrayListExtra("key_data")
        if (imagePaths != null) {
            for (path in imagePaths) {
                this.clips.add(
                    d.e.a.e.e_2(
                        this@MakeAlbumActivity, path, 2
                    )
                )
            }
        }
        // Runs even when "key_data" is missing, building the preview from an empty clip list.
        updateClipsPreview()

        showAd(binding.bannerView)
    }

    override fun onBackPressed() {
        // Back closes an open panel first, the filter list before the animation list, and leaves
        // the page only when none is open.
        if (binding.llListFilter.visibility == View.VISIBLE) {
            hidePanel(binding.llListFilter)
        } else if (binding.cltAnimList.visibility == View.VISIBLE) {
            hidePanel(binding.cltAnimList)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        clips.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.glTexture.l()
    }

    override fun onResume() {
        super.onResume()
        binding.glTexture.m()
        // The first resume is skipped because initView has just started the preview.
        if (!clips.isEmpty() && !isFirstResume
            && player?.l() != true
        ) {
            player?.p()
        }
        isFirstResume = false
    }

    override fun onAdClosed(onOk: Boolean) {
        // Posting to the top bar runs the save on the main thread, after layout, so glTexture's
        // width and height are already measured.
        binding.topBar.post {
            player?.o()
            showLoading(getString(R.string.saving))
            val recorder = d.e.a.i.b_2(this)
            val output = FileUtils.createFile2(
                StoragePaths.getMoviesAppDir(this)
                        + "/movie_" + FileUtils.generateFileName() + ".mp4"
            )
            // Bitrate scales with the preview area: 1080x1920 is 2,073,600 pixels, above
            // 1,500,000, so it gets 8,000,000, while 720x1280 (921,600 pixels) keeps 4,000,000.
            var bitrate = 4000000
            if (binding.glTexture.width * binding.glTexture.height > 1500000) {
                bitrate = 8000000
            }
            recorder.b(
                binding.glTexture.width, binding.glTexture.height, bitrate, 30, 1, output.absolutePath
            )
            // Recording uses its own source and renderer built from the current clips, transition
            // and preview renderer, instead of handing the preview's objects to the recorder.
            val saveSource: d.e.a.a<Any> = b_2.c(
                filterSource!!.f(), transitionType
            )
            val renderer = com.hw.photomovie.render.b_2(renderer)
            renderer.k(saveSource)
            if (!TextUtils.isEmpty(musicPath)) {
                recorder.k(musicPath)
            }
            recorder.j(renderer)
            recorder.l(object : d.e.a.i.b_2.c_2 {
                override fun a(
                    recordedFrameCount: Int, durationPerFrame: Int
                ) {
                    // Only logged. For example, 15 and 60 give 25. The float division never
                    // throws: a zero divisor gives Infinity or NaN.
                    val progress =
                        recordedFrameCount.toFloat() / durationPerFrame * 100
                    Log.i("MakeAlbumActivity", "onRecordProgress: " + progress.toInt())
                }

                override fun b(successful: Boolean) {
                    dismissLoading()
                    // A non-null recorder.f() counts as failure even when successful is true.
                    if (recorder.f() != null) {
                        Toast.makeText(
                            this@MakeAlbumActivity, R.string.toast_save_fail, Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (successful) {
                            Toast.makeText(
                                this@MakeAlbumActivity, R.string.toast_save_success, Toast.LENGTH_SHORT
                            ).show()
                            MediaLoader.scanFile(
                                this@MakeAlbumActivity, output.absolutePath
                            )
                            // The page closes only after a successful save. On failure it stays
                            // open so saving can be retried.
                            finish()
                        } else {
                            Toast.makeText(
                                this@MakeAlbumActivity, R.string.toast_save_fail, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
        }
    }
}
