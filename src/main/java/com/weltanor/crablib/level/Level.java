/*
 * Sets a level up inside the GameManager passed to load.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public interface Level {

    void load(GameManager gm);
}
