/*
 * Registers the camping content: a forest walker effect, five blueberry bush blocks, six campfire
 * pot blocks that share one block entity type, owl and seat entities, foods, menus and a creative
 * tab. Each registration's Supplier is stored in a static field. register must run before any of
 * those fields is read, and inside it the blocks are registered before the block entity type and
 * block items whose factories call .get() on them. At run time, onServerTick asks CampingData on
 * every third tick which players get a returning owl, and it advances the overworld clock while
 * anyone rides a sleeping bag. openBackpack, give, spawn and effect are helpers shared with other
 * code.
 */
package com.altetro.redforestreborn;

import com.altetro.redforestreborn.block.BlueberryBushBlock;
import com.altetro.redforestreborn.block.CampfirePotBlock;
import com.altetro.redforestreborn.block.CampfirePotBlockEntity;
import com.altetro.redforestreborn.effect.ForestWalkerEffect;
import com.altetro.redforestreborn.entity.FlyingOwl;
import com.altetro.redforestreborn.entity.Owl;
import com.altetro.redforestreborn.entity.SleepingBag;
import com.altetro.redforestreborn.inventory.BackpackMenu;
import com.altetro.redforestreborn.inventory.CampfirePotMenu;
import com.altetro.redforestreborn.item.CampFoodItem;
import com.altetro.redforestreborn.item.CampfirePotItem;
import com.altetro.redforestreborn.item.CampingStewItem;
import com.altetro.redforestreborn.item.TooltipItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Prediction;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class CampingAndRamping {
    public static final int FOREST_WALKER_COLOR = 0xFF3333FF;
    /**
     * Effect durations in ticks. At 20 ticks per second, 100, 600 and 1800 give 5, 30 and 90
     * seconds of forest walker.
     */
    public static final int BLUEBERRIES_WALKER_TICKS = 100;
    public static final int BLUEBERRY_JAM_WALKER_TICKS = 600;
    public static final int BLUEBERRY_PIE_WALKER_TICKS = 1800;
    /**
     * Regeneration durations for the sweet berry foods: 60 ticks is 3 seconds and 400 ticks is 20
     * seconds.
     */
    public static final int SWEETBERRY_JAM_REGENERATION_TICKS = 60;
    public static final int SWEETBERRY_PIE_REGENERATION_TICKS = 400;
    /**
     * Hardness and blast resistance for the stage 1 bush. Stages 2 to 5 use BERRY_STRENGTH with
     * zero resistance and BUSH_JUMP as their jump factor.
     */
    public static final float BUSH_STRENGTH = 0.3F;
    public static final float BUSH_RESISTANCE = 10.0F;
    public static final float BERRY_STRENGTH = 0.2F;
    public static final float BUSH_JUMP = 1.3F;
    public static final float POT_STRENGTH = 1.0F;
    public static final float POT_RESISTANCE = 10.0F;
    public static final int OWL_EGG_BASE = 0xFF996600;
    public static final int OWL_EGG_SPOTS = 0xFFCC6600;
    /**
     * The owl return check runs only when the server tick count is divisible by this value, so
     * with 3 it runs on ticks 0, 3, 6 and so on.
     */
    public static final int GIFT_CHECK_INTERVAL = 3;
    /**
     * Total ticks added to the overworld clock per call while a sleeping bag is occupied. The
     * amount is split by integer division across all online players.
     */
    public static final int TIME_SKIP = 20;
    /**
     * Item tag that forms the owl gift pool. When it holds no items, returnOwl falls back to a
     * stick.
     */
    public static final TagKey<Item> OWL_ITEMS = TagKey.create(
            Registries.ITEM, RedforestRebornMod.id("owlitems")
    );

    /**
     * Each supplier below stays null until register assigns it, so calling .get() on one before
     * then throws NullPointerException.
     */
    public static Supplier<MobEffect> FOREST_WALKER;
    public static Supplier<Block> BLUEBERRY_BUSH_BL;
    public static Supplier<Block> BLUEBERRY_BUSH_2;
    public static Supplier<Block> BLUEBERRYBUSH_3;
    public static Supplier<Block> BLUEBERRY_4;
    public static Supplier<Block> BLUEBERRY_5;
    public static Supplier<Block> CAMPFIRE_POT_BLOCK;
    public static Supplier<Block> CAMPFIRE_COOKING;
    public static Supplier<Block> CAMPFIRECOOKED_1;
    public static Supplier<Block> CAMPFIRECOOKED_2;
    public static Supplier<Block> CAMPFIRECOOKED_3;
    public static Supplier<Block> CAMPFIRECOOKED;
    public static Supplier<BlockEntityType<CampfirePotBlockEntity>> CAMPFIRE_POT_ENTITY;
    public static Supplier<EntityType<Owl>> OWL;
    public static Supplier<EntityType<FlyingOwl>> OWL_FLYING;
    public static Supplier<EntityType<SleepingBag>> SLEEPING_BAG;
    public static Supplier<EntityType<SleepingBag>> FAKE_CHAIR;
    public static Supplier<Item> BLUEBERRY_BUSH_BL_ITEM;
    public static Supplier<Item> BLUEBERRY_BUSH_2_ITEM;
    public static Supplier<Item> BLUEBERRYBUSH_3_ITEM;
    public static Supplier<Item> BLUEBERRY_4_ITEM;
    public static Supplier<Item> BLUEBERRY_5_ITEM;
    public static Supplier<Item> CAMPFIRE_POT_BLOCK_ITEM;
    public static Supplier<Item> CAMPFIRE_COOKING_ITEM;
    public static Supplier<Item> CAMPFIRECOOKED_1_ITEM;
    public static Supplier<Item> CAMPFIRECOOKED_2_ITEM;
    public static Supplier<Item> CAMPFIRECOOKED_3_ITEM;
    public static Supplier<Item> CAMPFIRECOOKED_ITEM;
    public static Supplier<Item> JAR;
    public static Supplier<Item> BLUEBERRIES;
    public static Supplier<Item> BLUEBERRY_JAM;
    public static Supplier<Item> BLUEBERRY_PIE;
    public static Supplier<Item> SWEETBERRY_JAM;
    public static Supplier<Item> SWEETBERRY_PIE;
    public static Supplier<Item> CAMPING_STEW;
    public static Supplier<Item> CAMPFIRE_POT_I;
    public static Supplier<Item> CAMPING_BACKPACK;
    public static Supplier<Item> OWL_SPAWN_EGG;
    public static Supplier<Item> SLEEPING_BAG_SPAWN_EGG;
    public static Supplier<MenuType<CampfirePotMenu>> CAMPFIRE_POT;
    public static Supplier<MenuType<BackpackMenu>> BACKGUI;
    public static Supplier<CreativeModeTab> CAMPING_AND_RAMPING;

    /**
     * Order matters here. The pot blocks come before CAMPFIRE_POT_ENTITY, whose factory reads all
     * six pot suppliers. All blocks and entity types come before the block items and spawn eggs
     * that call .get() on them inside their factories.
     */
    public static void register(Registrar registrar) {
        FOREST_WALKER = registrar.register(Registries.MOB_EFFECT, "forest_walker",
                key -> new ForestWalkerEffect());

        // The last constructor argument is the bush stage, 1 to 5. Only stage 1 keeps blast
        // resistance 10 and the default jump factor; stages 2 to 5 are softer and apply a 1.3 jump
        // factor.
        BLUEBERRY_BUSH_BL = block(registrar, "blueberry_bush_bl",
                key -> new BlueberryBushBlock(bushProperties(key, BUSH_STRENGTH, BUSH_RESISTANCE), 1));
        BLUEBERRY_BUSH_2 = block(registrar, "blueberry_bush_2",
                key -> new BlueberryBushBlock(bushProperties(key, BERRY_STRENGTH, 0.0F).jumpFactor(BUSH_JUMP), 2));
        BLUEBERRYBUSH_3 = block(registrar, "blueberrybush_3",
                key -> new BlueberryBushBlock(bushProperties(key, BERRY_STRENGTH, 0.0F).jumpFactor(BUSH_JUMP), 3));
        BLUEBERRY_4 = block(registrar, "blueberry_4",
                key -> new BlueberryBushBlock(bushProperties(key, BERRY_STRENGTH, 0.0F).jumpFactor(BUSH_JUMP), 4));
        BLUEBERRY_5 = block(registrar, "blueberry_5",
                key -> new BlueberryBushBlock(bushProperties(key, BERRY_STRENGTH, 0.0F).jumpFactor(BUSH_JUMP), 5));
        // Each cooking stage is a separate block registration carrying its Stage value, from EMPTY
        // through COOKING and COOKED_1 to COOKED_3, then USED.
        CAMPFIRE_POT_BLOCK = pot(registrar, "campfire_pot_block", CampfirePotBlock.Stage.EMPTY);
        CAMPFIRE_COOKING = pot(registrar, "campfire_cooking", CampfirePotBlock.Stage.COOKING);
        CAMPFIRECOOKED_1 = pot(registrar, "campfirecooked_1", CampfirePotBlock.Stage.COOKED_1);
        CAMPFIRECOOKED_2 = pot(registrar, "campfirecooked_2", CampfirePotBlock.Stage.COOKED_2);
        CAMPFIRECOOKED_3 = pot(registrar, "campfirecooked_3", CampfirePotBlock.Stage.COOKED_3);
        CAMPFIRECOOKED = pot(registrar, "campfirecooked", CampfirePotBlock.Stage.USED);
        // Lists all six pot stage blocks as the valid blocks for the one CampfirePotBlockEntity
        // type, so every stage is tied to the same block entity class.
        CAMPFIRE_POT_ENTITY = registrar.register(Registries.BLOCK_ENTITY_TYPE, "campfire_pot",
                key -> new BlockEntityType<>(
                        CampfirePotBlockEntity::new,
                        Set.of(CAMPFIRE_POT_BLOCK.get(), CAMPFIRE_COOKING.get(), CAMPFIRECOOKED_1.get(),
                                CAMPFIRECOOKED_2.get(), CAMPFIRECOOKED_3.get(), CAMPFIRECOOKED.get())));

        // The walking and flying owl types both take their hitbox from Owl.WIDTH and Owl.HEIGHT.
        OWL = entity(registrar, "owl", EntityType.Builder.of(Owl::new, MobCategory.CREATURE)
                .sized(Owl.WIDTH, Owl.HEIGHT)
                .clientTrackingRange(10));
        OWL_FLYING = entity(registrar, "owl_flying", EntityType.Builder.of(FlyingOwl::new, MobCategory.CREATURE)
                .sized(Owl.WIDTH, Owl.HEIGHT)
                .clientTrackingRange(10));
        // The sleeping bag and fake chair share the SleepingBag class and differ only in size and
        // seat offset. onServerTick detects sleepers by the vehicle's class, so riding a fake
        // chair also triggers the time skip.
        SLEEPING_BAG = entity(registrar, "sleeping_bag", EntityType.Builder.of(SleepingBag::new, MobCategory.MISC)
                .sized(SleepingBag.BAG_WIDTH, SleepingBag.BAG_HEIGHT)
                .passengerAttachments(SleepingBag.BAG_SEAT)
                .clientTrackingRange(8));
        FAKE_CHAIR = entity(registrar, "fake_chair", EntityType.Builder.of(SleepingBag::new, MobCategory.MISC)
                .sized(SleepingBag.CHAIR_WIDTH, SleepingBag.CHAIR_HEIGHT)
                .passengerAttachments(SleepingBag.CHAIR_SEAT)
                .clientTrackingRange(8));

        // Each block item reuses its block's registry name, one per bush stage and pot stage.
        BLUEBERRY_BUSH_BL_ITEM = blockItem(registrar, "blueberry_bush_bl", BLUEBERRY_BUSH_BL);
        BLUEBERRY_BUSH_2_ITEM = blockItem(registrar, "blueberry_bush_2", BLUEBERRY_BUSH_2);
        BLUEBERRYBUSH_3_ITEM = blockItem(registrar, "blueberrybush_3", BLUEBERRYBUSH_3);
        BLUEBERRY_4_ITEM = blockItem(registrar, "blueberry_4", BLUEBERRY_4);
        BLUEBERRY_5_ITEM = blockItem(registrar, "blueberry_5", BLUEBERRY_5);
        CAMPFIRE_POT_BLOCK_ITEM = blockItem(registrar, "campfire_pot_block", CAMPFIRE_POT_BLOCK);
        CAMPFIRE_COOKING_ITEM = blockItem(registrar, "campfire_cooking", CAMPFIRE_COOKING);
        CAMPFIRECOOKED_1_ITEM = blockItem(registrar, "campfirecooked_1", CAMPFIRECOOKED_1);
        CAMPFIRECOOKED_2_ITEM = blockItem(registrar, "campfirecooked_2", CAMPFIRECOOKED_2);
        CAMPFIRECOOKED_3_ITEM = blockItem(registrar, "campfirecooked_3", CAMPFIRECOOKED_3);
        CAMPFIRECOOKED_ITEM = blockItem(registrar, "campfirecooked", CAMPFIRECOOKED);
        // JAR is a plain item. The jams pass it as both their food container argument and their
        // own container argument.
        JAR = item(registrar, "jar", Item::new);
        // Each effect is built inside a supplier, so every serving creates a new MobEffectInstance
        // and looks up FOREST_WALKER only at that point. Blueberries give 100 ticks of forest
        // walker.
        BLUEBERRIES = item(registrar, "blueberries", properties -> new CampFoodItem(
                CampFoodItem.food(properties, 1, 0.5F, 12, false, null),
                12,
                false,
                null,
                () -> new MobEffectInstance(effect(FOREST_WALKER), BLUEBERRIES_WALKER_TICKS)
        ));
        // Jam builds its effect with amplifier 0 and both the ambient and visible flags set. The
        // other foods use the two-argument constructor instead.
        BLUEBERRY_JAM = item(registrar, "blueberry_jam", properties -> new CampFoodItem(
                CampFoodItem.food(properties, 3, 0.3F, 20, true, JAR),
                20,
                true,
                JAR,
                () -> new MobEffectInstance(effect(FOREST_WALKER), BLUEBERRY_JAM_WALKER_TICKS, 0, true, true)
        ));
        // Pies stack to 16 and have uncommon rarity. Blueberry pie gives 1800 ticks of forest
        // walker.
        BLUEBERRY_PIE = item(registrar, "blueberry_pie", properties -> new CampFoodItem(
                CampFoodItem.food(properties.stacksTo(16).rarity(Rarity.UNCOMMON), 7, 0.4F, 20, false, null),
                20,
                false,
                null,
                () -> new MobEffectInstance(effect(FOREST_WALKER), BLUEBERRY_PIE_WALKER_TICKS)
        ));
        // The sweet berry foods give vanilla regeneration instead of forest walker: 60 ticks for
        // jam and 400 for pie.
        SWEETBERRY_JAM = item(registrar, "sweetberry_jam", properties -> new CampFoodItem(
                CampFoodItem.food(properties, 3, 0.3F, 20, true, JAR),
                20,
                true,
                JAR,
                () -> new MobEffectInstance(MobEffects.REGENERATION, SWEETBERRY_JAM_REGENERATION_TICKS)
        ));
        SWEETBERRY_PIE = item(registrar, "sweetberry_pie", properties -> new CampFoodItem(
                CampFoodItem.food(properties.stacksTo(16).rarity(Rarity.UNCOMMON), 7, 0.4F, 20, false, null),
                20,
                false,
                null,
                () -> new MobEffectInstance(MobEffects.REGENERATION, SWEETBERRY_PIE_REGENERATION_TICKS)
        ));
        // Camping stew uses its own item class and a vanilla bowl as its container. It passes 32
        // where the other foods pass 12 or 20.
        CAMPING_STEW = item(registrar, "camping_stew", properties -> new CampingStewItem(
                CampFoodItem.food(properties.rarity(Rarity.UNCOMMON), 4, 0.3F, 32, true, () -> Items.BOWL),
                32,
                () -> Items.BOWL
        ));
        CAMPFIRE_POT_I = item(registrar, "campfire_pot_i", CampfirePotItem::new);
        CAMPING_BACKPACK = item(registrar, "camping_backpack", TooltipItem::new);
        // Both eggs appear in this mod's tab, but addToCreativeTabs places only the owl egg in the
        // vanilla spawn egg tab.
        OWL_SPAWN_EGG = egg(registrar, "owl_spawn_egg", OWL, OWL_EGG_BASE, OWL_EGG_SPOTS);
        SLEEPING_BAG_SPAWN_EGG = egg(registrar, "sleeping_bag_spawn_egg", SLEEPING_BAG, 0xFFFFFFFF, 0xFFFFFFFF);
        // Both menu types are enabled under the vanilla feature set.
        CAMPFIRE_POT = registrar.register(Registries.MENU, "campfire_pot",
                key -> new MenuType<>(CampfirePotMenu::new, FeatureFlags.VANILLA_SET));
        BACKGUI = registrar.register(Registries.MENU, "backgui",
                key -> new MenuType<>(BackpackMenu::new, FeatureFlags.VANILLA_SET));
        CAMPING_AND_RAMPING = registrar.register(Registries.CREATIVE_MODE_TAB, "camping_and_ramping", key -> tab()
                .title(Component.translatable("itemGroup.tabcamping_and_ramping"))
                .icon(() -> new ItemStack(BLUEBERRIES.get()))
                .displayItems((parameters, output) -> {
                    // Entries appear in this list's order. Of the bush and pot block items, only
                    // the stage 1 bush is listed, so the other stages never show up in this tab.
                    for (Supplier<Item> item : List.of(
                            BLUEBERRIES, BLUEBERRY_JAM, BLUEBERRY_PIE,
                            SWEETBERRY_JAM, SWEETBERRY_PIE, CAMPING_STEW,
                            JAR, CAMPFIRE_POT_I, CAMPING_BACKPACK,
                            BLUEBERRY_BUSH_BL_ITEM, OWL_SPAWN_EGG, SLEEPING_BAG_SPAWN_EGG
                    )) {
                        output.accept(item.get());
                    }
                })
                .build());
    }

    /**
     * Hands the receiver the supplier itself rather than the item, so the receiver decides when to
     * resolve it.
     */
    public static void addToCreativeTabs(BiConsumer<ResourceKey<CreativeModeTab>, Supplier<? extends ItemLike>> tabs) {
        tabs.accept(CreativeModeTabs.SPAWN_EGGS, OWL_SPAWN_EGG);
    }

    /**
     * Does two independent jobs on each call. Owl returns run only when the tick count is a
     * multiple of GIFT_CHECK_INTERVAL; CampingData.returningOwl returns null for no owl, otherwise
     * a name that may be empty. The time skip runs on every call while at least one player rides a
     * SleepingBag.
     */
    public static void onServerTick(MinecraftServer server) {
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        if (server.getTickCount() % GIFT_CHECK_INTERVAL == 0) {
            CampingData data = CampingData.get(server);
            // Iterates over a copy of the player list, so changes to the live list while owls are
            // sent don't disturb the loop.
            for (ServerPlayer player : new ArrayList<>(players)) {
                String owl = data.returningOwl(player, player.getRandom());
                if (owl != null) {
                    returnOwl(player, owl);
                }
            }
        }
        // The isEmpty check means the division never sees zero players. With one player the clock
        // gains 20 ticks per call and with three players 20 / 3 = 6; with more than 20 players the
        // division yields 0 and time stops skipping.
        if (!players.isEmpty() && players.stream().anyMatch(player -> player.getVehicle() instanceof SleepingBag)) {
            skipTime(server.overworld(), TIME_SKIP / players.size());
        }
    }

    /**
     * Picks a gift, announces the owl to the player, then hands the name and gift to
     * FlyingOwl.bring.
     */
    private static void returnOwl(ServerPlayer player, String name) {
        ServerLevel level = player.level();
        // A stick is the fallback when the OWL_ITEMS tag is empty or absent. Otherwise each tagged
        // item has an equal chance, drawn with the player's own random source.
        ItemStack gift = new ItemStack(Items.STICK);
        List<Holder<Item>> gifts = new ArrayList<>();
        BuiltInRegistries.ITEM.getTagOrEmpty(OWL_ITEMS).forEach(gifts::add);
        if (!gifts.isEmpty()) {
            gift = new ItemStack(gifts.get(player.getRandom().nextInt(gifts.size())).value());
        }
        // An empty name means an unnamed owl, shown by the owl entity type's description; any
        // other string is shown as typed.
        Component owl = name.isEmpty() ? OWL.get().getDescription() : Component.literal(name);
        player.sendSystemMessage(Component.translatable("message.redforest_reborn.owl_returning", owl));
        FlyingOwl.bring(level, player, name, gift);
    }

    /**
     * Advances the level's default clock by the given number of ticks. If the dimension type has
     * no default clock, nothing changes.
     */
    private static void skipTime(ServerLevel level, int ticks) {
        level.dimensionType().defaultClock().ifPresent(clock -> level.clockManager().addTicks(clock, ticks));
    }

    /**
     * Scans every inventory slot and opens the menu at the first camping backpack found, then
     * stops; without a backpack the call does nothing. The container comes from
     * CampingData.backpack(player), not from the matched stack, so which backpack stack is found
     * never changes the contents shown.
     */
    public static void openBackpack(ServerPlayer player) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (inventory.getItem(slot).is(CAMPING_BACKPACK.get())) {
                // The lambda builds the menu when openMenu asks for it, and it fetches CampingData
                // from the player's server at that time.
                player.openMenu(new SimpleMenuProvider(
                        (id, playerInventory, opener) -> new BackpackMenu(
                                id,
                                playerInventory,
                                CampingData.get(player.level().getServer()).backpack(player)
                        ),
                        Component.translatable("container.redforest_reborn.backpack")
                ));
                return;
            }
        }
    }

    public static void give(Player player, ItemStack stack) {
        player.getInventory().placeItemBackInInventory(stack, Prediction.SERVER_ONLY);
    }

    /**
     * Creates the entity with the MOB_SUMMONED reason, positions it with zero pitch and adds it to
     * the level. Returns null when the type fails to create an entity, so callers must check the
     * result.
     */
    public static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double y, double z, float yaw) {
        T entity = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        if (entity == null) {
            return null;
        }
        entity.snapTo(x, y, z, yaw, 0.0F);
        // Head yaw is set separately so the head faces the same way as the body right after
        // spawning.
        entity.setYHeadRot(yaw);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Calls get() on the supplier, so it works only once register has filled that supplier.
     */
    public static Holder<MobEffect> effect(Supplier<MobEffect> effect) {
        return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect.get());
    }

    /**
     * Stages differ only through the strength and resistance passed here, plus any jumpFactor the
     * caller adds. Every stage has no collision, ticks randomly and pops when pushed.
     */
    private static BlockBehaviour.Properties bushProperties(ResourceKey<Block> key, float strength, float resistance) {
        return blockProperties(key)
                .mapColor(MapColor.PLANT)
                .noCollision()
                .strength(strength, resistance)
                .randomTicks()
                .sound(SoundType.GRASS)
                .offsetType(BlockBehaviour.OffsetType.XZ)
                .ignitedByLava()
                .pushReaction(PushReaction.POPPED);
    }

    /**
     * All six pot stages share the same metal properties and differ only in name and Stage.
     * noOcclusion stops the pot from hiding the faces of neighbouring blocks.
     */
    private static Supplier<Block> pot(Registrar registrar, String name, CampfirePotBlock.Stage stage) {
        return block(registrar, name, key -> new CampfirePotBlock(
                blockProperties(key)
                        .mapColor(MapColor.METAL)
                        .strength(POT_STRENGTH, POT_RESISTANCE)
                        .sound(SoundType.METAL)
                        .noOcclusion(),
                stage
        ));
    }

    private static CreativeModeTab.Builder tab() {
        return CreativeModeTab.builder();
    }

    /**
     * Thin wrapper over registrar.register for the block registry. The factory receives the
     * block's registry key so it can set the block's id.
     */
    private static Supplier<Block> block(Registrar registrar, String name, Function<ResourceKey<Block>, Block> factory) {
        return registrar.register(Registries.BLOCK, name, factory);
    }

    /**
     * Calls block.get() inside the factory, so the block must already be registered when this
     * item's factory runs.
     */
    private static Supplier<Item> blockItem(Registrar registrar, String name, Supplier<Block> block) {
        return registrar.register(Registries.ITEM, name, key -> new BlockItem(block.get(), blockItemProperties(key)));
    }

    /**
     * Builds Item.Properties with the item's id and passes them to the factory. The factory may
     * adjust them, for example stack size or rarity, before creating the item.
     */
    private static Supplier<Item> item(Registrar registrar, String name, Function<Item.Properties, Item> factory) {
        return registrar.register(Registries.ITEM, name, key -> factory.apply(properties(key)));
    }

    /**
     * The builder is turned into an entity type only when the registrar runs the factory, using
     * that type's registry key.
     */
    private static <T extends Entity> Supplier<EntityType<T>> entity(Registrar registrar, String name, EntityType.Builder<T> builder) {
        return registrar.register(Registries.ENTITY_TYPE, name, key -> builder.build(key));
    }

    /**
     * The properties name the entity type via type.get(), so that type must already be registered.
     * OWL and SLEEPING_BAG are registered before the eggs in register.
     */
    private static Supplier<Item> egg(Registrar registrar, String name, Supplier<? extends EntityType<? extends Mob>> type, int base, int spots) {
        return registrar.register(Registries.ITEM, name, key -> new SpawnEggItem(properties(key).spawnEgg(type.get())));
    }

    /**
     * Fresh block properties carrying the block's registry key, which the other block helpers
     * build on.
     */
    private static BlockBehaviour.Properties blockProperties(ResourceKey<Block> key) {
        return BlockBehaviour.Properties.of().setId(key);
    }

    /**
     * Public helper that returns new Item.Properties carrying the item's registry key.
     */
    public static Item.Properties properties(ResourceKey<Item> key) {
        return new Item.Properties().setId(key);
    }

    /**
     * useBlockDescriptionPrefix makes the item take its name from the block's translation key.
     */
    private static Item.Properties blockItemProperties(ResourceKey<Item> key) {
        return new Item.Properties().setId(key).useBlockDescriptionPrefix();
    }
}
