// Stand-in for Minecraft 1.20.1's ServerLevel (host): the level and WorldGenLevel the fbt mod takes.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements WorldGenLevel {
    private final long seed;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final StructureManager structureManager = new StructureManager();
    private final RandomState randomState = new RandomState();

    public ServerLevel(ResourceKey<Level> dimension, ChunkGenerator generator, long seed) {
        super(dimension, generator, seed);
        this.seed = seed;
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return getAllEntities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    /** Records the particles; returns how many players within 32 blocks see them. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(type, x, y, z, count, dx, dy, dz, speed));
        Vec3 at = new Vec3(x, y, z);
        return (int) m_6907_().stream().filter(p -> p.m_20182_().distanceTo(at) < 32).count();
    }

    /** Host: places a structure at a chunk (postProcessing its pieces in each chunk they cover); null if none. */
    public StructureStart placeStructure(Structure structure, ChunkPos chunk) {
        // Biomes are matched at one fixed position for the whole level, not where the structure
        // would start as in Minecraft, so one biome decides for every chunk.
        if (!m_204166_(BlockPos.f_121853_).m_203334_().matches(structure.settings().biomes())) return null;
        // This seed mixing is not Minecraft's own structure seeding, so layouts here will not
        // match a real world with the same seed.
        long featureSeed = seed ^ chunk.x() * 0x9E3779B97F4A7C15L ^ chunk.z() * 0xC2B2AE3D27D4EB4FL;
        Structure.GenerationStub stub = structure.findValidGenerationPoint(new Structure.GenerationContext(generator,
                randomState, new WorldgenRandom(RandomSource.m_216335_(featureSeed)), chunk, this)).orElse(null);
        List<StructurePiece> pieces = stub == null ? List.of() : stub.getPiecesBuilder().pieces();
        if (pieces.isEmpty()) return null;
        StructureStart start = new StructureStart(structure, pieces);
        structureManager.addStart(start);
        BoundingBox box = start.getBoundingBox();
        for (int cx = box.minX() >> 4; cx <= box.maxX() >> 4; cx++) {
            for (int cz = box.minZ() >> 4; cz <= box.maxZ() >> 4; cz++) {
                ChunkPos c = new ChunkPos(cx, cz);
                BoundingBox chunkBox = new BoundingBox(c.m_45604_(), m_141937_(), c.m_45605_(), c.m_45608_(), m_151558_() - 1, c.m_45609_());
                start.placeInChunk(this, structureManager, generator, RandomSource.m_216335_(featureSeed + 31L * cx + cz), chunkBox, c);
            }
        }
        return start;
    }
}
