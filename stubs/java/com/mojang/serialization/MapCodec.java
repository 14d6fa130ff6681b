// Stand-in (see README).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/**
 * Unlike DataFixerUpper's abstract MapCodec, this is only a field's name, codec and fallback.
 */
public record MapCodec<A>(String name, Codec<A> codec, A fallback) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
