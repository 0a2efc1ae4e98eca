/*
 * Registers the gamemaster-only /statsurge command tree on the server dispatcher. add_blood
 * changes the calling player's blood points and pushes a stats sync packet to that player.
 * spawn_blood_bearer summons a random hostile mob whose UUID passes a seeded 6% roll. bonus_points
 * reads or sets the per-drop blood bonus kept in the level's difficulty data. Each handler returns
 * 1 on success and 0 on failure as its Brigadier command result.
 */
package org.bralenor.mod.event;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.data.ModDifficultyData;
import org.bralenor.mod.network.payloads.SyncStatsPayload;

@EventBusSubscriber(modid = "statsurge")
public class ClientGameEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * The whole tree sits behind permission level 2 (gamemasters). add_blood accepts any int, so
     * negative amounts subtract. bonus_points takes an integer of at least 0, which Brigadier
     * rejects at parse time otherwise. Without that argument it runs the read-only branch.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("statsurge")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("add_blood")
                                .then(Commands.argument("amount", IntegerArgumentType.integer())
                                        .executes(context -> {
                                            int amount = IntegerArgumentType.getInteger(context, "amount");
                                            return addBlood(context, amount);
                                        })))
                        .then(Commands.literal("spawn_blood_bearer")
                                .executes(context -> spawnRandomBearer(context.getSource())))

                        .then(Commands.literal("bonus_points")
                                .then(Commands.argument("bonus", IntegerArgumentType.integer(0))
                                        .executes(ClientGameEvents::setDifficultyBonus))
                                .executes(ClientGameEvents::showDifficultyBonus))
        );
    }

    private static int addBlood(CommandContext<CommandSourceStack> context, int amount) {
        try {
            // Throws when the source is not a player, such as the server console or a command
            // block; the catch below turns that into a failure message and a result of 0.
            ServerPlayer player = context.getSource().getPlayerOrException();
            PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS);

            // Plain int addition with no bounds check here: 40 points plus an amount of -15 stores
            // 25.
            int nuevoTotal = stats.getBloodPoints() + amount;
            stats.setBloodPoints(nuevoTotal);

            // Mirrors the server-side stats to the client so its HUD sees the new total; the
            // seventh field is sent as a fixed 0 rather than read from stats.
            SyncStatsPayload syncPacket = new SyncStatsPayload(
                    stats.getVitality(), stats.getStrength(), stats.getAgility(),
                    stats.getBloodPoints(),
                    stats.getLifesaverCooldown(),
                    stats.isSpeedActive(),
                    0,
                    stats.getEndurance(),
                    stats.getPenetration()
            );
            PacketDistributor.sendToPlayer(player, syncPacket);

            // Passing true also echoes the feedback to other operators and to the log.
            context.getSource().sendSuccess(() -> Component.literal("[StatSurge] §fSe añadieron " + amount + " puntos de sangre."), true);

        } catch (Exception e) {
            context.getSource().sendFailure(Component.literal("Error al dar sangre: " + e.getMessage()));
            return 0;
        }
        return 1;
    }

    private static int spawnRandomBearer(CommandSourceStack source) {
        net.minecraft.server.level.ServerLevel level = source.getLevel();
        net.minecraft.world.phys.Vec3 pos = source.getPosition();

        EntityType<?>[] types = {
                EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER,
                EntityType.SPIDER, EntityType.DROWNED, EntityType.HUSK
        };
        // Uniform pick from the six types: a random value of 3 chooses SPIDER.
        EntityType<?> chosenType = types[level.random.nextInt(types.length)];

        // The cast relies on every listed type being a Monster; create can return null, which
        // falls through to the failure branch.
        Monster monster = (Monster) chosenType.create(level, net.minecraft.world.entity.EntitySpawnReason.COMMAND);

        if (monster != null) {
            // Spawns at the command source's exact position; rotation is left at its default.
            monster.setPos(pos.x, pos.y, pos.z);

            // Re-roll the UUID until its seeded roll falls under the bearer chance
            java.util.Random mathRandom = new java.util.Random();
            // Each draw passes with chance 0.06, the same roll BloodBearerEvents.onEntityJoinLevel
            // makes, so the loop tries about seventeen UUIDs on average.
            float percentage = 0.06f;
            java.util.UUID winnerUUID;
            do {
                winnerUUID = java.util.UUID.randomUUID();
                mathRandom.setSeed(winnerUUID.getLeastSignificantBits());
            } while (mathRandom.nextFloat() >= percentage);

            // The UUID is set before addFreshEntity so the level registers the mob under the
            // winning id; changing it afterwards would leave the level's entity lookup keyed by
            // the old one.
            monster.setUUID(winnerUUID);
            level.addFreshEntity(monster);

            source.sendSuccess(() -> Component.literal(" [StatSurge] Summoned Blood Bearer."), true);
            return 1;
        }

        // Reached only when create returned null.
        source.sendFailure(Component.literal("Error al crear la entidad."));
        return 0;
    }

    /**
     * Stores the bonus for the source's level and announces it to every player; false sends it as
     * chat rather than as an action-bar overlay.
     */
    private static int setDifficultyBonus(CommandContext<CommandSourceStack> context) {
        int bonus = IntegerArgumentType.getInteger(context, "bonus");

        var level = context.getSource().getLevel();
        var data = ModDifficultyData.get(level);
        data.setBonusBloodPoints(bonus);

        context.getSource().getServer().getPlayerList().broadcastSystemMessage(
                Component.literal("[StatSurge] §6Blood bonus per drop changed to: §f+" + bonus),
                false
        );
        return 1;
    }

    /**
     * Shows the current bonus only to the caller; false keeps it out of operator broadcasts.
     */
    private static int showDifficultyBonus(CommandContext<CommandSourceStack> context) {
        var level = context.getSource().getLevel();
        int current = ModDifficultyData.get(level).getBonusBloodPoints();

        context.getSource().sendSuccess(() ->
                Component.literal("[StatSurge] §fBono de sangre actual: §6+" + current), false);
        return 1;
    }
}
