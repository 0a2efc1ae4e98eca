// Stand-in for the game's library class of this name (stubs/ is no real game): only what the mod calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

/** Turns values into JSON and back; decode throws IllegalArgumentException on JSON of the wrong shape. */
public interface Codec<A> {
    JsonElement encode(A value);

    A decode(JsonElement json);

    static final Codec<Integer> INT = new Codec<>() {
        @Override
        public JsonElement encode(Integer value) {
            return new JsonPrimitive(value);
        }

        @Override
        public Integer decode(JsonElement json) {
            if (json instanceof JsonPrimitive primitive && primitive.isNumber()) {
                BigDecimal number = primitive.getAsBigDecimal();
                try {
                    return number.intValueExact();
                } catch (ArithmeticException e) {
                    throw new IllegalArgumentException("Not an int: " + json);
                }
            }
            throw new IllegalArgumentException("Not a number: " + json);
        }
    };

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
