/*
 * Shows the about screen, whose only handled control is a back button that plays a sound and
 * closes the activity.
 */
package com.weltanor.crablib;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.weltanor.crabnrolllite.R;

public class About extends BaseActivity {

private ImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);

        /* Fetch reference to the back button */
        backButton = (ImageButton) findViewById(R.id.Back);
        /* Associate button(s) listener for events */
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        app.playSound(1);

        if(v.getId() == R.id.Back){
            // Setting screen to 3 before finishing makes BaseActivity's onPause keep the media
            // playing. The next activity's onResume then resets screen to 0.
            app.screen = 3;
            finish();
        }
    }

}
