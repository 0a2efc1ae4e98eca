/*
 * Adds an operator-only command, /statsurge add_blood <amount>, that changes the caller's blood
 * points. onRegisterCommands passes the dispatcher to register, which builds the command tree.
 * Running the command calls addBlood, which updates the stored stats, sends a full stat snapshot
 * to that player's client and reports the result in chat.
 */
package org.bralenor.statsurge.event;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.statsurge.attachment.ModAttachments;
import org.bralenor.statsurge.attachment.custom.PlayerStats;
import org.bralenor.statsurge.network.payloads.SyncStatsPayload;

@EventBusSubscriber(modid = "statsurge", bus = EventBusSubscriber.Bus.GAME)
public class CommandEvent {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 gates the whole tree. The amount argument has no bounds, so a
        // negative value lowers the total.
        dispatcher.register(Commands.literal("statsurge")
                .requires(source -> source.hasPermission(2)) // Pide permiso de Operador (nivel 2)
                .then(Commands.literal("add_blood")
                        .then(Commands.argument("amount", IntegerArgumentType.integer())
                                .executes(context -> addBlood(context, IntegerArgumentType.getInteger(context, "amount")))
                        )
                )
        );
    }

    /**
     * Returns 1 on success and 0 on failure, which is the result count Brigadier reports for the
     * command.
     */
    private static int addBlood(CommandContext<CommandSourceStack> context, int amount) {
        try {
            // Throws when the source is not a player, such as the server console; the catch below
            // turns that into a failure message.
            ServerPlayer player = context.getSource().getPlayerOrException();
            PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());

            // Inyectamos la sangre
            int nuevoTotal = stats.getBloodPoints() + amount;
            // For example, 40 stored points plus an amount of 25 stores 65.
            stats.setBloodPoints(nuevoTotal);

            // Sincronizamos todos los datos con el cliente
            SyncStatsPayload syncPacket = new SyncStatsPayload(
                    stats.getVitality(),
                    stats.getStrength(),
                    stats.getDexterity(),
                    stats.getBloodPoints(),
                    stats.getLifesaverCooldown(),
                    stats.isSpeedActive()
            );
            // All six values are resent, not only blood points, so the client's copy matches the
            // server after the change.
            PacketDistributor.sendToPlayer(player, syncPacket);

            // Mensaje de confirmación en el chat
            context.getSource().sendSuccess(() -> Component.literal("§c[StatSurge] §fSe añadieron " + amount + " puntos de sangre."), true);

        } catch (Exception e) {
            context.getSource().sendFailure(Component.literal("Error al dar sangre: " + e.getMessage()));
            return 0;
        }
        return 1;
    }
}
