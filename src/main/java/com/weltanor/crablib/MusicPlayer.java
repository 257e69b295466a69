/*
 * A MediaPlayer that plays one raw music track on a loop and tracks its progress in state: 1 means
 * no source, 2 means the source is set, 3 means prepared, 4 means playing, and 99 means released
 * after an error. prepareAndPlay moves through as many of these steps as it can in a single call,
 * starting from the current state. State 5, which this class never assigns, is prepared in the
 * same way as state 2.
 */
package com.weltanor.crablib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.weltanor.crabnrolllite.R;

import java.io.IOException;

public final class MusicPlayer extends MediaPlayer implements android.media.MediaPlayer.OnErrorListener {
    public int state = 1;    
    private Context context;
    
    public MusicPlayer(final Context context) {
        this.context = context;
        setOnErrorListener(this);
    }
    
    /**
     * Releases the player and sets state 99, so later prepareAndPlay calls do nothing; returning
     * true marks the error as handled, so the completion listener is not called.
     */
    public final boolean onError(MediaPlayer player, int what, int extra) {
        release();        
        state = 99;
        return true;
    }

    public final void prepareAndPlay() {
        if (this.state == 1) {
            // Only state 1 opens the resource; the descriptor is closed in finally whether or not
            // setDataSource succeeded, and a failure leaves state at 1.
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.mixdown_01);
            try {
                setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                state = 2;                
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try { fd.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        if (this.state == 2 || this.state == 5) {
            try {
                // Prepares synchronously; on failure the player is reset to idle and state returns
                // to 1, so the next call begins again from the data source.
                prepare();
                seekTo(0);                
                setLooping(true);
                state = 3;
            } catch (IllegalStateException e) {
                reset();                
                state = 1;
                e.printStackTrace();
            } catch (IOException e) {
                reset();                
                state = 1;
                e.printStackTrace();
            }
        }
        // Starts playback only when preparation succeeded in this call or an earlier one.
        if (this.state == 3) {
            start();            
            state = 4;
        }
    }

}
