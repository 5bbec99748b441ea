/*
 * A full-screen video preview screen. Launcher.start puts a PreviewOptions under the extra key
 * "MediaPickerPreviewOptions". onCreate reads it back, falling back to an empty PreviewOptions,
 * then loads a poster with Glide from the same path, hands that path and caption to a JzvdStd
 * player and starts playback at once. The back key is offered to the player first. onPause
 * releases every Jzvd player.
 */
package com.valvatec.self.album.foundation.mediapicker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.valvatec.self.album.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.anko.internals.AnkoInternals;

public final class PreviewVideoActivity extends AppCompatActivity {
  public static final Launcher launcher = new Launcher(null);
  private PreviewOptions parameter;
  private JzvdStd videoView;

  public static final class Launcher {
    private Launcher() {
    }

    /**
     * A null context makes the call a no-op, so nothing is launched and no error is raised.
     */
    public final void start(Context context, PreviewOptions parameter) {
      if (context != null) {
        AnkoInternals.internalStartActivity(context, PreviewVideoActivity.class, new Pair[]{TuplesKt.to("MediaPickerPreviewOptions", parameter)});
      }
    }

    public Launcher(DefaultConstructorMarker marker) {
      this();
    }
  }

  @Override
  public void onBackPressed() {
    // When the player handles the back press, the activity stays open and only the player reacts.
    if (Jzvd.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.select_media_preview_video_activity);
    // The window fills the screen both ways.
    this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The key must match the one Launcher.start uses. If the extra is missing, defaults give an
    // empty path and caption.
    PreviewOptions options = this.getIntent().getParcelableExtra("MediaPickerPreviewOptions");
    this.parameter = options != null ? options : new PreviewOptions();
    QMUIStatusBarHelper.setStatusBarDarkMode(this);
    ((QMUIAlphaImageButton) this.findViewById(R.id.mediaPicker_back)).setOnClickListener((view) -> {
      onBackClicked(this, view);
    });
    this.videoView = (JzvdStd) this.findViewById(R.id.mediaPicker_video);

    this.videoView.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // The poster is loaded from the video path itself, so Glide draws a frame of the video as the
    // still image.
    Glide.with(this).load(this.parameter.getPath()).into(this.videoView.posterImageView);

    this.videoView.setUp(this.parameter.getPath(), this.parameter.getCaption());

    // Playback starts only here, in onCreate. After onPause releases the player, coming back to
    // the screen does not restart the video.
    this.videoView.startVideo();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Releases every Jzvd player, not just videoView, so playback stops whenever the activity
    // leaves the foreground.
    Jzvd.releaseAllVideos();
  }

  private static final void onBackClicked(PreviewVideoActivity activity, View view) {
    activity.finish();
  }
}
