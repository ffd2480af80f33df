/*
 * One meta class for every item, keeping name, lore and a firework's effects and power.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

/** Stand-in server part: the meta of every item, with a firework's effects and power. */
class StandInMeta implements FireworkMeta {
    private String displayName;
    private List<String> lore;
    final List<FireworkEffect> effects = new ArrayList<>();
    int power;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    @Override
    public void setPower(int power) {
        this.power = power;
    }
}
