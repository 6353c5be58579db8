// Stand-in for DragonMineZ's ScaledScreen: a screen laid out on its UI size (the screen size here).
package com.dragonminez.client.gui.character.util;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class ScaledScreen extends Screen {
    protected ScaledScreen(Component title) {
        super(title);
    }

    protected int getUiWidth() { return f_96543_; }
    protected int getUiHeight() { return f_96544_; }
}
