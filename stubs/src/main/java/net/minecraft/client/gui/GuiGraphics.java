// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.gui;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Prints each draw call, placed by the current pose, instead of drawing it; a frame nobody looks at prints nothing. */
public class GuiGraphics {
    private final int width, height;
    private final boolean print;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public GuiGraphics(int width, int height, boolean print) {
        this.width = width;
        this.height = height;
        this.print = print;
    }

    public int guiWidth() { return width; }

    public int guiHeight() { return height; }

    public Matrix3x2fStack pose() { return pose; }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        blit(pipeline, texture, x, y, u, v, w, h, texW, texH, -1);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH, int color) {
        TextureManager.exists(texture);
        out("[gui] blit %s %s uv (%d,%d) %dx%d of %dx%d%s%n", texture, rect(x, y, x + w, y + h), (int) u, (int) v, w, h, texW, texH, tint(color));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        out("[gui] fill %s #%08X%n", rect(x1, y1, x2, y2), color);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        out("[gui] gradient %s #%08X to #%08X%n", rect(x1, y1, x2, y2), top, bottom);
    }

    /**
     * The colour and shadow arguments are ignored; only the text and the box it would fill are
     * printed.
     */
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        out("[gui] text \"%s\" %s%n", text.getString(), rect(x, y, x + font.width(text.getString()), y + font.lineHeight));
    }

    /**
     * No wrapping is done, unlike the game: the box is always one line high at the given width,
     * however long the text.
     */
    public void drawWordWrap(Font font, Component text, int x, int y, int width, int color) {
        out("[gui] text \"%s\" %s wrapped%n", text.getString().replace("\n", "\\n"), rect(x, y, x + width, y + font.lineHeight));
    }

    /** A layer of the game's own HUD, only named here. */
    public void gameLayer(Identifier id) { out("[gui] layer %s%n", id); }

    private void out(String format, Object... args) {
        if (print) System.out.printf(format, args);
    }

    private String rect(float x1, float y1, float x2, float y2) {
        Vector2f a = pose.transformPosition(new Vector2f(x1, y1));
        Vector2f b = pose.transformPosition(new Vector2f(x2, y2));
        return String.format("(%d,%d)-(%d,%d)", Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y));
    }

    private static String tint(int color) { return color == -1 ? "" : String.format(" tint #%08X", color); }
}
