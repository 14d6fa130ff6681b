// Stand-in (see README).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.clock.ClockManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public static final Identifier OVERWORLD_CLOCK = Identifier.withDefaultNamespace("overworld");
    private final MinecraftServer server;
    private final DimensionType dimensionType = new DimensionType(Optional.of(OVERWORLD_CLOCK));
    private final ClockManager clockManager = new ClockManager();
    private final List<ScheduledTick> scheduled = new ArrayList<>();
    private long gameTime;
    public int randomTickSpeed = 3;

    public ServerLevel(MinecraftServer server, long seed) {
        super(seed);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public ClockManager clockManager() {
        return clockManager;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        // Duplicates are kept, whereas Minecraft ignores a new tick for a position and block that
        // already has one pending.
        scheduled.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        clockManager.addTicks(OVERWORLD_CLOCK, 1);
        for (ScheduledTick due : new ArrayList<>(scheduled)) {
            if (due.time <= gameTime) {
                scheduled.remove(due);
                if (getBlockState(due.pos).is(due.block)) {
                    getBlockState(due.pos).tick(this, due.pos, getRandom());
                }
            }
        }
        for (Map.Entry<BlockPos, BlockState> block : new ArrayList<>(blocks.entrySet())) {
            // Each block gets one try per tick, with chance randomTickSpeed in 4096, e.g. 3/4096;
            // Minecraft picks randomTickSpeed random positions per 16×16×16 section instead.
            if (block.getValue().isRandomlyTicking() && getRandom().nextInt(4096) < randomTickSpeed
                    && getBlockState(block.getKey()) == block.getValue()) {
                block.getValue().randomTick(this, block.getKey(), getRandom());
            }
        }
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            BlockEntityTicker ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, blockEntity.getType());
            if (ticker != null && !blockEntity.isRemoved()) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    private record ScheduledTick(BlockPos pos, Block block, long time) {
    }
}
