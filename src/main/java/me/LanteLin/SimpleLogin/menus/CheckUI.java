/*
 * Builds a 54-slot menu that shows the configured join, first-join and quit texts, and closes it
 * when the close item is clicked. initialize must run first: it sets the title and the shared
 * scratch inventory inv. GUI fills inv with a border, a close item, an info item and one item per
 * config text, then copies those items into a new titled inventory and returns it.
 */
package me.LanteLin.SimpleLogin.menus;

import java.util.List;

import me.LanteLin.SimpleLogin.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CheckUI {

    /**
     * Shared by every call and player, and untitled; GUI rewrites the same slots on each call.
     */
    public static Inventory inv;
    public static String inventory_name;

    /**
     * Six rows of nine. Every slot index in GUI (0 to 53) assumes this size; for example, slot 49
     * is row 5, column 4, the middle of the bottom row.
     */
    public static int inv_size = 54;

    public static void initialize() {
        inventory_name = Utils.chat("SimpleLogin > Check GUI");
        inv = Bukkit.createInventory(null, inv_size);
    }

    public static Inventory GUI(Player p) {
        Inventory toReturn = Bukkit.createInventory(null, inv_size, inventory_name);

        // The plugin's in-memory config is read on each call, so the menu shows the values current
        // when it is opened.
        FileConfiguration config = Bukkit.getPluginManager().getPlugin("SimpleLogin").getConfig();

        List<String> JoinMOTD = config.getStringList("joinMOTD.MOTD");
        List<String> FirstJoinMOTD = config.getStringList("firstJoinMOTD.MOTD");
        String JoinTitle = config.getString("joinTitle.Title");
        String JoinSubTitle = config.getString("joinTitle.SubTitle");
        String FirstJoinTitle = config.getString("firstJoinTitle.Title");
        String FirstJoinSubTitle = config.getString("firstJoinTitle.SubTitle");
        String JoinMessage = config.getString("joinMessage.Message");
        String FirstJoinMessage = config.getString("firstJoinMessage.Message");
        String QuitMessage = config.getString("quitMessage.Message");

        /**
         * Barrier (Close Item)
         */
        Utils.createItem(inv,166,1,49,"&cClose Menu");

        /**
         *   Background
         */
        Utils.createItemByte(inv,160,15,1,0,"&7");
        // Border layout: 0–8 is the top row; pairs such as 9/17 or 36/44 are the first and last
        // columns of rows 1–4 (17 = 1×9+8); 45–48 and 51–53 fill the bottom row around slots 49
        // and 50.
        Utils.createItemByte(inv,160,15,1,1,"&7");
        Utils.createItemByte(inv,160,15,1,2,"&7");
        Utils.createItemByte(inv,160,15,1,3,"&7");
        Utils.createItemByte(inv,160,15,1,4,"&7");
        Utils.createItemByte(inv,160,15,1,5,"&7");
        Utils.createItemByte(inv,160,15,1,6,"&7");
        Utils.createItemByte(inv,160,15,1,7,"&7");
        Utils.createItemByte(inv,160,15,1,8,"&7");
        Utils.createItemByte(inv,160,15,1,9,"&7");
        Utils.createItemByte(inv,160,15,1,17,"&7");
        Utils.createItemByte(inv,160,15,1,18,"&7");
        Utils.createItemByte(inv,160,15,1,26,"&7");
        Utils.createItemByte(inv,160,15,1,27,"&7");
        Utils.createItemByte(inv,160,15,1,35,"&7");
        Utils.createItemByte(inv,160,15,1,36,"&7");
        Utils.createItemByte(inv,160,15,1,44,"&7");
        Utils.createItemByte(inv,160,15,1,45,"&7");
        Utils.createItemByte(inv,160,15,1,46,"&7");
        Utils.createItemByte(inv,160,15,1,47,"&7");
        Utils.createItemByte(inv,160,15,1,48,"&7");
        Utils.createItemByte(inv,160,15,1,51,"&7");
        Utils.createItemByte(inv,160,15,1,52,"&7");
        Utils.createItemByte(inv,160,15,1,53,"&7");

        //Information Item
        Utils.createItem(inv,76,1,50,"&f&nInformation","&7","&7Coming Soon...","&7");

        /**
         * Information
         */
        //MOTDs
        Utils.createItemString(inv,340,1,20,"&f&nJoin MOTD",JoinMOTD);
        // Text items sit inside the border: slots 20–24 are columns 2–6 of row 2, and slots 29–30
        // continue on row 3.
        Utils.createItemString(inv,340,1,21,"&f&nFirst Join MOTD",FirstJoinMOTD);

        //Titles
        Utils.createItem(inv,421,1,22,"&f&nJoin Title","","&f" + JoinTitle,JoinSubTitle,"");
        // Only the title line gets the leading &f; the subtitle is passed as read, between empty
        // strings.
        Utils.createItem(inv,421,1,23,"&f&nFirst Join Title","","&f" + FirstJoinTitle,FirstJoinSubTitle,"");

        //Messages
        Utils.createItem(inv,339,1,24,"&f&nJoin Message","",JoinMessage,"");
        Utils.createItem(inv,339,1,29,"&f&nFirst Join Message","",FirstJoinMessage,"");
        Utils.createItem(inv,339,1,30,"&f&nQuit Message","",QuitMessage,"");

        // The returned inventory carries the title but starts empty, so the items built in inv are
        // copied into it in one step.
        toReturn.setContents(inv.getContents());
        return toReturn;
    }

    public static void clicked(Player p, int slot, ItemStack clicked, Inventory inv) {

        // Matching is by material, not slot, so any barrier click closes the menu. clicked must
        // not be null, because getType is called on it directly.
        if (clicked.getType().equals(Material.BARRIER)) {
            p.closeInventory();
            return;
        }

    }
}
