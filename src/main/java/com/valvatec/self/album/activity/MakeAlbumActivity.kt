/*
 * Builds a slideshow video from image paths passed in the launching intent, previews it on a GL
 * texture view and saves it as an MP4. The paths become clips, the clips plus the chosen
 * transition become a PhotoMovie, and that movie goes to a looping player whose prepared callback
 * starts playback. Filter picks go straight to the preview renderer, while transition and music
 * picks rebuild the movie or prepare it again. Saving pauses the preview, records a fresh movie
 * from the same photo source through a GL recorder, and finishes the screen only on success.
 */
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
import com.valvatec.self.album.foundation.mediapicker.MediaUtils
import com.valvatec.self.album.foundation.mediapicker.MediaPickerOptions
import com.valvatec.self.album.foundation.mediapicker.result.SelectMediaContract
import com.valvatec.self.album.util.FileUtils
import com.valvatec.self.album.util.StoragePaths
import com.hw.photomovie.PhotoMovieFactory
import com.hw.photomovie.timer.IMovieTimer
import com.qmuiteam.qmui.util.QMUIViewHelper
import java.io.File

/**
 * 制作视频页面
 */
class MakeAlbumActivity : BaseAdActivity<MakeAlbumBinding>(), IMovieTimer.MovieListener {
    /**
     * The movie now being previewed; it is replaced whenever the transition changes, and saving
     * reads its photo source, so it must be set before either happens.
     */
    private var photoMovie: com.hw.photomovie.PhotoMovie<Any>? = null
    /**
     * Stays null until the music picker returns a result; the rebuild paths apply it only when the
     * file exists on disk.
     */
    private var musicPath: String? = null
    private var player: com.hw.photomovie.PhotoMoviePlayer? = null
    private var renderer: com.hw.photomovie.render.GlSurfaceRenderer? = null
    private var musicPicker: ActivityResultLauncher<MediaPickerOptions>? = null
    /**
     * Filled once in initView from the intent's image paths; when empty, transition and music
     * picks skip the rebuild and the prepare.
     */
    private val clips = ArrayList<com.hw.photomovie.model.PhotoData>()
    private var transitionType = com.hw.photomovie.PhotoMovieFactory.PhotoMovieType.GRADIENT

    /**
     * Lets onResume skip its prepare the first time it runs, so that only later resumes prepare
     * the player again.
     */
    private var isFirstResume = true

    private fun initPlayer() {
        renderer = com.hw.photomovie.render.GLTextureMovieRender(binding.glTexture)
        player = com.hw.photomovie.PhotoMoviePlayer(App.getInstance())
        player?.setMovieRenderer(renderer)
        player?.setMovieListener(this)
        player?.setLoop(true)
        // Every prepare call ends here. Playback is started on the UI thread, and with looping on
        // the preview keeps repeating.
        player?.setOnPreparedListener(object : com.hw.photomovie.PhotoMoviePlayer.OnPreparedListener {
            override fun onPrepared(player: com.hw.photomovie.PhotoMoviePlayer, errorCode: Int, extra: Int) {
                runOnUiThread { this@MakeAlbumActivity.player?.start() }
            }

            override fun onError(player: com.hw.photomovie.PhotoMoviePlayer) {}

            override fun onPreparing(player: com.hw.photomovie.PhotoMoviePlayer, progress: Float) {}
        })
    }


    /**
     * Keeps the same clips but swaps in the current transitionType. The player is stopped before
     * it gets the new data source and is prepared again.
     */
    private fun refreshFilter() {
        player?.stop()
        // Precondition: photoMovie must already be set, which updateClipsPreview in initView
        // ensures. Only the transition changes here; the clips are taken from the current source.
        photoMovie = PhotoMovieFactory.generatePhotoMovie(
            photoMovie!!.getPhotoSource(), transitionType
        )
        player?.setDataSource(photoMovie)
        // The music is reattached only if the path is non-empty and the file still exists. A stale
        // path is silently skipped.
        if (!musicPath.isNullOrEmpty()) {
            val music = File(musicPath?:"")
            if (music.exists()) {
                player?.setMusic(musicPath)
            }
        }
        player?.prepare()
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
                MediaPickerOptions().audioOnly().withRequestCode(R.id.llMusic)
            )
        }
    }


    /**
     * The bottom bar is hidden at once and the panel slides up over it in 200 ms. hidePanel
     * restores the bar only after its own animation ends.
     */
    private fun showPanel(panel: View) {
        binding.llMakeAlbum.visibility = View.GONE
        QMUIViewHelper.slideIn(
            panel, 200, null, true, com.qmuiteam.qmui.util.QMUIDirection.BOTTOM_TO_TOP
        )
    }

    /**
     * Builds the first movie from the clips list and prepares the player. This also runs when the
     * clips list is empty, so photoMovie is always set after initView.
     */
    private fun updateClipsPreview() {
        photoMovie = PhotoMovieFactory.generatePhotoMovie(
            com.hw.photomovie.model.PhotoSource(
                clips
            ), transitionType
        )
        player?.setDataSource(photoMovie)
        if (!musicPath.isNullOrEmpty()) {
            val music = File(musicPath?:"")
            if (music.exists()) {
                player?.setMusic(musicPath)
            }
        }
        player?.prepare()
    }

    private fun hidePanel(panel: View) {
        QMUIViewHelper.slideOut(
            panel, 200, object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.llMakeAlbum.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }, true, com.qmuiteam.qmui.util.QMUIDirection.TOP_TO_BOTTOM
        )
    }

    private fun initFilterLists() {
        // filter
        val filterAdapter = FilterAdapter(
            FilterModel.getAlbumModel(this)
        )
        // The filter is applied only when selectPosition returns true. Nothing is rebuilt, because
        // the renderer takes the filter directly.
        filterAdapter.setOnItemClickListener { adapter, view, position ->
            if (filterAdapter.selectPosition(position)) {
                renderer?.setFilter(FilterModel.initFilter(position))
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
        turnAdapter.setOnItemClickListener { adapter, view, position ->
            if (turnAdapter.selectPosition(position)) {
                // The transition is stored even when there are no clips, so that any movie built
                // later uses it.
                transitionType = turnAdapter.getItem(
                    position
                ).type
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

    override fun onMovieEnd() {
        // ignore
    }

    override fun onMovieResumed() {
        // ignore
    }

    override fun onMovieStarted() {
    }

    override fun onMovieUpdate(progress: Int) {
    }

    override fun onMoviedPaused() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_album
    }

    override fun initView() {
        binding.topBar.setTitle(R.string.main_3).setTextColor(
            Color.WHITE
        )
        val leftView = binding.topBar.addLeftBackImageButton()
        leftView.setColorFilter(Color.WHITE)
        leftView.setOnClickListener { finish() }

        val saveButton = binding.topBar.addRightTextButton(R.string.save, R.id.top_right_text)
        saveButton.setTextColor(Color.WHITE)
        saveButton.setOnClickListener { onAdClosed(true) }

        // A result counts only if it is ready and carries the llMusic request code used in
        // bindClicks. Unlike the rebuild paths, this sets the music without checking that the file
        // exists, and it prepares only when clips exist.
        musicPicker = registerForActivityResult(
            SelectMediaContract()
        ) { result ->
            if (result.isResultReady() && result.requestCode == R.id.llMusic) {
                musicPath = result.firstResult.path
                player?.setMusic(musicPath)
                if (clips.isNotEmpty()) {
                    player?.prepare()
                }
            }
        }

        // The order matters: the player and renderer must exist before the filter adapter can use
        // the renderer and before updateClipsPreview hands a data source to the player.
        initPlayer()
        initFilterLists()
        bindClicks()

        val imagePaths = intent.getStringArrayListExtra("key_data")
        if (imagePaths != null) {
            // Each path becomes one clip, in the order given. A missing extra leaves clips empty.
            for (path in imagePaths) {
                this.clips.add(
                    com.hw.photomovie.model.SimplePhotoData(
                        this@MakeAlbumActivity, path, 2
                    )
                )
            }
        }
        updateClipsPreview()

        showAd(binding.bannerView)
    }

    override fun onBackPressed() {
        // The filter panel is checked before the animation panel. Back leaves the screen only when
        // neither panel is visible.
        if (binding.llListFilter.visibility == View.VISIBLE) {
            hidePanel(binding.llListFilter)
        } else if (binding.cltAnimList.visibility == View.VISIBLE) {
            hidePanel(binding.cltAnimList)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The player is stopped before the renderer it draws through is released; the clips are
        // cleared afterwards.
        player?.stop()
        renderer?.release()
        clips.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The GL texture view follows the activity lifecycle through this call and the matching
        // one in onResume.
        binding.glTexture.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.glTexture.onResume()
        // A later resume prepares the player again if clips exist and the player does not report
        // itself as playing. The prepared callback then restarts playback.
        if (!clips.isEmpty() && !isFirstResume
            && player?.isPlaying() != true
        ) {
            player?.prepare()
        }
        isFirstResume = false
    }

    override fun onAdClosed(completed: Boolean) {
        // Posted to the top bar, so the save starts on the UI queue after the current event. The
        // preview is paused and a loading dialog stays up until onRecordFinish.
        binding.topBar.post {
            player?.pause()
            showLoading(getString(R.string.saving))
            val recorder = com.hw.photomovie.record.GLMovieRecorder(this)
            // The output goes under the app's movies directory as movie_<generated name>.mp4.
            val output = FileUtils.createFile(
                StoragePaths.getMoviesAppDir(this)
                        + "/movie_" + FileUtils.generateFileName() + ".mp4"
            )
            var bitrate = 4000000
            // The bitrate is picked from the view's pixel area. For example, 1080x1920 = 2,073,600
            // pixels, which is over 1,500,000, so it gets 8,000,000; 720x1280 = 921,600 pixels
            // gets 4,000,000.
            if (binding.glTexture.width * binding.glTexture.height > 1500000) {
                bitrate = 8000000
            }
            // The recorded size matches the texture view's current width and height, at 30 fps.
            recorder.configOutput(
                binding.glTexture.width, binding.glTexture.height, bitrate, 30, 1, output.absolutePath
            )
            // Saving uses a new movie built from the preview's photo source and the current
            // transition, so the paused preview movie is not the one being recorded.
            val saveSource: com.hw.photomovie.PhotoMovie<Any> = PhotoMovieFactory.generatePhotoMovie(
                photoMovie!!.getPhotoSource(), transitionType
            )
            // This local renderer shadows the field. It is built from the preview renderer and fed
            // the save movie only.
            val renderer = com.hw.photomovie.render.GlSurfaceRenderer(renderer)
            renderer.setSource(saveSource)
            if (!TextUtils.isEmpty(musicPath)) {
                recorder.setMusic(musicPath)
            }
            recorder.setDataSource(renderer)
            recorder.startRecord(object : com.hw.photomovie.record.GLMovieRecorder.OnRecordListener {
                override fun onRecordProgress(
                    recordedFrameCount: Int, durationPerFrame: Int
                ) {
                    // The result is only logged and truncated to an int. For example, 3 / 40 * 100
                    // = 7.5, which is logged as 7.
                    val progress =
                        recordedFrameCount.toFloat() / durationPerFrame * 100
                    Log.i("MakeAlbumActivity", "onRecordProgress: " + progress.toInt())
                }

                override fun onRecordFinish(successful: Boolean) {
                    // The loading dialog is dismissed on every outcome before the result is
                    // checked.
                    dismissLoading()
                    // A non-null recorder.getAudioRecordException() counts as failure even when successful is true.
                    if (recorder.getAudioRecordException() != null) {
                        Toast.makeText(
                            this@MakeAlbumActivity, R.string.toast_save_fail, Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Only a successful recording is scanned into the media library and closes
                        // the screen. On failure the user stays here with the preview paused.
                        if (successful) {
                            Toast.makeText(
                                this@MakeAlbumActivity, R.string.toast_save_success, Toast.LENGTH_SHORT
                            ).show()
                            MediaUtils.scanFile(
                                this@MakeAlbumActivity, output.absolutePath
                            )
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
