/*
 * Firework entity that prints a launch line each time its meta is set.
 */
package standin;

import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/** Stand-in server part: a firework entity; setting its meta launches it with those effects. */
class StandInFirework extends StandInEntity implements Firework {
    private StandInMeta meta = new StandInMeta();

    StandInFirework(StandInServer server, Location location) {
        super(server, "Firework", location);
    }

    @Override
    public FireworkMeta getFireworkMeta() {
        return meta;
    }

    @Override
    public void setFireworkMeta(FireworkMeta fireworkMeta) {
        meta = (StandInMeta) fireworkMeta;
        server.print("Firework at " + location + " launched: effects " + meta.effects + ", power " + meta.power);
    }
}
