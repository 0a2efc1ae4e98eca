// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button extends AbstractWidget {
    protected static final CreateNarration DEFAULT_NARRATION = Supplier::get;
    protected final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void onPress(InputWithModifiers input) { onPress.onPress(this); }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) { onPress(event); }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partial) { renderContents(g, mouseX, mouseY, partial); }

    /**
     * The game draws the button sprite with its message centred on it; this stub fills a grey box
     * and never shows the label.
     */
    protected void renderContents(GuiGraphics g, int mouseX, int mouseY, float partial) {
        g.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0xFF808080);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultMessage);
    }
}
