// Stand-in for Minecraft's Level, written for this mod: blocks by position, entities, the time and
// weather, and lists of the sounds, game events, explosions and drops that happened in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z) {
    }

    public record GameEventAt(GameEvent event, BlockPos pos, GameEvent.Context context) {
    }

    public record Explosion(Entity source, DamageSource damageSource, Vec3 position, float power, boolean fire,
            ExplosionInteraction interaction) {
    }

    public record Drop(BlockPos pos, ItemStack stack) {
    }

    public static final int MIN_BUILD_HEIGHT = -64;
    public static final int MAX_BUILD_HEIGHT = 320;

    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<GameEventAt> gameEvents = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<Drop> drops = new ArrayList<>();
    public final RecipeManager recipeManager = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final DamageSources damageSources = new DamageSources();
    public long gameTime;
    public boolean thundering;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    /**
     * Ignores flags and returns true even for an unchanged state, where Minecraft returns false.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.y() < MIN_BUILD_HEIGHT || pos.y() >= MAX_BUILD_HEIGHT) {
            return false;
        }
        if (state == BlockState.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        // Makes a new BlockEntity on each call, whereas Minecraft returns the one stored at that
        // position.
        return m_8055_(pos).hasBlockEntity ? new BlockEntity(pos) : null;
    }

    /** Posts EntityJoinLevelEvent; the entity is added unless a handler cancels it. */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_46470_() {
        return thundering;
    }

    public boolean m_7966_(Player player, BlockPos pos) {
        // Checks build height only, whereas Minecraft's server level checks spawn protection and
        // the world border.
        return pos.y() >= MIN_BUILD_HEIGHT && pos.y() < MAX_BUILD_HEIGHT;
    }

    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {
        gameEvents.add(new GameEventAt(event, pos, context));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Volume, pitch and player are dropped, whereas Minecraft sends the sound to nearby
        // players except that one.
        sounds.add(new Sound(sound, source, pos.x() + 0.5D, pos.y() + 0.5D, pos.z() + 0.5D));
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        sounds.add(new Sound(sound, source, x, y, z));
    }

    public Explosion m_254951_(Entity source, DamageSource damageSource, ExplosionDamageCalculator calculator,
            Vec3 position, float power, boolean fire, ExplosionInteraction interaction) {
        // Only records the explosion, whereas Minecraft runs it, hurting entities and, per the
        // interaction, breaking blocks.
        Explosion explosion = new Explosion(source, damageSource, position, power, fire, interaction);
        explosions.add(explosion);
        return explosion;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }
}
