// Stand-in for Minecraft's Level: a world with a clock, weather, one biome and the entities added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private boolean raining;
    private Biome biome = new Biome(0.8F, true);

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /**
     * Every position gives the one stored biome here, whereas Minecraft looks the biome up by
     * position.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder<>(biome);
    }

    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }

    /**
     * Tests only the entity's position point against the box, whereas Minecraft keeps entities
     * whose bounding box intersects it.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream()
                .filter(type::isInstance)
                .map(type::cast)
                .filter(entity -> box.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(entity))
                .toList();
    }
}
