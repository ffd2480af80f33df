/*
 * A player whose health, food, sounds, titles and opened inventories are printed through the
 * server rather than reaching a client; commands go to the server's dispatchCommand, and isOnline
 * asks the server's online list, which join and quit keep.
 */
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Stand-in server part: a player, online or known from an earlier join; all it sees and hears is printed. */
public class StandInPlayer extends StandInEntity implements Player {
    boolean op;
    boolean playedBefore;
    /** Permissions given to this player beside those an op has. */
    public final Set<String> permissions = new HashSet<>();
    private final StandInInventory inventory = new StandInInventory(36, "Inventory");
    final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health = 20;
    private int foodLevel = 20;
    InventoryView openView;

    StandInPlayer(StandInServer server, String name, Location location) {
        super(server, name, location);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission.toLowerCase());
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public double getMaxHealth() {
        return 20;
    }

    @Override
    public void setHealth(double value) {
        if (value < 0 || value > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + value + ")");
        }
        health = value;
        server.print(name + "'s health is now " + value);
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
        server.print(name + "'s food level is now " + value);
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public boolean isOnline() {
        return server.getOnlinePlayers().contains(this);
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        server.print("title to " + name + ": " + title + " / " + subtitle);
    }

    @Override
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        server.print(name + " hears " + sound + " at " + at + " (volume " + volume + ", pitch " + pitch + ")");
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        openView = view(top);
        server.print(name + " opened '" + top.getTitle() + "' (" + top.getSize() + " slots)"
                + ((StandInInventory) top).describe());
        return openView;
    }

    @Override
    public void closeInventory() {
        if (openView != null) {
            server.print(name + " closed '" + openView.getTopInventory().getTitle() + "'");
            openView = null;
        }
    }

    /** The player's view of a top inventory above its own. */
    InventoryView view(Inventory top) {
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public Inventory getBottomInventory() {
                return inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return StandInPlayer.this;
            }
        };
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            server.print(name + " lost the effect " + type.getName());
        }
    }

    /** What the status action prints. */
    String describe() {
        return name + " at " + location + ", health " + health + ", food " + foodLevel + ", op " + op
                + ", effects " + effects.keySet().stream().map(PotionEffectType::getName).collect(Collectors.toList())
                + ", inventory:" + inventory.describe();
    }
}
