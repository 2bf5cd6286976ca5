// Stand-in for Minecraft's ServerLevel, written for this mod: the server's level, which also keeps
// the particles sent to its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record Particles(ParticleOptions type, double x, double y, double z, int count) {
    }

    public final List<Particles> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double xSpread,
            double ySpread, double zSpread, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        return count;
    }
}
