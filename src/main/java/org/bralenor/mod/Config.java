package org.bralenor.mod;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The static fields below stay at Java defaults (0, 0.0, false) until onLoad runs, because
 * ModConfigEvent is the parent of both the loading and reloading events.
 */
@EventBusSubscriber(modid = Statsurge.MODID)
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // Nivel máximo para Vitalidad, Fuerza y Agilidad
    private static final ModConfigSpec.IntValue MAX_STAT_LEVEL = BUILDER
            .comment("Nivel máximo que se puede alcanzar en Vitalidad, Fuerza y Agilidad.")
            .defineInRange("maxStatLevel", 20, 1, 100);

    // Multiplicador de puntos de sangre al matar
    private static final ModConfigSpec.DoubleValue BLOOD_MULTIPLIER = BUILDER
            .comment("Multiplicador de la cantidad de sangre que sueltan los monstruos y animales al morir.")
            .defineInRange("bloodMultiplier", 1.0, 0.1, 10.0);

    // ¿Los animales (vacas, cerdos...) también sueltan sangre?
    private static final ModConfigSpec.BooleanValue ANIMALS_DROP_BLOOD = BUILDER
            .comment("¿Los animales pacíficos (vacas, cerdos) deberían soltar sangre al morir?")
            .define("animalsDropBlood", true);

    /**
     * SPEC must be built after every define call above. An entry defined after this line would not
     * be part of the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    // Variables estáticas de acceso rápido (se actualizan al cargar la config)
    public static int maxStatLevel;
    public static double bloodMultiplier;
    public static boolean animalsDropBlood;

    @SubscribeEvent
    static void onLoad(ModConfigEvent event) {
        // These copies are refreshed on each load or reload event, so game code reads plain fields
        // instead of calling get().
        maxStatLevel    = MAX_STAT_LEVEL.get();
        bloodMultiplier = BLOOD_MULTIPLIER.get();
        animalsDropBlood = ANIMALS_DROP_BLOOD.get();
    }
}
