package com.weltanor.crablib;

public final class PlayStats {
    public long startTime = 0;
    private long lastTime = -1;    
    public long endTime = -1;    
    public long totalTime = 0;
    public int hits = 0;
    public int misses = 0;    
}
