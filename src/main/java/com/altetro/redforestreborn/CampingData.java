package com.altetro.redforestreborn;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * World-saved data of the camping players: each player's backpack items and the
 * owls they have sent out.  The codec keeps the full backpack stacks and stores the
 * owls as strings.
 */
public class CampingData extends SavedData {

    /**
     * Number of slots in the backpack container. A saved list longer than this has its extra
     * entries ignored, and a shorter one fills only the first slots.
     */
    public static final int BACKPACK_SLOTS = 5;

    /**
     * Bound of the roll deciding whether one of the sent owls returns; the chance is
     * the number of sent owls out of this bound.
     */
    public static final int GIFT_ODDS = 201;

    private static final String NAME = "redforest_reborn_campers";
    /**
     * The optional codec also encodes empty stacks, so empty slots keep their place in the saved
     * list.
     */
    private static final Codec<ItemStack> STACK = ItemStack.OPTIONAL_CODEC;
    /**
     * A missing field decodes to an empty list, so a camper with only owls or only items still
     * loads.
     */
    private static final Codec<Camper> CAMPER = RecordCodecBuilder.create(instance -> instance.group(
                    STACK.listOf().optionalFieldOf("backpack", List.of()).forGetter(camper -> camper.backpack),
                    Codec.STRING.listOf().optionalFieldOf("owls", List.of()).forGetter(camper -> camper.owls)
            )
            .apply(instance, Camper::new));
    /**
     * Players are keyed by their UUID written as a string.
     */
    private static final Codec<CampingData> CODEC = Codec.unboundedMap(UUIDUtil.STRING_CODEC, CAMPER)
            .xmap(CampingData::new, data -> data.campers);
    private static final SavedDataType<CampingData> TYPE = new SavedDataType<>(
            RedforestRebornMod.id("campers"), CampingData::new, CODEC, null);

    private final Map<UUID, Camper> campers = new HashMap<>();

    public CampingData() {
    }

    /**
     * Each camper is rebuilt so that its lists are mutable copies of whatever the codec decoded.
     */
    private CampingData(Map<UUID, Camper> campers) {
        campers.forEach((player, camper) -> this.campers.put(player,
                new Camper(camper.backpack, camper.owls)));
    }

    public static CampingData get(MinecraftServer server) {
        return server.getDataStorage().computeIfAbsent(TYPE);
    }

    private Camper camper(Player player) {
        // The first access for a player creates an empty camper.
        return this.campers.computeIfAbsent(player.getUUID(), id -> new Camper(List.of(), List.of()));
    }

    /**
     * The player's backpack as a live inventory: it is filled with copies of the saved
     * items, and every change copies the contents back and marks the data dirty.
     */
    public SimpleContainer backpack(Player player) {
        Camper camper = camper(player);
        SimpleContainer inventory = new SimpleContainer(BACKPACK_SLOTS) {
            @Override
            public void setChanged() {
                super.setChanged();
                // Rewrites the whole list from every slot, empty ones included, so after a change
                // it holds exactly BACKPACK_SLOTS entries in slot order.
                camper.backpack.clear();
                for (int slot = 0; slot < BACKPACK_SLOTS; slot++) {
                    camper.backpack.add(getItem(slot).copy());
                }
                CampingData.this.setDirty();
            }
        };
        // A new camper's list is empty, so the fill is bounded by the list size as well as by the
        // slot count. It reads a copy, since each setItem already rewrites the list from the slots.
        List<ItemStack> saved = List.copyOf(camper.backpack);
        for (int slot = 0; slot < BACKPACK_SLOTS && slot < saved.size(); slot++) {
            inventory.setItem(slot, saved.get(slot).copy());
        }
        return inventory;
    }

    public void sendOwl(Player player, String name) {
        // The list allows duplicates: the same name sent twice is two owls out.
        camper(player).owls.add(name);
        setDirty();
    }

    /**
     * Returns one of the player's sent owls if it flies back this time, otherwise null.
     */
    public String returningOwl(Player player, RandomSource random) {
        // Uses get rather than camper(), so a player who never sent an owl gets null and no entry
        // is created.
        Camper camper = this.campers.get(player.getUUID());
        // The chance is sent owls out of GIFT_ODDS. For example, 3 owls give 3 in 201 per call,
        // and 201 or more owls always pass.
        if (camper == null || camper.owls.isEmpty() || random.nextInt(GIFT_ODDS) >= camper.owls.size()) {
            return null;
        }
        setDirty();
        // A second roll picks which owl returns. Removing it means it cannot return twice.
        return camper.owls.remove(random.nextInt(camper.owls.size()));
    }

    private static final class Camper {
        private final List<ItemStack> backpack;
        private final List<String> owls;

        /**
         * Copied so that both lists are mutable whatever the caller passes, including List.of().
         */
        private Camper(List<ItemStack> backpack, List<String> owls) {
            this.backpack = new ArrayList<>(backpack);
            this.owls = new ArrayList<>(owls);
        }
    }
}
