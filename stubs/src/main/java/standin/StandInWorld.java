/*
 * Bukkit world imitation; unlike Bukkit, its spawn point is fixed and it spawns only fireworks.
 */
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;

/** Stand-in server part: the one world, where players first appear and which can spawn fireworks. */
class StandInWorld implements World {
    private final StandInServer server;
    private final String name;

    StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        if (clazz != Firework.class) {
            throw new IllegalArgumentException("The stand-in cannot spawn " + clazz.getName());
        }
        server.print("Firework spawned at " + location);
        return clazz.cast(new StandInFirework(server, location));
    }
}
