/*
 * Draws a centred 200x200 panel listing three stats, where each row has a text label, an info
 * button that shows a formatted tooltip, and an upgrade button whose sprite changes on hover. init
 * computes the panel origin and the three row heights and stores them in fields, and
 * renderStatsText reads those fields so each label lines up with its buttons, so init must run
 * before any render. Drawing goes through the base render, which paints renderBackground and then
 * the widgets, and this class then adds the text on top. Every button press only prints a line to
 * standard output.
 */
package org.bralenor.mod.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TestScreen extends Screen {

    /**
     * Panel image, scaled into the 200x200 panel area in renderBackground.
     */
    private static final ResourceLocation BACKGROUND_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/test_screen.png");

    // ✅ sprite normal (botón upgrade)
    private static final ResourceLocation NORMAL_SPRITE =
            ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/normal_button_upgrade.png");

    // ✅ sprite hover (botón upgrade)
    private static final ResourceLocation HOVER_SPRITE =
            ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/upgrade_button.png");
    
    // ✅ sprite para el botón de información (20x20)
    private static final ResourceLocation INFO_SPRITE =
            ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/info_button.png");

    /**
     * Panel size in GUI pixels, used both to centre the panel and to size the background blit.
     */
    private final int imageWidth = 200;
    private final int imageHeight = 200;
    private int leftPos;
    private int topPos;

    // 🔥 Variables para guardar la altura calculada de cada fila
    private int row1Y; // Fila Regeneración
    private int row2Y; // Fila Fuerza
    private int row3Y; // Fila Velocidad

    public TestScreen() {
        super(Component.literal("Pantalla de Prueba Sprites"));
    }

    @Override
    protected void init() {
        super.init();

        // Integer division centres the panel, so on a 427-wide screen leftPos is (427-200)/2 =
        // 113. If the screen is smaller than 200, the value goes negative and the panel runs past
        // the edge.
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;

        // The buttons are 20x20 and match the size of the info sprite.
        int btnWidth = 20;
        int btnHeight = 20;

        // Definición de columnas: botón de información y botón de mejora
        int leftColumnX = this.leftPos + 110;
        // The columns are 25 apart, so a 20-wide info button leaves a 5-pixel gap before the
        // upgrade button.
        int rightColumnX = this.leftPos + 135;
        
        // Calculamos las alturas de las 3 filas
        this.row1Y = this.topPos + 40;
        // The rows are 35 apart, so 20-high buttons leave 15 pixels between rows. Row 3 ends at
        // topPos+130, above the divider at +145.
        this.row2Y = this.topPos + 75;
        this.row3Y = this.topPos + 110;

        // ==========================================
        // FILA 1: REGENERACIÓN
        // ==========================================
        this.addRenderableWidget(new CustomInfoButton(leftColumnX, row1Y, btnWidth, btnHeight, getRegenerationTooltip(), 
            button -> System.out.println("¡Info Regeneración pulsado!")));
            
        this.addRenderableWidget(new CustomUpgradeButton(rightColumnX, row1Y, btnWidth, btnHeight, 
            button -> System.out.println("¡Upgrade Regeneración pulsado!")));

        // ==========================================
        // FILA 2: FUERZA
        // ==========================================
        this.addRenderableWidget(new CustomInfoButton(leftColumnX, row2Y, btnWidth, btnHeight, getStrengthTooltip(), 
            button -> System.out.println("¡Info Fuerza pulsado!")));
            
        this.addRenderableWidget(new CustomUpgradeButton(rightColumnX, row2Y, btnWidth, btnHeight, 
            button -> System.out.println("¡Upgrade Fuerza pulsado!")));

        // ==========================================
        // FILA 3: VELOCIDAD
        // ==========================================
        this.addRenderableWidget(new CustomInfoButton(leftColumnX, row3Y, btnWidth, btnHeight, getSpeedTooltip(), 
            button -> System.out.println("¡Info Velocidad pulsado!")));
            
        this.addRenderableWidget(new CustomUpgradeButton(rightColumnX, row3Y, btnWidth, btnHeight, 
            button -> System.out.println("¡Upgrade Velocidad pulsado!")));
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // ARGB colour with alpha 0x88, a translucent black that dims the whole world view behind
        // the panel.
        guiGraphics.fill(0, 0, this.width, this.height, 0x88000000);

        RenderSystem.setShaderTexture(0, BACKGROUND_TEXTURE);
        // Nearest filtering for both shrinking and enlarging keeps texels as hard squares instead
        // of blending them when the image is scaled.
        RenderSystem.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        RenderSystem.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);

        // Takes the full 256x256 region of a 256x256 texture and draws it into 200x200, so the
        // whole image shrinks to fit the panel.
        guiGraphics.blit(BACKGROUND_TEXTURE, this.leftPos, this.topPos, imageWidth, imageHeight, 0, 0, 256, 256, 256, 256);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the base render draws the backdrop and panel (renderBackground), then the
        // widgets, and the text comes last, so each layer draws over the one before.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        this.renderStatsText(guiGraphics);
    }

    private void renderStatsText(GuiGraphics context) {
        int color = 0xFFFFFF; 
        // Font lines are 9 pixels tall, so offsetting by 6 inside a 20-pixel row puts the label
        // roughly level with the buttons: (20-9)/2 is about 5.5.
        int yOffset = 6;      
        int xText = this.leftPos + 30;

        // width/2 matches the panel centre because the panel itself is centred, give or take one
        // pixel of rounding.
        context.drawCenteredString(this.font, "Mejoras de Estadísticas", this.width / 2, this.topPos + 15, 0xFFD700);
        
        // 🔥 Los textos se alinean con la posición de las filas
        context.drawString(this.font, "Regeneración", xText, row1Y + yOffset, color, true);
        context.drawString(this.font, "Fuerza", xText, row2Y + yOffset, color, true);
        context.drawString(this.font, "Velocidad", xText, row3Y + yOffset, color, true); 

        // A 1-pixel red line, 160 pixels wide (20-pixel margins on a 200-pixel panel), 15 pixels
        // below the third row's buttons.
        int barY = this.topPos + 145;
        context.fill(this.leftPos + 20, barY, this.leftPos + imageWidth - 20, barY + 1, 0xFFFF0000);

        int bloodPoints = 150; 
        String bloodText = "Puntos de Sangre: " + bloodPoints;
        context.drawCenteredString(this.font, bloodText, this.width / 2, barY + 10, 0xFF5555);
    }

    // --- TOOLTIPS ESTRUCTURADOS (REPARTIDOS POR CADA FILA) ---

    private Component getRegenerationTooltip() {
        // Children appended to the bold blue title keep its style unless they set their own, so
        // "Mecánicas:" turns gold but stays bold. The § codes inside the strings recolour the text
        // that follows them, and the newlines split the tooltip into lines.
        return Component.literal("Regeneración")
                .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD)
                .append("\n\n")
                .append(Component.literal("Mecánicas:").withStyle(ChatFormatting.GOLD))
                .append("\n§7Regeneración Pasiva:")
                .append("\n§b Tiempo Base: §f15s")
                .append("\n§b Reducción:")
                .append("\n§a - Lvl 5: §f12s")
                .append("\n§a - Lvl 10: §f8s");
    }

    private Component getStrengthTooltip() {
        return Component.literal("Fuerza")
                .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD)
                .append("\n\n")
                .append(Component.literal("Mecánicas:").withStyle(ChatFormatting.GOLD))
                .append("\n§7Aumenta daño base.")
                .append("\n\n§cEscalado:")
                .append("\n§fCada nivel añade daño bruto.")
                .append("\n§8(Mano vacía y armas)");
    }

    private Component getSpeedTooltip() {
        return Component.literal("Velocidad")
                .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD)
                .append("\n\n")
                .append(Component.literal("Mecánicas:").withStyle(ChatFormatting.GOLD))
                .append("\n§7- Velocidad de Movimiento")
                .append("\n§7- Velocidad de Minería")
                .append("\n\n§e[Nivel 9+]: §f¡Hipersalto!");
    }

    // --- WIDGETS PERSONALIZADOS ---

    private static class CustomUpgradeButton extends Button {
        public CustomUpgradeButton(int x, int y, int width, int height, OnPress onPress) {
            // The message is empty because the button shows only its sprite, not a text label.
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        }

        @Override
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            // Keyboard focus also picks the hover sprite, so tabbing to the button highlights it
            // the same way as the mouse does.
            ResourceLocation textura = this.isHoveredOrFocused() ? HOVER_SPRITE : NORMAL_SPRITE;

            // The shader colour is global render state, so resetting it to white stops a tint left
            // by an earlier draw from colouring this sprite.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            // Passing the widget size as the texture size maps the whole image onto the 20x20
            // button.
            guiGraphics.blit(textura, this.getX(), this.getY(), 0, 0, width, height, width, height);
        }
    }

    private static class CustomInfoButton extends Button {
        public CustomInfoButton(int x, int y, int width, int height, Component tooltipContent, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
            // The tooltip text is built once in init and shown by the base widget while the button
            // is hovered.
            this.setTooltip(net.minecraft.client.gui.components.Tooltip.create(tooltipContent));
        }

        @Override
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            if (this.isHoveredOrFocused()) {
                // Scaling each colour channel to 0.8 darkens the sprite by a fifth while the
                // button is hovered or focused.
                RenderSystem.setShaderColor(0.8f, 0.8f, 0.8f, 1.0f);
            } else {
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            }

            guiGraphics.blit(INFO_SPRITE, this.getX(), this.getY(), 0, 0, width, height, width, height);

            // Restores white so later widgets and text are not drawn with the 0.8 tint.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }
}
