package com.weltanor.crablib;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseActivity extends Activity implements View.OnClickListener{

    protected SharedPreferences prefs;

    protected CrabApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                             WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0.9f;
        getWindow().setAttributes(lp);

        /* Obtain reference of our custom application*/
        app = (CrabApp) getApplicationContext();

        /* Gather settings from global preferences */
        prefs = getSharedPreferences("game_state_global",0);

    }

    @Override
    protected void onPause() {

        // States 3 and 4 mark a move between the app's own activities. Any other pause counts as
        // going to background: the state becomes 1 and the audio is released.
        if(app.screen != 3 && app.screen != 4){
            /* Mark the app as being in background */
            app.screen = 1;

            /* Release the allocated audio channels */
            app.releaseMedia();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {

        // Returning within the app clears the flag to 0. Only state 1 re-creates the players,
        // since releaseMedia freed them.
        if(app.screen == 3 || app.screen == 4){
            app.screen = 0;
        }else {
            /* Initialize media players, if app is returning from background state */
            if(app.screen == 1){
                app.initMusic();
            }
        }

        super.onResume();
    }

    /* TO BE OVERRIDDEN BY CLIENT ACTIVITIES IF NECESSARY */
    public void onGameStateRestore(){

    }

    @Override
    public void onBackPressed() {

        // Back from a non-root activity lands on another of the app's activities. State 3
        // therefore keeps onPause from releasing the audio.
        if(!isTaskRoot()){
            app.screen = 3;
        }
        super.onBackPressed();
    }
}
