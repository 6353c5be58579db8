/*
 * Shows a confirmation prompt for becoming an Angel, with a title, a warning line, a note line,
 * and accept and decline buttons. Accepting sends a BecomeAngelC2S packet to the server and passes
 * null to m_91152_. Declining passes the stored parent screen to m_91152_.
 */
package com.elrotia.dmzangel.client;

import com.elrotia.dmzangel.AngelNet;
import com.elrotia.dmzangel.BecomeAngelC2S;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Confirmation step before committing to Angel. */
public class AngelConfirmScreen extends Screen {

    /**
     * The screen that declining returns to. It is given by whoever opens this prompt.
     */
    private final Screen parent;

    public AngelConfirmScreen(Screen parent) {
        super(Component.m_237115_("dmzangel.confirm.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // Accept starts 105 pixels left of the centre and decline starts 5 pixels right of it, so
        // the two 100-wide buttons sit evenly either side of cx with a 10-pixel gap.
        this.m_142416_(Button.m_253074_(Component.m_237115_("dmzangel.confirm.accept"), b -> {
            // The client only sends the request; nothing on this side marks the player as an
            // Angel.
            AngelNet.CH.sendToServer(new BecomeAngelC2S());
            this.f_96541_.m_91152_(null);
        }).m_252987_(cx - 105, cy + 20, 100, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("dmzangel.confirm.decline"),
                b -> this.f_96541_.m_91152_(parent))
                .m_252987_(cx + 5, cy + 20, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // This is drawn before the text and before super, so the lines at offsets -45, -25 and -10
        // and the buttons at +20 are layered over it.
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 45, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("dmzangel.confirm.warning"),
                this.f_96543_ / 2, this.f_96544_ / 2 - 25, 0xFF5555);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("dmzangel.confirm.permanent"),
                this.f_96543_ / 2, this.f_96544_ / 2 - 10, 0xAAAAAA);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
