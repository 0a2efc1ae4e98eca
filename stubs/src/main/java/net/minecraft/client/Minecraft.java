// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.DrownedRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HuskRenderer;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.Drowned;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** The client: local player and level, screen, key mappings, GUI layers, renderers; render() prints one frame. */
public class Minecraft {
    /**
     * The game works out the GUI size from the window and the GUI scale; here it is always 427 by
     * 240, and every screen and GuiGraphics gets that size.
     */
    public static final int WIDTH = 427, HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Font font = new Font();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<Identifier, GuiLayer> guiLayers = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new LinkedHashMap<>();
    public final Map<PlayerSkin.Model, EntityRenderer<? extends Player, ?>> skins = new EnumMap<>(PlayerSkin.Model.class);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final User user = new User("Dev");
    private MinecraftServer server;
    public double mouseX, mouseY;
    private int ticks, lastFrameTick;
    private float frameDelta;

    private Minecraft() {
        for (Identifier id : VanillaGuiLayers.ALL) guiLayers.put(id, (g, delta) -> g.gameLayer(id));
    }

    public static Minecraft getInstance() { return INSTANCE; }

    public User getUser() { return user; }

    public MinecraftServer getSingleplayerServer() { return server; }

    public void execute(Runnable task) { tasks.add(task); }

    public DeltaTracker getDeltaTracker() { return () -> frameDelta; }

    /**
     * Unlike the game, the old screen gets no removed() call, no screen event is posted, and null
     * never opens a title or death screen; it only closes the current one.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(WIDTH, HEIGHT);
            System.out.println("[screen] opened " + screen.getClass().getSimpleName());
        } else {
            System.out.println("[screen] closed");
        }
    }

    /** After RegisterRenderers: the game's renderers for the mobs it draws, unless a mod registered its own, and the player skins. */
    public void createRenderers() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        EntityRendererProvider<Zombie> zombie = ZombieRenderer::new, husk = HuskRenderer::new;
        EntityRendererProvider<Drowned> drowned = DrownedRenderer::new;
        EntityRendererProvider<Skeleton> skeleton = SkeletonRenderer::new;
        Map<EntityType<?>, EntityRendererProvider<?>> all = new LinkedHashMap<>(Map.of(EntityType.ZOMBIE, zombie, EntityType.HUSK, husk,
                EntityType.DROWNED, drowned, EntityType.SKELETON, skeleton));
        all.putAll(rendererProviders);
        all.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        skins.put(PlayerSkin.Model.WIDE, new PlayerRenderer(context, false));
        skins.put(PlayerSkin.Model.SLIM, new PlayerRenderer(context, true));
    }

    public void joinWorld(MinecraftServer server, ServerPlayer serverPlayer) {
        this.server = server;
        level = new ClientLevel();
        for (Entity e : server.overworld().getAllEntities()) {
            if (!(e instanceof ServerPlayer)) level.addTwin(e);
        }
        addLocalPlayer(serverPlayer);
        System.out.println("[client] joined the world as " + user.getName());
    }

    public void respawnPlayer(ServerPlayer serverPlayer) {
        level.removeEntity(player);
        addLocalPlayer(serverPlayer);
    }

    private void addLocalPlayer(ServerPlayer serverPlayer) {
        player = new LocalPlayer(level, serverPlayer.getPlainName());
        player.setId(serverPlayer.getId());
        player.setUUID(serverPlayer.getUUID());
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        level.addFreshEntity(player);
    }

    public void disconnect() {
        if (player != null) NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        player = null;
        level = null;
        screen = null;
        tasks.clear();
        particleEngine.clear();
        System.out.println("[client] disconnected");
    }

    public void tick() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        if (level != null) level.syncFrom(server.overworld());
        if (player != null) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (screen != null) screen.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        ticks++;
        renderFrame(false);
    }

    /** The open screen gets the key first; with no screen the key mappings on that key count a press. */
    public void pressKey(int key) {
        if (screen != null) {
            screen.keyPressed(new KeyEvent(key, 0, 0));
            return;
        }
        for (KeyMapping mapping : keyMappings) {
            if (mapping.getKey() == key) mapping.click();
        }
    }

    public void click(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (screen != null) screen.mouseClicked(new MouseButtonEvent(x, y, 0, 0), false);
    }

    public void render() { renderFrame(true); }

    /** The game draws a frame each tick too; only the frames asked for with render() are printed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderFrame(boolean print) {
        // The game gives fractional ticks between frames here; in this stub every tick draws a
        // frame, so a frame drawn during a tick sees 1 and a render() call right after it sees 0.
        frameDelta = ticks - lastFrameTick;
        lastFrameTick = ticks;
        if (level != null && print) {
            SubmitNodeStorage storage = new SubmitNodeStorage();
            for (Entity e : level.getAllEntities()) {
                // The local player is always drawn with the wide model, whatever its skin, and a
                // mob type with no renderer is skipped rather than failing.
                EntityRenderer renderer = e == player ? skins.get(PlayerSkin.Model.WIDE) : renderers.get(e.getType());
                if (renderer == null) continue;
                EntityRenderState state = renderer.createRenderState();
                renderer.extractRenderState(e, state, 0.0f);
                renderer.submit(state, new PoseStack(), storage, new CameraRenderState());
            }
            Map<String, List<Particle>> byKind = new TreeMap<>();
            for (Particle p : particleEngine.getParticles()) byKind.computeIfAbsent(p.getClass().getSimpleName(), k -> new ArrayList<>()).add(p);
            byKind.forEach((kind, list) -> System.out.println("[render] " + list.size() + " x " + kind + ", first: " + list.get(0).describe()));
        }
        GuiGraphics graphics = new GuiGraphics(WIDTH, HEIGHT, print);
        if (player != null) {
            guiLayers.forEach((id, layer) -> {
                // Only the Pre event is posted for each layer; NeoForge also posts a Post event
                // after the layer has drawn, which this stub never sends.
                if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(id, layer)).isCanceled()) layer.render(graphics, getDeltaTracker());
            });
        }
        if (screen != null) {
            screen.renderBackground(graphics, (int) mouseX, (int) mouseY, 0.0f);
            screen.render(graphics, (int) mouseX, (int) mouseY, 0.0f);
        }
    }
}
