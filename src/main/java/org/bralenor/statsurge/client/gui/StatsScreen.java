/*
 * Client-side Minecraft screen showing a 200x200 panel with three stat levels, the player's blood
 * points, and an info button and an upgrade button for each stat. init reads the PlayerStats
 * attachment from the local player, works out each upgrade cost and whether the stat is maxed, and
 * builds buttons whose tooltips and press handlers capture those values. Pressing an upgrade
 * button sends an UpgradeStatPayload to the server. tick watches the summed levels and rebuilds
 * the widgets when they change. render slides the panel in from the left over twelve ticks, moving
 * the background, widgets and text together.
 */
package org.bralenor.statsurge.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.statsurge.attachment.ModAttachments;
import org.bralenor.statsurge.attachment.custom.PlayerStats;
import org.bralenor.statsurge.network.payloads.UpgradeStatPayload;

public class StatsScreen extends Screen {

    /**
     * Drawn as the full 200x200 region of a 200x200 texture, matching imageWidth and imageHeight.
     */
    private static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/test_screen.png");

    private static final ResourceLocation NORMAL_SPRITE = ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/normal_button_upgrade.png");
    /**
     * Used only while an upgrade button is both hovered or focused and active; otherwise
     * NORMAL_SPRITE is drawn.
     */
    private static final ResourceLocation HOVER_SPRITE = ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/upgrade_button.png");
    private static final ResourceLocation INFO_SPRITE = ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/info_button.png");

    /**
     * imageWidth sets the blit size, the slide distance in render and the length of the divider
     * line.
     */
    private final int imageWidth = 200;
    private final int imageHeight = 200;

    /**
     * leftPos is fixed at 30 in init, while topPos centres the panel vertically.
     */
    private int leftPos;
    private int topPos;

    /**
     * Set in init and shared by the button placement and the labels drawn in renderStatsText.
     */
    private int row1Y;
    private int row2Y;
    private int row3Y;

    /**
     * Kept in 0..1 and recomputed every frame from openingTick.
     */
    private float animProgress = 0.0f;
    private static final int ANIM_DURATION_TICKS = 12;
    private int openingTick = 0;
    /**
     * Sum of the three levels seen by the last init; tick compares the live sum against it.
     */
    private int shownLevels;

    public StatsScreen() {
        super(Component.translatable("gui.statsurge.title"));
    }

    @Override
    protected void init() {
        super.init();

        // Restarts the slide-in; tick saves and restores this counter around its own rebuild, so
        // only other calls to init restart the animation.
        this.openingTick = 0;

        this.leftPos = 30;
        // For example, a screen height of 240 gives topPos (240 - 200) / 2 = 20.
        this.topPos = (this.height - this.imageHeight) / 2;

        int btnWidth = 20;
        int btnHeight = 20;
        // The two 20-wide columns start 25 apart, which leaves a 5-pixel gap between the info and
        // upgrade buttons.
        int leftColumnX = this.leftPos + 110;
        int rightColumnX = this.leftPos + 135;

        // Rows are 35 apart, so the 20-high buttons have 15 pixels between them.
        this.row1Y = topPos + 40;
        this.row2Y = topPos + 75;
        this.row3Y = topPos + 110;

        LocalPlayer player = this.minecraft.player;
        // With no player, positions are set but no widgets are added, and shownLevels keeps its
        // previous value.
        if (player == null) return;

        PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());

        int lvlVitality = stats.getVitality();
        int lvlStrength = stats.getStrength();
        int lvlDexterity = stats.getDexterity();
        this.shownLevels = lvlVitality + lvlStrength + lvlDexterity;

        // Cost grows linearly with the next level: at level 3, vitality costs 60 * 4 = 240,
        // strength 200 and dexterity 160.
        int vitalityCost = 60 * (lvlVitality + 1);
        int strengthCost = 50 * (lvlStrength + 1);
        int dexCost = 40 * (lvlDexterity + 1);

        // A level of 10 or more counts as maxed; the upgrade button is then created inactive and
        // its tooltip shows the gold max-level text instead of a cost.
        boolean isVitalityMaxed = lvlVitality >= 10;
        boolean isStrengthMaxed = lvlStrength >= 10;
        boolean isDexterityMaxed = lvlDexterity >= 10;

        Component costVitalityComp = isVitalityMaxed ?
                Component.translatable("gui.statsurge.max_level").withStyle(ChatFormatting.GOLD) :
                Component.translatable("gui.statsurge.cost", vitalityCost);

        Component costStrengthComp = isStrengthMaxed ?
                Component.translatable("gui.statsurge.max_level").withStyle(ChatFormatting.GOLD) :
                Component.translatable("gui.statsurge.cost", strengthCost);

        Component costDexterityComp = isDexterityMaxed ?
                Component.translatable("gui.statsurge.max_level").withStyle(ChatFormatting.GOLD) :
                Component.translatable("gui.statsurge.cost", dexCost);

        // The press handler does nothing; the tooltip, built with the level read during init, is
        // the button's only content.
        this.addRenderableWidget(new CustomInfoButton(leftColumnX, row1Y, btnWidth, btnHeight, getRegenerationTooltip(lvlVitality), button -> {}));

        // Costs and stats are captured when init runs, and tick() runs it again once a synced
        // level changes. The blood point check here happens on the client before sending, and the
        // payload carries only the stat name.
        this.addRenderableWidget(new CustomUpgradeButton(rightColumnX, row1Y, btnWidth, btnHeight, costVitalityComp, !isVitalityMaxed, button -> {
            // Blood points are read at press time from the stats object fetched in init. The
            // success message is shown right after sending, without waiting for any server reply.
            if (stats.getBloodPoints() >= vitalityCost) {
                PacketDistributor.sendToServer(new UpgradeStatPayload("vitality"));
                player.displayClientMessage(Component.translatable("message.statsurge.upgrade_success", Component.translatable("gui.statsurge.vitality")).withStyle(ChatFormatting.GREEN), false);
            } else {
                player.displayClientMessage(Component.translatable("message.statsurge.not_enough_blood").withStyle(ChatFormatting.RED), false);
            }
        }));

        this.addRenderableWidget(new CustomInfoButton(leftColumnX, row2Y, btnWidth, btnHeight, getStrengthTooltip(lvlStrength), button -> {}));

        // Same pattern as the vitality button, using the strength cost and the stat name the
        // payload sends.
        this.addRenderableWidget(new CustomUpgradeButton(rightColumnX, row2Y, btnWidth, btnHeight, costStrengthComp, !isStrengthMaxed, button -> {
            if (stats.getBloodPoints() >= strengthCost) {
                PacketDistributor.sendToServer(new UpgradeStatPayload("strength"));
                player.displayClientMessage(Component.translatable("message.statsurge.upgrade_success", Component.translatable("gui.statsurge.strength")).withStyle(ChatFormatting.GREEN), false);
            } else {
                player.displayClientMessage(Component.translatable("message.statsurge.not_enough_blood").withStyle(ChatFormatting.RED), false);
            }
        }));

        this.addRenderableWidget(new CustomInfoButton(leftColumnX, row3Y, btnWidth, btnHeight, getSpeedTooltip(lvlDexterity), button -> {}));

        // Same pattern again for dexterity, the cheapest stat at 40 per level.
        this.addRenderableWidget(new CustomUpgradeButton(rightColumnX, row3Y, btnWidth, btnHeight, costDexterityComp, !isDexterityMaxed, button -> {
            if (stats.getBloodPoints() >= dexCost) {
                PacketDistributor.sendToServer(new UpgradeStatPayload("dexterity"));
                player.displayClientMessage(Component.translatable("message.statsurge.upgrade_success", Component.translatable("gui.statsurge.dexterity")).withStyle(ChatFormatting.GREEN), false);
            } else {
                player.displayClientMessage(Component.translatable("message.statsurge.not_enough_blood").withStyle(ChatFormatting.RED), false);
            }
        }));
    }

    @Override
    public void tick() {
        // The counter stops at ANIM_DURATION_TICKS, so once the slide finishes the time progress
        // in render stays at 1.
        if (this.openingTick < ANIM_DURATION_TICKS) {
            this.openingTick++;
        }
        // A synced level change rebuilds the buttons with the new costs; the slide stays where it is.
        LocalPlayer player = this.minecraft.player;
        if (player != null) {
            PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());
            if (stats.getVitality() + stats.getStrength() + stats.getDexterity() != this.shownLevels) {
                // rebuildWidgets runs init, which sets openingTick to 0. Saving and restoring the
                // counter stops an open panel from sliding in again.
                int tick = this.openingTick;
                this.rebuildWidgets();
                this.openingTick = tick;
            }
        }
    }

    /**
     * Empty on purpose: the default screen background is not drawn, and the call in render draws
     * nothing.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Example: openingTick 6 and partialTick 0.5 give 6.5 / 12 ≈ 0.542, which the sine curve
        // below turns into about 0.752.
        float timeProgress = Math.min(1.0f, (openingTick + partialTick) / ANIM_DURATION_TICKS);

        // Ease-out curve for the slide-in animation
        this.animProgress = (float) Math.sin((timeProgress * Math.PI) / 2);

        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Panel slides in from off-screen on the left
        int xOffset = (int) (-(this.leftPos + this.imageWidth) * (1.0f - this.animProgress));

        // Push and pop keep the translation limited to this screen's own drawing.
        guiGraphics.pose().pushPose();

        guiGraphics.pose().translate(xOffset, 0, 0);

        // Brightness rises from 0.5 when the panel is hidden to 1.0 when it is fully in place.
        float brightness = 0.5f + (0.5f * this.animProgress);

        RenderSystem.setShaderColor(brightness, brightness, brightness, 1.0f);

        guiGraphics.blit(RenderType::guiTextured, BACKGROUND_TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, 200, 200);

        // Resets the tint so the widgets and text drawn next keep their normal colours.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Compensate the mouse position for the translated widgets
        int adjustedMouseX = mouseX - xOffset;

        // Widgets are drawn inside the translated pose, so hover checks need the mouse shifted by
        // the same offset.
        super.render(guiGraphics, adjustedMouseX, mouseY, partialTick);

        // Drawn after the widgets and before popPose, so the labels slide along with the panel.
        renderStatsText(guiGraphics);

        guiGraphics.pose().popPose();
    }

    /**
     * Reads the stats every frame, so the blood point count stays current, while tooltips and
     * costs only change on a rebuild.
     */
    private void renderStatsText(GuiGraphics guiGraphics) {
        LocalPlayer player = this.minecraft.player;
        if (player == null) return;
        PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());

        int labelColor = 0xFFFFFF;
        int textYOffset = 6;

        // Labels start 30 pixels into the panel; centred text uses leftPos + 100, the middle of
        // the 200-wide panel.
        int textX = this.leftPos + 30;

        guiGraphics.drawCenteredString(this.font, Component.translatable("gui.statsurge.title"), this.leftPos + 100, this.topPos + 15, 0xFFD700);

        guiGraphics.drawString(this.font, Component.translatable("gui.statsurge.vitality"), textX, row1Y + textYOffset, labelColor, true);
        guiGraphics.drawString(this.font, Component.translatable("gui.statsurge.strength"), textX, row2Y + textYOffset, labelColor, true);
        guiGraphics.drawString(this.font, Component.translatable("gui.statsurge.dexterity"), textX, row3Y + textYOffset, labelColor, true);

        // The opaque red divider sits 145 below the panel top and is inset 20 pixels on each side,
        // so it is 160 wide.
        int lineY = this.topPos + 145;

        guiGraphics.fill(this.leftPos + 20, lineY, this.leftPos + this.imageWidth - 20, lineY + 1, 0xFFFF0000);

        Component bloodText = Component.translatable("gui.statsurge.blood_points", stats.getBloodPoints());

        guiGraphics.drawCenteredString(this.font, bloodText, this.leftPos + 100, lineY + 10, 0xFF5555);
    }

    /**
     * Each tooltip builder makes a bold blue name carrying the level, a blank line, then the gold
     * description.
     */
    private Component getRegenerationTooltip(int level) {
        return Component.translatable("gui.statsurge.tooltip.vitality.name", level)
                .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD)
                .append("\n\n")
                .append(Component.translatable("gui.statsurge.tooltip.vitality.desc").withStyle(ChatFormatting.GOLD));
    }

    private Component getStrengthTooltip(int level) {
        return Component.translatable("gui.statsurge.tooltip.strength.name", level)
                .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD)
                .append("\n\n")
                .append(Component.translatable("gui.statsurge.tooltip.strength.desc").withStyle(ChatFormatting.GOLD));
    }

    private Component getSpeedTooltip(int level) {
        return Component.translatable("gui.statsurge.tooltip.dexterity.name", level)
                .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD)
                .append("\n\n")
                .append(Component.translatable("gui.statsurge.tooltip.dexterity.desc").withStyle(ChatFormatting.GOLD));
    }

    /**
     * Upgrade button with no label. Its look depends on active and hover, and setting active to
     * false stops it from taking presses.
     */
    private static class CustomUpgradeButton extends Button {
        public CustomUpgradeButton(int x, int y, int width, int height, Component tooltipContent, boolean active, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
            this.setTooltip(Tooltip.create(tooltipContent));
            this.active = active;
        }

        @Override
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            ResourceLocation textura = (this.isHoveredOrFocused() && this.active) ? HOVER_SPRITE : NORMAL_SPRITE;

            if (!this.active) {
                // Inactive (maxed) buttons are darkened to 40% brightness.
                RenderSystem.setShaderColor(0.4F, 0.4F, 0.4F, 1.0F);
            } else {
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }

            guiGraphics.blit(RenderType::guiTextured, textura, this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);

            // Resets the shader colour so later widgets are not darkened.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Info button that stays active; it darkens to 80% brightness when hovered or focused.
     */
    private static class CustomInfoButton extends Button {
        public CustomInfoButton(int x, int y, int width, int height, Component tooltipContent, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
            this.setTooltip(Tooltip.create(tooltipContent));
        }

        @Override
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            if (this.isHoveredOrFocused()) {
                RenderSystem.setShaderColor(0.8F, 0.8F, 0.8F, 1.0F);
            } else {
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }

            guiGraphics.blit(RenderType::guiTextured, INFO_SPRITE, this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);

            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }
}
