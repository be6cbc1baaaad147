/*
 * Plays a voice clip from a URL with a MediaPlayer and animates an ImageView through three frame
 * images while it plays. click is the entry point: a new URL replaces the player and starts it,
 * and the same URL toggles between pause and resume. voicePlay starts a repeating Timer task that
 * cycles the frames, and stopPlay shows the last frame and cancels that task. The Timer thread
 * never touches views directly; changeBg posts each image change through the supplied Handler.
 * destroy releases the player and cancels the Timer, so it belongs at the end of the object's use.
 */
package com.brivolix.yizhan.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;

import com.brivolix.yizhan.R;

import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayingBgUtil {

    private Timer timer;
    /**
     * Frame counter read modulo 3, so ticks 0, 1, 2, 3 show wx_voice_1, wx_voice_2, wx_voice_3,
     * then wx_voice_1 again.
     */
    private int index;
    private ImageView imageView;
    /**
     * Holds the view captured when stopping, so the posted reset runnable updates that view even
     * if imageView is replaced before the runnable runs.
     */
    private ImageView lastImageView;
    private int[] collectVoiceBg;
    private MediaPlayer mediaPlayer;
    private String soundUrl;

    private Handler handler;
    private TimerTask timerTask;

    public VoicePlayingBgUtil(Handler handler) {
        mediaPlayer = new MediaPlayer();
        soundUrl = "";
        timer = new Timer();
        // The modulo 3 in voicePlay depends on this array having exactly three entries.
        collectVoiceBg = new int[]{R.mipmap.wx_voice_1,R.mipmap.wx_voice_2,R.mipmap.wx_voice_3};
        this.handler = handler;
    }

    public void voicePlay(){
        // Without a target view there is nothing to animate, so no task is scheduled.
        if(imageView==null)return;
        index = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(imageView!=null){
                    changeBg(collectVoiceBg[index%3],false);
                    index++;
                }
            }
        };
        // A delay of 0 shows the first frame immediately, then the frame changes every 500 ms.
        timer.schedule(timerTask,0,500);

    }

    public void stopPlay(){
        lastImageView = imageView;
        if(lastImageView!=null){
            // wx_voice_3 is the resting image; isStop true makes the runnable use lastImageView
            // rather than imageView.
            changeBg(R.mipmap.wx_voice_3,true);
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
    }


    private void changeBg(final int id,final boolean isStop){
        // Runs the setImageResource call on the Handler's thread instead of the Timer's background
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(isStop){
                    lastImageView.setImageResource(id);
                }else {
                    imageView.setImageResource(id);
                }

            }
        });
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void pauseMedia(){
        mediaPlayer.pause();
        stopPlay();
    }

    public void destroy(){
        if(mediaPlayer != null ){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        timer.cancel();
    }

    public void click(final String url, ImageView imageView){
        // A URL different from the last one played builds a fresh player; the same URL only pauses
        // or resumes the current one.
        if (!url.equals(soundUrl)) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    stopPlay();
                }
                // The old player is released and replaced, because a released MediaPlayer cannot
                // take a new data source.
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlay();
                    }
                });
                // prepare() is synchronous, so the call blocks until the clip is ready and start()
                // below can run straight after it.
                mediaPlayer.prepare();
                mediaPlayer.seekTo(0);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        voicePlay();
                    }
                });
                mediaPlayer.start();
                setImageView(imageView);
                // Recording the URL only after a successful start means that if anything above
                // throws, the next click with this URL goes through the new-URL branch again.
                soundUrl = url;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                stopPlay();
            } else {
                mediaPlayer.start();
                voicePlay();
            }
        }
    }

}
