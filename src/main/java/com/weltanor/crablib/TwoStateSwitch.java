/*
 * Implements an on/off switch as a FrameLayout: its first child TextView slides by scrolling the
 * frame, with state 0 at scroll 0 and state 1 at -switchWidth. onTouch turns a tap, or a drag past
 * half the width, into a state change. applyState then animates the label's TransitionDrawable,
 * plays sound 8 and, based on the view id, saves the state to preferences and applies it to the
 * app's sound, music or points mode. Until setLabels runs, switchWidth is 0 and the label does not
 * move.
 */
package com.weltanor.crablib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltanor.crabnrolllite.R;

public class TwoStateSwitch extends FrameLayout implements View.OnTouchListener {
    /**
     * Holds the x position where the current touch went down, used to compute the drag distance.
     */
    private int touchDownX;
    private int scrollPosition;
    private int maxScroll;
    private int minScroll;
    private int switchWidth;
    private int toggleOnThreshold;
    private int toggleOffThreshold;
    /**
     * Holds the scroll position of the current state when the touch went down; an ACTION_UP at
     * this position counts as a tap.
     */
    private int restPosition;
    /**
     * Holds the scroll reached by the previous move or up event, which is the base each drag is
     * measured from.
     */
    private int lastScroll;    
    private String onText;
    private String offText;
    public int state;
    private TextView label;
    /**
     * Is set after a state change so the remaining moves of the same gesture are ignored; the next
     * ACTION_DOWN clears it.
     */
    private boolean animating;
    private float density;
    
    public TwoStateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastScroll = 0;
        animating = false;
        maxScroll = 0;
        this.setOnTouchListener(this);
        Resources r = context.getResources();
        density = r.getDisplayMetrics().density;
    }
    
    private void setState(int state) {
        this.state = state;
        if (state == 0) {
            label.setText(onText);
        } else {
            label.setText(offText);
        }
        // Only stores the target scroll, e.g. with a density of 2 state 1 gives -100; the caller
        // does the scrolling.
        scrollPosition = -state*switchWidth;
    }
    
    /**
     * Animates the label background over 500 ms, forward for state 1 and reversed for state 0;
     * with a null view nothing is saved to preferences.
     */
    private void applyState(int state, View v) {
        TransitionDrawable d = (TransitionDrawable)label.getBackground();
        if (state == 0) {            
            d.reverseTransition(500);
        } else {
            d.startTransition(500);
        }
        ((CrabApp)this.getContext().getApplicationContext()).playSound(8);
        animating = true;
        if (v != null) {
            SharedPreferences.Editor editor = ((CrabApp)this.getContext().getApplicationContext()).prefs.edit();        
            if (v.getId() == R.id.SoundOnOff) {
                editor.putInt("go_sound", this.state);
                ((CrabApp)this.getContext().getApplicationContext()).setSoundMode(this.state);
            } else if (v.getId() == R.id.MusicOnOff) {
                editor.putInt("go_music", this.state);
                if (this.state == 0)
                    ((CrabApp)this.getContext().getApplicationContext()).startBackgroundMusic();
                else
                    ((CrabApp)this.getContext().getApplicationContext()).stopBackgroundMusic();
            } else if (v.getId() == R.id.PointsOnOff) {
                editor.putInt("go_points", this.state);
                ((CrabApp)this.getContext().getApplicationContext()).game.pointsMode = this.state;
            }
            editor.commit();
        }
    }
    
    public final void setLabels(String first, String second) {
        onText = first;
        offText = second;
        // Converts 50 dp to pixels, e.g. a density of 1.5 gives 75, with minScroll -75 and both
        // thresholds -37.
        switchWidth = (int)(50*density);
        minScroll = -switchWidth;
        toggleOnThreshold = -switchWidth/2;
        toggleOffThreshold = -switchWidth/2;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        label = (TextView)this.getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // On a changed layout, the label jumps to the position of the state set from outside, and
        // state 1 starts the background transition so the colours match.
        if (changed) {
            setState(state);
            state = state;            
            this.scrollTo(state*-switchWidth, 0);
            if (state == 1) {
                TransitionDrawable d = (TransitionDrawable)label.getBackground();
                d.startTransition(500);
            }
        }
    }    
    
    public boolean onTouch(View view, MotionEvent motion) {
        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int)motion.getX();
            restPosition = state*-switchWidth;
            scrollPosition = restPosition;
            animating = false;
        } else {
            if (motion.getAction() == MotionEvent.ACTION_MOVE) {
                if (!animating) {
                    // A rightward drag (dx > 0) makes the scroll more negative, moving the label
                    // right; e.g. with a width of 100, starting at 0 and dragging 60 gives -60,
                    // which passes -50 and switches to state 1.
                    int dx = (int)motion.getX() - touchDownX;
                    scrollPosition = lastScroll - dx;
                    if (scrollPosition <= maxScroll && scrollPosition >= minScroll) {
                        if (scrollPosition < toggleOnThreshold && dx > 0) {
                            setState(1);
                            applyState(1, view);
                        } else if (scrollPosition > toggleOffThreshold && dx < 0) {
                            setState(0);
                            applyState(0, view);
                        }
                        this.scrollTo(scrollPosition, 0);
                    } else {
                        // A position outside [minScroll, maxScroll] is ignored and returns before
                        // lastScroll is updated.
                        return true;
                    }
                } else {
                    return true;                
                }
            } else if (motion.getAction() == MotionEvent.ACTION_UP) {
                // An up event with no movement is a tap and flips the state.
                if (scrollPosition == restPosition) {
                    if (state == 0) {                    
                        setState(1);
                        applyState(1, view);
                    } else {
                        setState(0);
                        applyState(0, view);
                    }
                } else if (!animating) {
                    // An unfinished drag snaps to the nearer end, because both thresholds are half
                    // the width; e.g. -30 with a width of 100 snaps back to 0.
                    if (scrollPosition <= toggleOffThreshold) {
                        scrollPosition = minScroll;
                    } else if (scrollPosition >= toggleOnThreshold) {
                        scrollPosition = maxScroll;
                    }
                }
                this.scrollTo(scrollPosition, 0);
            }
            // Records where this event left the label, so the next drag continues from there.
            lastScroll = scrollPosition;
        }
        return true;
    }

}
