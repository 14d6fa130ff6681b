// Stand-in (see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final RandomSource random;
    private int light = 15;
    private ResourceKey<Biome> biome = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains"));

    protected Level(long seed) {
        this.random = RandomSource.create(seed);
    }

    /**
     * Always false here; in Minecraft it tells client levels from server ones.
     */
    public boolean isClientSide() {
        return false;
    }

    public RandomSource getRandom() {
        return random;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * The flags are ignored and the result is always true; Minecraft's setBlock honours the update
     * flags and returns false when nothing changed or the position is outside the world.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) {
            old.setRemoved();
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            created.setLevel(this);
            blockEntities.put(pos, created);
        }
        for (Direction direction : Direction.values()) {
            BlockPos next = pos.relative(direction);
            getBlockState(next).handleNeighborChanged(this, next, state.getBlock(), null, false);
        }
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (drop) {
            Block.getDrops(state).forEach(stack -> Block.popResource(this, pos, stack));
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public abstract void scheduleTick(BlockPos pos, Block block, int delay);

    public void setLightLevel(int light) {
        this.light = light;
    }

    @Override
    public int getRawBrightness(BlockPos pos, int skyDarken) {
        // One level-wide light value serves every position; Minecraft computes it per block from
        // sky and block light.
        return Math.max(0, light - skyDarken);
    }

    public int getMaxLocalRawBrightness(BlockPos pos) {
        return light;
    }

    public void setBiome(ResourceKey<Biome> biome) {
        this.biome = biome;
    }

    /**
     * pos is ignored, so every position has the one biome set by setBiome, unlike Minecraft's
     * per-position biomes.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return BuiltInRegistries.BIOME.wrapAsHolder(BuiltInRegistries.BIOME.getValue(biome));
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities.stream().filter(entity -> !entity.isRemoved()).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return getEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
    }

    public Player getNearestPlayer(Entity from, double range) {
        return getEntitiesOfClass(Player.class, from.getBoundingBox().inflate(range), player -> player.distanceTo(from) <= range)
                .stream().min(Comparator.comparingDouble(from::distanceToSqr)).orElse(null);
    }
}
