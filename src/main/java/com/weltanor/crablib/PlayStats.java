/*
 * Holds per-play counters and times as public fields with no methods; a value of -1 marks a time
 * that has not been set.
 */
package com.weltanor.crablib;

public final class PlayStats {
    public long ticks = 0;
    private long lastTime = -1;    
    public long playStart = -1;    
    public long totalTime = 0;
    public int touchStart = 0;
    public int touchEnd = 0;    
}
