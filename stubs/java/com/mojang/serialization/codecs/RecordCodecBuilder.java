// Stand-in (see README).
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    /** The record's fields, unnamed: the stand-in's map codec is the record codec itself. */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, Codec<O>> builder) {
        return new MapCodec<>("", create(builder), null);
    }

    private void write(JsonObject json, O value) {
        json.add(field.name(), field.codec().encode(getter.apply(value)));
    }

    private F read(JsonObject json) {
        JsonElement element = json.get(field.name());
        // A missing field without a fallback gives null in this stub, unlike DataFixerUpper, which
        // reports a decode error.
        return element == null ? field.fallback() : field.codec().decode(element);
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist here, where DataFixerUpper offers groups of up to sixteen
         * fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                first.write(json, value);
                second.write(json, value);
                return json;
            }, json -> constructor.apply(first.read(json.getAsJsonObject()), second.read(json.getAsJsonObject())));
        }
    }
}
