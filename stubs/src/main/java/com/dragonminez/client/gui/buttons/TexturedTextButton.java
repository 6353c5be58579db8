// Stand-in for DragonMineZ's TexturedTextButton: a button drawn from a texture (only its text is recorded here).
package com.dragonminez.client.gui.buttons;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class TexturedTextButton extends Button {
    private TexturedTextButton(int x, int y, Component message, OnPress onPress) {
        super(x, y, message, onPress);
    }

    public static class Builder {
        private int x, y;
        private Component message;
        private OnPress onPress;

        public Builder position(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder size(int width, int height) { return this; }
        public Builder texture(ResourceLocation texture) { return this; }
        public Builder textureCoords(int u, int v, int hoverU, int hoverV) { return this; }
        public Builder textureSize(int width, int height) { return this; }

        public Builder message(Component message) {
            this.message = message;
            return this;
        }

        public Builder onPress(OnPress onPress) {
            this.onPress = onPress;
            return this;
        }

        public TexturedTextButton build() { return new TexturedTextButton(x, y, message, onPress); }
    }
}
