/*
 * Provides a client-side, non-pausing screen where the player spends blood points on five stats,
 * each row having an info button and an upgrade button. init reads the player's PlayerStats
 * attachment, computes each next-level cost and builds the buttons. An upgrade click checks the
 * balance locally, sends an UpgradeStatPayload naming the stat, pulses the stat HUD and rebuilds.
 * Buttons report hover changes and clicks back through callbacks that share one popup state
 * (pages, page timer, pinned and hovered flags, active type), which renderPopup reads each frame.
 * tick rebuilds the widgets whenever a level changes, so costs and tooltips follow synced data.
 */
package org.bralenor.mod.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.network.payloads.UpgradeStatPayload;

public class StatsScreen extends Screen {

    /**
     * Panel texture, drawn at IMAGE_WIDTH x IMAGE_HEIGHT with that same size given as the texture
     * size, so it is not scaled.
     */
    private static final Identifier BACKGROUND =
            Identifier.fromNamespaceAndPath("statsurge", "textures/gui/fiver_screen_with_title_second_option.png");

    /**
     * Popup frame texture; renderPopup treats it as 180 x 145 and scales it down to POPUP_WIDTH x
     * POPUP_HEIGHT.
     */
    private static final Identifier POPUP =
            Identifier.fromNamespaceAndPath("statsurge", "textures/gui/popup.png");

    /**
     * Downward offset in pixels of the panel, widgets, popup and labels; render lowers it by 2.5
     * each frame, reaching 0 after 12 frames (30 / 2.5).
     */
    private float animSlide  = 30f;

    // ── Blood drops BG ────────────────────────────────────────────────────────

    private final List<BloodDrop> bloodDrops = new ArrayList<>();
    /**
     * Number of drops init creates; each drop is then recycled by reset rather than replaced.
     */
    private static final int DROP_COUNT = 4;
    /**
     * Last levels seen by tick; starting at -1 makes the first comparison differ unless a level is
     * itself -1, so the first tick with a player rebuilds the widgets.
     */
    private int lastEndurance  = -1;
    private int lastPenetration = -1;

    /**
     * Falling square with a fading tail; positions are screen pixels and advance once per rendered
     * frame, not per game tick.
     */
    private static final class BloodDrop {
        float x, y, speed, size;
        /**
         * reset sets y to 0, then the constructor overwrites it with a random height in [0, 300),
         * so the first drops do not all start at the top.
         */
        BloodDrop(float screenWidth) { reset(screenWidth); y = (float)(Math.random() * 300); }
        void reset(float screenWidth) {
            x     = (float)(Math.random() * screenWidth);
            y     = 0;
            // Speed in pixels per frame, between 0.8 and 1.6.
            speed = 0.8f + (float)(Math.random() * 0.8f);
            // The int cast truncates, so size is 2, 3, 4 or 5 pixels.
            size  = 2 + (int)(Math.random() * 4);
        }
    }

    /**
     * Builds a white ARGB tint with the given opacity clamped to 0..255; e.g. 0.5 gives 127, so
     * 0x7FFFFFFF, and 0.85 gives 216, so 0xD8FFFFFF.
     */
    private static int whiteAlpha(float alpha) {
        int a = Math.max(0, Math.min(255, (int)(alpha * 255f)));
        return (a << 24) | 0x00FFFFFF;
    }

    /**
     * Drawn last in render through renderForced, outside the slide transform.
     */
    private final StatHudOverlay statHud = new StatHudOverlay();
    private final DashHudOverlay dashHud = new DashHudOverlay();

    private static final int POPUP_WIDTH  = 120;  // Largeur d'affichage
    private static final int POPUP_HEIGHT = 97;  // Hauteur d'affichage
    private static final int IMAGE_WIDTH  = 138;   // Largeur de la texture fond d'écran
    private static final int IMAGE_HEIGHT = 229;   // Hauteur de la texture fond d'écran
    private static final int POPUP_X      = 25;    // Décalage depuis le bord gauche du fond
    private static final int POPUP_Y      = 10;    // Décalage depuis le bord haut du fond
    private static final int TEXT_X_OFFSET = 29;  // Décalage texte X depuis le bord gauche du fond
    private static final int TEXT_Y_OFFSET = 30;


    /**
     * Panel opacity; grows by 0.08 per frame from 0 and is capped at 1, which takes 13 frames.
     */
    private float animAlpha    = 0f;
    /**
     * Top-left of the centred panel; e.g. a 480 x 270 screen gives (480 - 138) / 2 = 171 and (270
     * - 229) / 2 = 20 after integer division.
     */
    private int   leftPos, topPos;

    /**
     * Pages of the popup now shown; an empty list hides the popup whatever the flags say. Handlers
     * assign a new list instead of clearing, because the builders return immutable List.of lists.
     */
    private List<Component> infoBoxPages    = new ArrayList<>();
    private int currentPage       = 0;
    /**
     * Set by showPopup; renderPopup counts PAGE_DURATION_MS slots from this time.
     */
    private long pageStartTime    = 0L;
    private static final long PAGE_DURATION_MS = 3000; // 3 secondes par page

    private int lastVitality  = -1;
    private int lastStrength  = -1;
    private int lastDexterity = -1;

    /**
     * Set by an info click: the popup then ignores info hover and unhover until the same info
     * button is clicked again.
     */
    private boolean infoPopupFixed  = false;
    private boolean infoPopupHovered = false;

    private boolean upgradePopupVisible = false;

    // Suit quel popup est actif
    private String activePopupType = ""; // "info" ou "upgrade"

    public StatsScreen() {
        super(Component.literal("StatSurge"));
    }

    @Override
    protected void init() {
        super.init();
        // init runs again on each rebuildWidgets and resize, so the centring follows the current
        // screen size.
        leftPos = (width  - IMAGE_WIDTH)  / 2;
        topPos  = (height - IMAGE_HEIGHT) / 2;

        // All five rows share these two columns; with btnSize 20 the info button spans 75 to 95,
        // leaving 2 px before the upgrade button.
        final int infoX  = leftPos + 75;
        final int upgradeX = leftPos + 97;
        final int btnSize  = 20;

        LocalPlayer player = minecraft.player;
        // With no player nothing is built and bloodDrops keeps its old contents, since the clear
        // below is never reached.
        if (player == null) return;
        // The lambdas capture this stats object and read its blood points at click time, while
        // levels and costs stay fixed until the next rebuild.
        PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
        int lvlVit = stats.getVitality();
        int lvlStr = stats.getStrength();
        int lvlDex = stats.getAgility();

        // Drops are recreated on every init so they spread across the current width.
        bloodDrops.clear();
        for (int i = 0; i < DROP_COUNT; i++) bloodDrops.add(new BloodDrop(width));

        int lvlEnd = stats.getEndurance();
        int lvlPen = stats.getPenetration();

        // Next-level cost is base x (level + 1) up to level 10, then base x 2 x (level + 1); e.g.
        // vitality at level 9 costs 75 x 10 = 750, at level 10 it costs 75 x 22 = 1650. The long
        // base keeps the product in long arithmetic.
        long costPen = 110L * (lvlPen + 1 <= 10 ? lvlPen + 1 : (long)(lvlPen + 1) * 2);
        long costEnd = 95L  * (lvlEnd + 1 <= 10 ? lvlEnd + 1 : (long)(lvlEnd + 1) * 2);

        long costVit = 75L * (lvlVit + 1 <= 10 ? lvlVit + 1 : (long)(lvlVit + 1) * 2);
        long costStr = 60L * (lvlStr + 1 <= 10 ? lvlStr + 1 : (long)(lvlStr + 1) * 2);
        long costDex = 25L * (lvlDex + 1 <= 10 ? lvlDex + 1 : (long)(lvlDex + 1) * 2);


        // VITALITY
        int row1Y = topPos + 55;
        // Info buttons only drive the popup; the upgrade button beside each carries the purchase.
        addRenderableWidget(new InfoButton(infoX, row1Y, btnSize, btnSize,
                getVitalityInfoText(), this::onInfoHover, this::onInfoUnhover, this::onInfoClick));
        addRenderableWidget(new UpgradeButton(upgradeX, row1Y, btnSize, btnSize,
                getVitalityUpgradeText(lvlVit, costVit), this::onUpgradeHover, this::onUpgradeUnhover,
                btn -> {
                    // The balance is checked against the client's copy; the server gets only the
                    // stat name, and rebuildWidgets recomputes texts from the levels held right
                    // now, with tick rebuilding again once a synced level changes.
                    if (stats.getBloodPoints() >= costVit) {
                        ClientPacketDistributor.sendToServer(new UpgradeStatPayload("vitality"));
                        StatHudOverlay.triggerPulse();
                        rebuildWidgets();
                    } else {
                        // Passing false sends the message to chat instead of the action bar.
                        player.displayClientMessage(Component.translatable("message.statsurge.not_enough_blood"), false);
                    }
                }));

        // STRENGTH
        int row2Y = topPos + 88;
        addRenderableWidget(new InfoButton(infoX, row2Y, btnSize, btnSize,
                getStrengthInfoText(), this::onInfoHover, this::onInfoUnhover, this::onInfoClick));
        addRenderableWidget(new UpgradeButton(upgradeX, row2Y, btnSize, btnSize,
                getStrengthUpgradeText(lvlStr, costStr), this::onUpgradeHover, this::onUpgradeUnhover,
                btn -> {
                    if (stats.getBloodPoints() >= costStr) {
                        // Same flow as the vitality row, only the stat name in the payload
                        // differs.
                        ClientPacketDistributor.sendToServer(new UpgradeStatPayload("strength"));
                        StatHudOverlay.triggerPulse();
                        rebuildWidgets();
                    } else {
                        player.displayClientMessage(Component.translatable("message.statsurge.not_enough_blood"), false);
                    }
                }));

        // DEXTERITY
        int row3Y = topPos + 120;
        addRenderableWidget(new InfoButton(infoX, row3Y, btnSize, btnSize,
                getDexterityInfoText(), this::onInfoHover, this::onInfoUnhover, this::onInfoClick));
        addRenderableWidget(new UpgradeButton(upgradeX, row3Y, btnSize, btnSize,
                getDexterityUpgradeText(lvlDex, costDex), this::onUpgradeHover, this::onUpgradeUnhover,
                btn -> {
                    if (stats.getBloodPoints() >= costDex) {
                        // The level shown for this row comes from getAgility, while the payload
                        // names the stat "dexterity".
                        ClientPacketDistributor.sendToServer(new UpgradeStatPayload("dexterity"));
                        StatHudOverlay.triggerPulse();
                        rebuildWidgets();
                    } else {
                        player.displayClientMessage(Component.translatable("message.statsurge.not_enough_blood"), false);
                    }
                }));

        // ENDURANCE
        int row4Y = topPos + 153;
        addRenderableWidget(new InfoButton(infoX, row4Y, btnSize, btnSize,
                getEnduranceInfoText(), this::onInfoHover, this::onInfoUnhover, this::onInfoClick));
        addRenderableWidget(new UpgradeButton(upgradeX, row4Y, btnSize, btnSize,
                getEnduranceUpgradeText(lvlEnd, costEnd), this::onUpgradeHover, this::onUpgradeUnhover,
                btn -> {
                    if (stats.getBloodPoints() >= costEnd) {
                        // Same purchase flow as the rows above.
                        ClientPacketDistributor.sendToServer(new UpgradeStatPayload("endurance"));
                        StatHudOverlay.triggerPulse();
                        rebuildWidgets();
                    } else {
                        player.displayClientMessage(Component.translatable("message.statsurge.not_enough_blood"), false);
                    }
                }));

        // PENETRATION
        int row5Y = topPos + 186;
        addRenderableWidget(new InfoButton(infoX, row5Y, btnSize, btnSize,
                getPenetrationInfoText(), this::onInfoHover, this::onInfoUnhover, this::onInfoClick));
        addRenderableWidget(new UpgradeButton(upgradeX, row5Y, btnSize, btnSize,
                getPenetrationUpgradeText(lvlPen, costPen), this::onUpgradeHover, this::onUpgradeUnhover,
                btn -> {
                    if (stats.getBloodPoints() >= costPen) {
                        // Same purchase flow; penetration has the highest base cost, 110 per level
                        // step.
                        ClientPacketDistributor.sendToServer(new UpgradeStatPayload("penetration"));
                        StatHudOverlay.triggerPulse();
                        rebuildWidgets();
                    } else {
                        player.displayClientMessage(Component.translatable("message.statsurge.not_enough_blood"), false);
                    }
                }));
    }

    // ── Popup handlers ────────────────────────────────────────────────────────

    private void onInfoHover(List<Component> pages) {
        // While an info popup is pinned, hovering other info buttons changes nothing; otherwise
        // showPopup also restarts the page timer.
        if (!infoPopupFixed) {
            showPopup(pages);
            infoPopupHovered = true;
            activePopupType = "info";
        }
    }

    private void onInfoUnhover() {
        if (!infoPopupFixed) {
            infoPopupHovered = false;
            // Clears only when the shown popup came from an info button, so leaving an info button
            // does not wipe an upgrade popup that took over.
            if (activePopupType.equals("info")) {
                infoBoxPages = new ArrayList<>();
                activePopupType = "";
            }
        }
    }

    private void onInfoClick(List<Component> pages) {
        // A second click on the button whose pages are pinned unpins and hides them; a click on
        // any other info button, or with nothing pinned, shows and pins its pages.
        if (infoPopupFixed && activePopupType.equals("info") && infoBoxPages.equals(pages)) {
            infoPopupFixed = false;
            infoBoxPages = new ArrayList<>();
            activePopupType = "";
        } else {
            showPopup(pages);
            infoPopupFixed = true;
            activePopupType = "info";
        }
    }

    private void onUpgradeHover(List<Component> pages) {
        // Upgrade hover always takes over, even over a pinned info popup; infoPopupFixed stays
        // true, but onUpgradeUnhover then empties the pages, so nothing shows until the next hover
        // or click.
        showPopup(pages);
        upgradePopupVisible = true;
        activePopupType = "upgrade";
    }

    private void onUpgradeUnhover() {
        upgradePopupVisible = false;
        if (activePopupType.equals("upgrade")) {
            infoBoxPages = new ArrayList<>();
            activePopupType = "";
        }
    }

    private void showPopup(List<Component> pages) {
        // The list is stored by reference and paging restarts at page 0.
        infoBoxPages   = pages;
        currentPage    = 0;
        pageStartTime  = System.currentTimeMillis();
    }

    // ── Tooltip builders ──────────────────────────────────────────────────────

    private List<Component> getVitalityInfoText() {
        // Each info builder returns a single page, with the description, a blank line and the two
        // unlock lines joined by newline text.
        return List.of(
                Component.translatable("gui.statsurge.tooltip.vitality.desc").append("\n\n")
                        .append(Component.translatable("gui.statsurge.tooltip.vitality.unlock1")).append("\n")
                        .append(Component.translatable("gui.statsurge.tooltip.vitality.unlock2"))
        );
    }

    private List<Component> getStrengthInfoText() {
        return List.of(
                Component.translatable("gui.statsurge.tooltip.strength.desc").append("\n\n")
                        .append(Component.translatable("gui.statsurge.tooltip.strength.unlock1")).append("\n")
                        .append(Component.translatable("gui.statsurge.tooltip.strength.unlock2"))
        );
    }

    private List<Component> getDexterityInfoText() {
        return List.of(
                Component.translatable("gui.statsurge.tooltip.dexterity.desc").append("\n\n")
                        .append(Component.translatable("gui.statsurge.tooltip.dexterity.unlock1")).append("\n")
                        .append(Component.translatable("gui.statsurge.tooltip.dexterity.unlock2"))
        );
    }

    private List<Component> getVitalityUpgradeText(int level, long cost) {
        // The translation receives the level and the cap 20; at 20 or more the cost line is
        // replaced by the max-level text.
        return List.of(
                Component.translatable("gui.statsurge.tooltip.vitality.name", level, 20).append("\n\n")
                        .append(level >= 20
                                ? Component.translatable("gui.statsurge.max_level")
                                : Component.translatable("gui.statsurge.cost", cost))
        );
    }

    private List<Component> getStrengthUpgradeText(int level, long cost) {
        return List.of(
                Component.translatable("gui.statsurge.tooltip.strength.name", level, 20).append("\n\n")
                        .append(level >= 20
                                ? Component.translatable("gui.statsurge.max_level")
                                : Component.translatable("gui.statsurge.cost", cost))
        );
    }

    private List<Component> getDexterityUpgradeText(int level, long cost) {
        return List.of(
                Component.translatable("gui.statsurge.tooltip.dexterity.name", level, 20).append("\n\n")
                        .append(level >= 20
                                ? Component.translatable("gui.statsurge.max_level")
                                : Component.translatable("gui.statsurge.cost", cost))
        );
    }

    private List<Component> getEnduranceInfoText() {
        return List.of(
                Component.translatable("gui.statsurge.tooltip.endurance.desc").append("\n\n")
                        .append(Component.translatable("gui.statsurge.tooltip.endurance.unlock1")).append("\n")
                        .append(Component.translatable("gui.statsurge.tooltip.endurance.unlock2"))
        );
    }

    private List<Component> getEnduranceUpgradeText(int level, long cost) {
        return List.of(
                Component.translatable("gui.statsurge.tooltip.endurance.name", level, 20).append("\n\n")
                        .append(level >= 20
                                ? Component.translatable("gui.statsurge.max_level")
                                : Component.translatable("gui.statsurge.cost", cost))
        );
    }

    private List<Component> getPenetrationInfoText() {
        return List.of(
                Component.translatable("gui.statsurge.tooltip.penetration.desc").append("\n\n")
                        .append(Component.translatable("gui.statsurge.tooltip.penetration.unlock1")).append("\n")
                        .append(Component.translatable("gui.statsurge.tooltip.penetration.unlock2"))
        );
    }

    private List<Component> getPenetrationUpgradeText(int level, long cost) {
        return List.of(
                Component.translatable("gui.statsurge.tooltip.penetration.name", level, 20).append("\n\n")
                        .append(level >= 20
                                ? Component.translatable("gui.statsurge.max_level")
                                : Component.translatable("gui.statsurge.cost", cost))
        );
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float partial) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        // Both animations step per frame, so their speed depends on frame rate.
        if (animAlpha < 1f) animAlpha = Math.min(1f, animAlpha + 0.08f);
        if (animSlide  > 0f) animSlide  = Math.max(0f,  animSlide  - 2.5f);

        // An opaque black fill covers the whole screen each frame, and renderBackground is left
        // empty, so nothing behind this screen shows.
        g.fill(0, 0, width, height, 0xFF000000);

        for (BloodDrop drop : bloodDrops) {
            drop.y += drop.speed;
            // A drop past the bottom edge restarts at the top with a new x, speed and size.
            if (drop.y > height) drop.reset(width);
            int x = (int)drop.x;
            int y = (int)drop.y;
            int s = (int)drop.size;
            g.fill(x, y, x + s, y + s, 0xBB990000);
            // The tail spans three sizes above the drop, from 0x990000, whose alpha byte is 0 and
            // so transparent, to the drop's own colour.
            g.fillGradient(x, y - s * 3, x + s, y, 0x990000, 0xBB990000);
        }

        // Everything drawn until popMatrix is shifted down by animSlide; hover and clicks use the
        // widgets' untranslated positions, which match the drawn ones once animSlide is 0.
        g.pose().pushMatrix();
        g.pose().translate(0, animSlide);
        g.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, leftPos, topPos,
                0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT,
                whiteAlpha(animAlpha));

        // Drawing the widgets runs each button's renderContents, where hover changes are reported,
        // so renderPopup right after sees this frame's popup state.
        super.render(g, mouseX, mouseY, partial);

        renderPopup(g);
        renderStatLabels(g);

        g.pose().popMatrix();

        // Drawn after popMatrix, so the HUD does not slide with the panel.
        statHud.renderForced(g, minecraft.getDeltaTracker());
    }

    /**
     * Labels sit at leftPos + 20 with a shadow, a few pixels below each row's button top (rows at
     * 55, 88, 120, 153, 186).
     */
    private void renderStatLabels(GuiGraphics g) {
        int textX   = leftPos + 20;
        int textColor = 0xFFFFFFFF;

        // Légèrement au-dessus du centre de chaque bouton
        g.drawString(font, Component.translatable("gui.statsurge.vitality"),     textX, topPos + 63,  textColor, true);
        g.drawString(font, Component.translatable("gui.statsurge.strength"),     textX, topPos + 95,  textColor, true);
        g.drawString(font, Component.translatable("gui.statsurge.dexterity"),    textX, topPos + 126, textColor, true);
        g.drawString(font, Component.translatable("gui.statsurge.endurance"),    textX, topPos + 160, textColor, true);
        g.drawString(font, Component.translatable("gui.statsurge.penetration"),  textX, topPos + 193, textColor, true);
    }

    private void renderPopup(GuiGraphics g) {
        // Pages must exist and at least one source must still hold the popup open.
        boolean shouldShow = !infoBoxPages.isEmpty()
                && (infoPopupFixed || infoPopupHovered || upgradePopupVisible);

        if (!shouldShow) return;

        long elapsed = System.currentTimeMillis() - pageStartTime;
        // e.g. 7500 ms into a two-page list gives 7500 / 3000 = 2 and 2 % 2 = 0. Every builder
        // here returns one page, so this stays 0; the isEmpty check above keeps the modulo from
        // dividing by zero.
        int  page    = (int)((elapsed / PAGE_DURATION_MS) % infoBoxPages.size());
        if (page != currentPage) currentPage = page;

        // Scales the 180 x 145 texture to about 120 x 97 (0.667 across, 0.669 down).
        final float popupScaleX = POPUP_WIDTH  / 180f;
        final float popupScaleY = POPUP_HEIGHT / 145f;

        g.pose().pushMatrix();
        // Only the slide translation from render applies, so the frame sits POPUP_X, POPUP_Y from
        // the screen's top-left rather than from leftPos, topPos.
        g.pose().translate(POPUP_X, POPUP_Y);
        g.pose().scale(popupScaleX, popupScaleY);
        g.blit(RenderPipelines.GUI_TEXTURED, POPUP, 0, 0, 0, 0, 180, 145, 180, 145);
        g.pose().popMatrix();

        // Text starts at 54, 40; dividing by 0.75 then scaling by 0.65 across and 0.6 down puts it
        // near x 47, y 32 on screen, wrapping at about 83 pixels (96 / 0.75 = 128, times 0.65).
        final int textX       = TEXT_X_OFFSET + 25;   // décalage + position X dans le fond
        final int textY       = TEXT_Y_OFFSET + 10;
        final int availWidth  = POPUP_WIDTH - 24;
        final float textScale = 0.65f;

        g.pose().pushMatrix();
        g.pose().scale(textScale, 0.6f);
        g.drawWordWrap(font, infoBoxPages.get(currentPage),
                (int)(textX / 0.75f), (int)(textY / 0.75f),
                (int)(availWidth / 0.75f), 0xFFFFFFFF);
        g.pose().popMatrix();
    }


    @Override
    public boolean isPauseScreen() { return false; }

//<editor-fold desc="InfoButton + UpgradeButton">

    enum ButtonType {
        /**
         * Texture pairs per button kind: normal is drawn when not hovered, hover when hovered.
         */
        INFO(
                Identifier.fromNamespaceAndPath("statsurge", "textures/gui/info_button.png"),
                Identifier.fromNamespaceAndPath("statsurge", "textures/gui/info_button2.png")),
        UPGRADE(
                Identifier.fromNamespaceAndPath("statsurge", "textures/gui/upgrade_button.png"),
                Identifier.fromNamespaceAndPath("statsurge", "textures/gui/upgrade_button2.png"));

        final Identifier normal, hover;
        ButtonType(Identifier normal, Identifier hover) { this.normal = normal; this.hover = hover; }
    }

    /**
     * Button whose own press handler is a no-op; clicks go to onClick with this button's pages,
     * and hover changes are found by comparing against wasHovered each frame.
     */
    private static class InfoButton extends Button {
        private final List<Component> pages;
        private final Consumer<List<Component>> onHover;
        private final Runnable onUnhover;
        private final Consumer<List<Component>> onClick;
        private boolean wasHovered   = false;
        private long    clickedAt    = -1L;
        private static final long CLICK_MS = 120;

        public InfoButton(int x, int y, int w, int h, List<Component> pages,
                          Consumer<List<Component>> onHover,
                          Runnable onUnhover,
                          Consumer<List<Component>> onClick) {
            super(x, y, w, h, Component.empty(), btn -> {}, DEFAULT_NARRATION);
            this.pages    = pages;
            this.onHover  = onHover;
            this.onUnhover = onUnhover;
            this.onClick  = onClick;
        }

        @Override
        public void onPress(InputWithModifiers input) {
            // super.onPress runs only the empty handler given to the constructor.
            super.onPress(input);
            clickedAt = System.currentTimeMillis();
            onClick.accept(pages);
        }

        @Override
        public void renderContents(GuiGraphics g, int mouseX, int mouseY, float partial) {
            boolean hovered = isHovered();

            // Callbacks fire only when hover state changes between two drawn frames; a new button
            // after a rebuild starts unhovered, so hovering it fires onHover again.
            if (hovered && !wasHovered)      onHover.accept(pages);
            else if (!hovered && wasHovered) onUnhover.run();
            wasHovered = hovered;

            // The button is drawn dimmed for 120 ms after a press; clickedAt -1 means never
            // pressed.
            boolean clicking = clickedAt >= 0
                    && (System.currentTimeMillis() - clickedAt) < CLICK_MS;

            Identifier tex = hovered ? ButtonType.INFO.hover : ButtonType.INFO.normal;
            // 0.85 opacity gives alpha 216, a slight dim during the click flash.
            int color = whiteAlpha(clicking ? 0.85f : 1.0f);
            int w = getWidth(), h = getHeight();
            g.blit(RenderPipelines.GUI_TEXTURED, tex,
                    getX(), getY(), 0, 0, w, h, w, h, color);
        }
    }

    /**
     * Like InfoButton for hover and drawing, but the supplied OnPress performs the upgrade.
     */
    private static class UpgradeButton extends Button {
        private final List<Component> pages;
        private final Consumer<List<Component>> onHover;
        private final Runnable onUnhover;
        private boolean wasHovered   = false;
        private long    clickedAt    = -1L;
        private static final long CLICK_MS = 120;

        public UpgradeButton(int x, int y, int w, int h, List<Component> pages,
                             Consumer<List<Component>> onHover,
                             Runnable onUnhover,
                             OnPress onPress) {
            super(x, y, w, h, Component.empty(), onPress, DEFAULT_NARRATION);
            this.pages     = pages;
            this.onHover   = onHover;
            this.onUnhover = onUnhover;
        }

        @Override
        public void onPress(InputWithModifiers input) {
            // The time is recorded before the handler runs, since that handler can call
            // rebuildWidgets and replace this button.
            clickedAt = System.currentTimeMillis();
            super.onPress(input);
        }

        @Override
        public void renderContents(GuiGraphics g, int mouseX, int mouseY, float partial) {
            boolean hovered = isHovered();

            if (hovered && !wasHovered)      onHover.accept(pages);
            else if (!hovered && wasHovered) onUnhover.run();
            wasHovered = hovered;

            boolean clicking = clickedAt >= 0
                    && (System.currentTimeMillis() - clickedAt) < CLICK_MS;

            Identifier tex = hovered ? ButtonType.UPGRADE.hover : ButtonType.UPGRADE.normal;
            int color = whiteAlpha(clicking ? 0.85f : 1.0f);
            int w = getWidth(), h = getHeight();
            g.blit(RenderPipelines.GUI_TEXTURED, tex,
                    getX(), getY(), 0, 0, w, h, w, h, color);
        }
    }
//</editor-fold>

    @Override
    public void tick() {
        LocalPlayer player = minecraft.player;
        if (player == null) return;
        PlayerStats s = player.getData(ModAttachment.PLAYER_STATS.get());
        // Polls the five levels every tick; a change from a server sync rebuilds the widgets so
        // costs, tooltips and hover state are recomputed.
        if (s.getVitality()    != lastVitality
                || s.getStrength()    != lastStrength
                || s.getAgility()     != lastDexterity
                || s.getEndurance()   != lastEndurance
                || s.getPenetration() != lastPenetration) {
            lastVitality    = s.getVitality();
            lastStrength    = s.getStrength();
            lastDexterity   = s.getAgility();
            lastEndurance   = s.getEndurance();
            lastPenetration = s.getPenetration();
            rebuildWidgets();
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // K closes the screen. All other keys go to the default handling.
        if (event.key() == InputConstants.KEY_K) { onClose(); return true; }
        // Any other key, including Escape, goes to the default Screen handling.
        return super.keyPressed(event);
    }

}
