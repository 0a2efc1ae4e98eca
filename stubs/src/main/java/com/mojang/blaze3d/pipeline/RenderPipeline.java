// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
