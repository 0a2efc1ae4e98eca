// Stand-in for the game's library class of this name (stubs/ is no real game): only what the mod calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** A value stored under one named member of a JSON object. */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public String name() {
        return name;
    }

    public Codec<A> codec() {
        return codec;
    }

    public void encode(A value, JsonObject into) {
        into.add(name, codec.encode(value));
    }

    public A decode(JsonObject from) {
        JsonElement member = from.get(name);
        if (member == null) {
            throw new IllegalArgumentException("No key " + name + " in " + from);
        }
        return codec.decode(member);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.field(this, getter);
    }
}
