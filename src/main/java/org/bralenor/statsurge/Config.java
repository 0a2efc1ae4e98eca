/*
 * Builds a config spec with no entries, which the mod class registers as the common config.
 */
package org.bralenor.statsurge;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config
{
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC = BUILDER.build();

}
