// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * The game's client main, as a console: starts the integrated game with the mod loaded and runs one typed command a
 * line (see README). Each command that acts runs one game tick after it, as the running game would.
 */
public class Main {
    public static final UUID DEV = UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8));
    private static final Map<String, Float> HARDNESS = Map.of("stone", 1.5f, "dirt", 0.5f, "sand", 0.5f, "oak_log", 2.0f, "obsidian", 50f);
    private static boolean loaded;
    public static MinecraftServer server;

    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("> " + line);
            try {
                if (!run(line)) break;
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
        System.out.println("[game] stopped");
    }

    /** Loads the mod the first time, then starts a new world with Dev in it. */
    public static void start() {
        if (!loaded) {
            ModLoader.load();
            loaded = true;
        }
        if (server != null) stop();
        startServer(new JsonObject());
        tick(1);
    }

    private static void startServer(JsonObject save) {
        server = new MinecraftServer(save);
        System.out.println("[server] commands: " + server.getCommands().getRoot().getChildren().stream().map(n -> "/" + n.getName()).toList());
        server.getPlayerList().placeNewPlayer("Dev", DEV);
    }

    private static void stop() {
        Minecraft.getInstance().disconnect();
        for (ServerPlayer p : List.copyOf(server.getPlayerList().getPlayers())) server.getPlayerList().remove(p);
    }

    public static ServerPlayer dev() { return server.getPlayerList().getPlayers().get(0); }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            Minecraft.getInstance().tick();
        }
    }

    /** Runs one console line; false for quit. */
    public static boolean run(String line) {
        String[] a = line.trim().split("\\s+");
        Minecraft mc = Minecraft.getInstance();
        ServerPlayer dev = dev();
        switch (a[0]) {
            case "" -> { return true; }
            case "quit" -> { return false; }
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "render" -> mc.render();
            case "info" -> info(a[1].equals("me") ? dev : entity(a[1]));
            case "stats" -> {
                System.out.println("[stats] server " + describe(dev));
                if (mc.player != null) System.out.println("[stats] client " + describe(mc.player));
            }
            default -> {
                act(a, line.trim(), mc, dev);
                tick(1);
            }
        }
        return true;
    }

    private static void act(String[] a, String line, Minecraft mc, ServerPlayer dev) {
        switch (a[0]) {
            case "server" -> server.runCommand(line.substring("server".length()).trim().replaceFirst("^/", ""), server.createCommandSourceStack());
            case "key" -> mc.pressKey(keyCode(a[1]));
            case "click" -> mc.click(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "spawn" -> {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(a[1]));
                if (type == null) throw new IllegalArgumentException("unknown entity type " + a[1]);
                int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                List<Entity> spawned = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    Entity e = type.create(dev.level(), EntitySpawnReason.COMMAND);
                    e.setPos(dev.getX() + 3, dev.getY(), dev.getZ() + i);
                    if (dev.level().addFreshEntity(e)) spawned.add(e);
                }
                for (Entity e : spawned) System.out.println("[spawn] " + e);
            }
            case "attack" -> {
                Entity target = entity(a[1]);
                boolean crit = a.length > 2 && a[2].equals("crit");
                if (crit) {
                    dev.fallDistance = 1.0;
                    dev.setOnGround(false);
                }
                if (!NeoForge.EVENT_BUS.post(new AttackEntityEvent(dev, target)).isCanceled() && target instanceof LivingEntity living) {
                    // The game also scales this by the attack cooldown and adds enchantment
                    // damage; this stub uses the bare attack damage attribute, times 1.5 for a
                    // critical hit, so a player with an attack damage of 1 deals 1.5.
                    float damage = (float) dev.getAttributeValue(Attributes.ATTACK_DAMAGE) * (crit ? 1.5f : 1.0f);
                    System.out.printf("[attack] Dev hits %s for %.2f%s%n", target, damage, crit ? " (critical)" : "");
                    living.hurt(dev.damageSources().playerAttack(dev), damage);
                }
                if (crit) {
                    dev.fallDistance = 0;
                    dev.setOnGround(true);
                }
            }
            case "kill" -> ((LivingEntity) entity(a[1])).hurt(dev.damageSources().genericKill(), Float.MAX_VALUE);
            case "die" -> dev.hurt(dev.damageSources().genericKill(), Float.MAX_VALUE);
            case "shoot" -> {
                Entity target = entity(a[1]);
                Projectile arrow = arrow(dev);
                if (!NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(arrow, new EntityHitResult(target))).isCanceled()) {
                    ((LivingEntity) target).hurt(dev.damageSources().arrow(arrow, dev), 6.0f);
                }
            }
            case "hurt" -> {
                LivingEntity by = a.length > 3 && a[2].equals("by") ? (LivingEntity) entity(a[3]) : null;
                boolean arrow = line.endsWith(" arrow");
                DamageSource source = by == null ? dev.damageSources().generic()
                        : arrow ? dev.damageSources().arrow(arrow(by), by) : dev.damageSources().mobAttack(by);
                dev.hurt(source, Float.parseFloat(a[1]));
            }
            case "use", "eat" -> {
                ItemStack stack = new ItemStack(item(a[1]));
                System.out.println("[use] Dev uses " + stack + ": " + stack.getUseDuration() + " ticks, now " + dev.startUsingItem(stack) + " ticks");
            }
            case "effect" -> {
                MobEffect effect = MobEffects.ALL.stream().filter(e -> e.id().getPath().equals(a[1])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("unknown effect " + a[1]));
                dev.addEffect(new MobEffectInstance(effect, Integer.parseInt(a[2])));
                System.out.println("[effect] Dev has " + dev.getActiveEffects());
            }
            case "equip" -> {
                dev.setItemSlot(EquipmentSlot.valueOf(a[1].toUpperCase()), new ItemStack(item(a[2])));
                System.out.println("[equip] Dev armor " + dev.getArmorValue());
            }
            case "jump" -> {
                dev.jumpFromGround();
                System.out.println("[jump] Dev motion " + dev.getDeltaMovement());
            }
            case "dig" -> {
                Float hardness = HARDNESS.get(a[1]);
                if (hardness == null) throw new IllegalArgumentException("unknown block " + a[1]);
                PlayerEvent.BreakSpeed event = NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(dev, a[1], 1.0f));
                // In the game each tick adds speed / hardness / 30 to the breaking progress when
                // the hand can harvest the block, and divides by 100 only when it cannot; this
                // stub always uses 100. Dirt at speed 1 therefore breaks in 15 ticks in the game
                // but ceil(0.5 × 100 / 1) = 50 ticks here, and blocks that break instantly in the
                // game still take at least one tick.
                System.out.printf("[dig] %s: mining speed %.2f, broken in %d ticks%n", a[1], event.getNewSpeed(),
                        (int) Math.ceil(hardness * 100 / event.getNewSpeed()));
            }
            case "relog" -> {
                mc.disconnect();
                server.getPlayerList().remove(dev);
                server.getPlayerList().placeNewPlayer("Dev", DEV);
            }
            case "restart" -> {
                String save = server.save().toString();
                stop();
                System.out.println("[game] world saved (" + save.length() + " bytes), loading it again");
                startServer(JsonParser.parseString(save).getAsJsonObject());
            }
            default -> {
                if (!a[0].startsWith("/")) throw new IllegalArgumentException("unknown command " + a[0]);
                server.runCommand(line.substring(1), dev.createCommandSourceStack());
            }
        }
    }

    private static Projectile arrow(Entity owner) {
        Projectile arrow = EntityType.ARROW.create(owner.level(), EntitySpawnReason.COMMAND);
        arrow.setOwner(owner);
        arrow.setPos(owner.getX(), owner.getY() + 1.5, owner.getZ());
        return arrow;
    }

    private static Entity entity(String id) {
        Entity e = server.overworld().getEntity(Integer.parseInt(id));
        if (e == null) throw new IllegalArgumentException("no entity #" + id);
        return e;
    }

    private static Item item(String name) {
        Item item = Items.BY_NAME.get(name);
        if (item == null) throw new IllegalArgumentException("unknown item " + name);
        return item;
    }

    private static int keyCode(String key) {
        if (key.equalsIgnoreCase("esc")) return 256;
        if (key.length() != 1) throw new IllegalArgumentException("unknown key " + key);
        return Character.toUpperCase(key.charAt(0));
    }

    private static void info(Entity e) {
        StringBuilder out = new StringBuilder("[info] " + e + " " + e.position());
        if (e instanceof LivingEntity l) {
            out.append(String.format(" health %.1f/%.1f armor %d attack %.2f speed %.3f", l.getHealth(), l.getMaxHealth(), l.getArmorValue(),
                    l.getAttributeValue(Attributes.ATTACK_DAMAGE), l.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            if (!l.getActiveEffects().isEmpty()) out.append(" effects ").append(l.getActiveEffects());
        }
        if (!e.getTags().isEmpty()) out.append(" tags ").append(e.getTags());
        System.out.println(out);
    }

    private static String describe(Entity player) {
        JsonObject data = new JsonObject();
        player.attachments().forEach((type, value) -> {
            if (value instanceof net.neoforged.neoforge.common.util.ValueIOSerializable s) {
                net.minecraft.world.level.storage.ValueOutput out = new net.minecraft.world.level.storage.ValueOutput(new JsonObject());
                s.serialize(out);
                data.add(String.valueOf(net.neoforged.neoforge.registries.NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type)), out.json());
            }
        });
        return data.toString();
    }
}
