package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

/** Stand-in server part: what every entity of the stand-in server has. */
abstract class StandInEntity implements Entity {
    final StandInServer server;
    final String name;
    Location location;
    /** Metadata keys set on this entity, e.g. "vanished" as a vanish plugin would set it. */
    public final Set<String> metadata = new HashSet<>();

    StandInEntity(StandInServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("to " + name + ": " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return isOp();
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean teleport(Location target) {
        if (target == null) {
            throw new IllegalArgumentException("location");
        }
        location = target;
        server.print(name + " teleported to " + target);
        return true;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /** As an offline-mode server makes them: from the name alone. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean hasMetadata(String metadataKey) {
        return metadata.contains(metadataKey);
    }
}
