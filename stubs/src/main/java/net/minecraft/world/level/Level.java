// Stand-in for Minecraft 1.20.1's Level (host): blocks as edits over the generator's terrain, entities, and records of sounds, particles, explosions and drops.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = key("overworld");
    public static final ResourceKey<Level> f_46429_ = key("the_nether");
    public static final ResourceKey<Level> f_46430_ = key("the_end");
    public static final ResourceKey<Level> OVERWORLD = f_46428_;

    public final RandomSource f_46441_;
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SentParticles> particles = new ArrayList<>();
    public final List<ExplodedAt> explosions = new ArrayList<>();
    public final List<Drop> drops = new ArrayList<>();

    protected final ChunkGenerator generator;
    private final ResourceKey<Level> dimension;
    private final int minY, maxY;
    private final Map<BlockPos, BlockState> edits = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private Biome biome;

    public record PlayedSound(SoundEvent sound, double x, double y, double z, SoundSource source, float volume, float pitch) {
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    public record ExplodedAt(double x, double y, double z, float radius) {
    }

    public record Drop(BlockPos pos, BlockState state) {
    }

    public enum ExplosionInteraction {
        TNT
    }

    protected Level(ResourceKey<Level> dimension, ChunkGenerator generator, long seed) {
        this.dimension = dimension;
        this.generator = generator;
        this.f_46441_ = RandomSource.m_216335_(seed);
        boolean low = dimension != f_46428_;
        this.minY = low ? 0 : -64;
        this.maxY = low ? 256 : 320;
        this.biome = dimension == f_46429_ ? Biome.NETHER_WASTES : low ? Biome.THE_END : Biome.PLAINS;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation(name));
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    @Override
    public int m_141937_() {
        return minY;
    }

    @Override
    public int m_151558_() {
        return maxY;
    }

    public boolean m_46739_(BlockPos pos) {
        // Only y is checked; Minecraft also rejects an x or z outside -30,000,000 to 30,000,000.
        return pos.m_123342_() >= minY && pos.m_123342_() < maxY;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Out of height this gives plain air, where Minecraft gives void air.
        if (!m_46739_(pos)) return Blocks.f_50016_.m_49966_();
        BlockState edited = edits.get(pos);
        return edited != null ? edited : generator.terrain.at(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (!(state.m_60734_() instanceof EntityBlock block)) return null;
        return blockEntities.computeIfAbsent(pos, p -> block.newBlockEntity(p, state));
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46739_(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        // The flags are ignored: no neighbour updates or client updates follow, as they would in
        // Minecraft.
        edits.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) blockEntities.remove(pos);
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        BlockState state = m_8055_(pos);
        // A block holding a fluid stays as it is, where Minecraft puts its fluid's own block, so a
        // waterlogged stair turns to water.
        return m_7731_(pos, state.m_60819_().m_76178_() ? Blocks.f_50016_.m_49966_() : state, 3);
    }

    @Override
    public boolean m_46805_(BlockPos pos) {
        return m_7726_().m_7131_(pos.m_123341_() >> 4, pos.m_123343_() >> 4) != null;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        // The position is ignored: the whole level has one biome, where Minecraft's biome varies
        // by position.
        return () -> biome;
    }

    @Override
    public RegistryAccess m_9598_() {
        return RegistryAccess.INSTANCE;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // The position is ignored; Minecraft's value depends on world difficulty, day time and the
        // chunk's inhabited time.
        return new DifficultyInstance();
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }

    public List<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.m_213877_()).toList();
    }

    public void tick() {
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return getAllEntities().stream().filter(e -> e != except && e.m_20191_().intersects(box) && predicate.test(e)).collect(Collectors.toList());
    }

    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return getAllEntities().stream().filter(e -> type.isInstance(e) && e.m_20191_().intersects(box)).map(type::cast).toList();
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, x, y, z, source, volume, pitch));
    }

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_247517_(Player except, BlockPos pos, SoundEvent sound, SoundSource source) {
        m_5594_(except, pos, sound, source, 1.0F, 1.0F);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // The blast is only recorded: no block breaks, no entity is hurt and the interaction is
        // ignored.
        explosions.add(new ExplodedAt(x, y, z, radius));
        return new Explosion(this, source, x, y, z, radius, new ArrayList<>());
    }
}
