package com.weltanor.crablib;

import android.os.SystemClock;

import com.weltanor.crablib.sprite.AnimatedSprite;

/**
 * Runs the game updates, about 60 a second, on a thread of its own. Updates and the play clock run
 * only while game.state is 0; a pause (startRequested) halts them until reset() resumes them
 * (stopRequested), and the paused time is not counted.
 */
public final class GameLoop implements Runnable {
    public volatile boolean running = false;
    public volatile boolean startRequested = false;
    public volatile boolean stopRequested = false;
    private GameManager game;
    private PlayStats stats = new PlayStats();
    private long lastTime;
    private Thread thread;

    public GameLoop(GameManager game) {
        this.game = game;
    }

    /* Starts a new game's clock at 0, with the touch window at the records that came so far. */
    public final void reset(GameManager game) {
        this.game = game;
        stats = new PlayStats();
        stats.playStart = 0;
        stats.touchStart = stats.touchEnd = game.touchInput.pointIndex;
        startRequested = false;
        stopRequested = false;
        lastTime = SystemClock.uptimeMillis();
    }

    /* A thread can't be started twice, so each game gets a new one; an older one ends. */
    public final void start() {
        thread = new Thread(this);
        thread.start();
    }

    public final void run() {
        while (running && thread == Thread.currentThread()) {
            long now = SystemClock.uptimeMillis();
            if (stopRequested) {
                stopRequested = false;
                startRequested = false;
            } else if (game.state == 0 && !startRequested) {
                update(now - lastTime);
            }
            lastTime = now;
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void update(long elapsed) {
        stats.totalTime += elapsed;
        stats.ticks++;
        stats.touchStart = stats.touchEnd;
        stats.touchEnd = game.touchInput.pointIndex;
        for (int i = 0; i < game.entryCount; i++) {
            if (!game.entries[i].isStatic())
                game.entries[i].update(stats);
        }
        for (int i = 0; i < game.entryCount; i++) {
            if (game.entries[i] instanceof AnimatedSprite)
                ((AnimatedSprite) game.entries[i]).swapStates();
        }
    }
}
