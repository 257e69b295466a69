/*
 * Static background sprite that shows the beach tile texture. It registers the texture as a grid
 * and draws it at the origin, sized to the sheet.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crablib.render.TextureSheet;
import com.weltanor.crabnrolllite.R;

public final class BeachTiles extends StaticSprite {
    public BeachTiles(GameManager manager) {
        super(manager);
        this.textureIds[0] = TextureRegistry.registerGrid(manager, R.raw.beach_test01_tile, 0);
        TextureSheet sheet = TextureRegistry.getSheet(this.textureIds[0]);
        // The three-argument Sprite constructor places it at 0,0 and sets frameCount 7 and
        // frameDelay 4.
        setState(new Sprite(sheet.width, sheet.height, sheet));
    }
}
