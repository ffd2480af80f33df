/*
 * Runs a console loop in main: a daemon thread feeds stdin lines into a queue, and main polls it
 * with a timeout reaching the next 50 ms mark, ticking the scheduler when nothing arrives and
 * otherwise passing the line to handle, until stop or the end of input. handle sends "name
 * /command" lines to that player's performCommand, the listed action words to act, which calls
 * Bukkit events for most actions and applies them unless a handler cancels, and anything else to
 * dispatchCommand as the console. dispatchCommand tries the commands enable read from plugin.yml,
 * then the four built-in ones.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Stand-in for a Minecraft 1.12.2 server (not a real one): it loads plugins from their plugin.yml, hands
 * commands to their executors and events to their handlers, runs scheduled tasks by ticks, and reads
 * players' actions from its console. Everything a player or the console would see or hear is printed
 * and kept in {@link #log}.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler, ItemFactory {
    /** Every line printed, colour codes stripped. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final File root;
    private final StandInWorld world = new StandInWorld(this, "world");
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<StandInPlayer> online = new ArrayList<>();
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastTaskId;
    private final ConsoleCommandSender console = new Console();

    /** A server whose plugins/ folder lies in root. */
    public StandInServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    /** Starts a server in this folder with the plugin jars given; --placeholderapi loads the PlaceholderAPI stand-in. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        for (String arg : args) {
            if (arg.equals("--placeholderapi")) {
                server.loadPlaceholderAPI();
            } else {
                server.loadPlugin(new URLClassLoader(new URL[] {new File(arg).toURI().toURL()},
                        StandInServer.class.getClassLoader()));
            }
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
                // the end of the input stops the server as "stop" does
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        server.print("[Server] Done. Type a player's action or a console command; stop to end.");
        long nextTick = System.currentTimeMillis() + 50;
        for (;;) {
            String line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if (line == null) {
                server.tick(1);
                nextTick += 50;
            } else if (line.trim().equals("stop")) {
                break;
            } else {
                try {
                    server.handle(line);
                } catch (RuntimeException ex) {
                    server.print("[Server] Cannot do '" + line.trim() + "': " + ex);
                }
            }
        }
        server.stop();
        System.exit(0);
    }

    /** Prints a line as the console shows it and keeps it in the log. */
    public void print(String line) {
        String plain = ChatColor.stripColor(line);
        log.add(plain);
        System.out.println(plain);
    }

    // ---- plugins

    /** Loads and enables the plugin whose plugin.yml the class loader holds. */
    public Plugin loadPlugin(ClassLoader loader) throws Exception {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            return enable(new PluginDescriptionFile(in), loader);
        }
    }

    public Plugin loadPlaceholderAPI() throws Exception {
        return enable(new PluginDescriptionFile("PlaceholderAPI", "2.11.6",
                "me.clip.placeholderapi.PlaceholderAPIPlugin"), getClass().getClassLoader());
    }

    /**
     * Commands are registered only under their label and aliases, never under the plugin:label
     * form Bukkit also adds.
     */
    private Plugin enable(PluginDescriptionFile description, ClassLoader loader) throws Exception {
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
                .newInstance();
        invoke(plugin, "init", new Class<?>[] {Server.class, PluginDescriptionFile.class, File.class, ClassLoader.class},
                this, description, new File(root, "plugins/" + description.getName()), loader);
        plugins.put(description.getName(), plugin);
        Constructor<PluginCommand> newCommand = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
        newCommand.setAccessible(true);
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = newCommand.newInstance(entry.getKey(), plugin);
            Map<String, Object> info = entry.getValue() == null ? Collections.emptyMap() : entry.getValue();
            if (info.containsKey("usage")) {
                command.setUsage(String.valueOf(info.get("usage")));
            }
            commands.put(entry.getKey().toLowerCase(), command);
            Object aliases = info.get("aliases");
            for (Object alias : aliases instanceof List ? (List<?>) aliases
                    : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
                commands.putIfAbsent(alias.toString().toLowerCase(), command);
            }
        }
        print("[Server] Enabling " + description.getName() + " v" + description.getVersion());
        try {
            invoke(plugin, "setEnabled", new Class<?>[] {boolean.class}, true);
        } catch (InvocationTargetException ex) {
            print("[Server] Error occurred while enabling " + description.getName() + ": " + ex.getCause());
            ex.getCause().printStackTrace();
        }
        return plugin;
    }

    /** Disables the plugins, last loaded first, as stop does. */
    public void stop() throws Exception {
        List<JavaPlugin> loaded = new ArrayList<>(plugins.values());
        Collections.reverse(loaded);
        for (JavaPlugin plugin : loaded) {
            print("[Server] Disabling " + plugin.getName());
            invoke(plugin, "setEnabled", new Class<?>[] {boolean.class}, false);
        }
    }

    private static void invoke(JavaPlugin plugin, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = JavaPlugin.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        method.invoke(plugin, args);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    // ---- events

    private static final class Handler {
        final Listener listener;
        final Method method;
        final EventHandler annotation;
        final Plugin plugin;

        Handler(Listener listener, Method method, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.annotation = method.getAnnotation(EventHandler.class);
            this.plugin = plugin;
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, plugin));
            }
        }
        // a stable sort: within a priority, handlers keep the order they were registered in
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    /** Hands the event to each handler whose parameter type it is, LOWEST priority first. */
    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event) || handler.annotation.ignoreCancelled()
                    && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (ReflectiveOperationException ex) {
                Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
                print("[Server] Could not pass event " + event.getClass().getSimpleName() + " to "
                        + handler.plugin.getName() + ": " + cause);
                cause.printStackTrace();
            }
        }
    }

    // ---- scheduler

    private static final class Task implements BukkitTask {
        final long due;
        final Runnable runnable;
        final Plugin plugin;

        Task(long due, Runnable runnable, Plugin plugin) {
            this.due = due;
            this.runnable = runnable;
            this.plugin = plugin;
        }
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        synchronized (tasks) {
            tasks.add(new Task(currentTick + Math.max(0, delay), task, plugin));
            return ++lastTaskId;
        }
    }

    /** Runs the task on the next tick, as a delay of 0 does. */
    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        synchronized (tasks) {
            scheduleSyncDelayedTask(plugin, task, 0);
            return tasks.get(tasks.size() - 1);
        }
    }

    /** Moves the clock on by that many ticks (1/20 s each), running the tasks that fall due, in order. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            List<Task> due = new ArrayList<>();
            synchronized (tasks) {
                currentTick++;
                tasks.removeIf(task -> task.due <= currentTick && due.add(task));
            }
            for (Task task : due) {
                try {
                    task.runnable.run();
                } catch (RuntimeException ex) {
                    print("[Server] Task of " + task.plugin.getName() + " generated an exception: " + ex);
                    ex.printStackTrace();
                }
            }
        }
    }

    // ---- players, commands and the console

    /** Carries out one console line: a player's action, or else a console command. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length > 1 && words[1].startsWith("/")) {
            StandInPlayer player = online(words[0]);
            String command = line.trim().substring(words[0].length()).trim();
            if (player != null) {
                print("[Server] " + player.name + " issued server command: " + command);
                player.performCommand(command.substring(1));
            }
            return;
        }
        switch (words[0]) {
            case "join":
                join(words[1], words.length > 2 && words[2].equalsIgnoreCase("op"));
                return;
            case "quit":
            case "click":
            case "drop":
            case "pickup":
            case "craft":
            case "hunger":
            case "move":
            case "status":
                StandInPlayer player = words.length > 1 ? online(words[1]) : null;
                if (player != null) {
                    act(player, words);
                }
                return;
            default:
                if (!line.trim().isEmpty()) {
                    dispatchCommand(console, line.trim());
                }
        }
    }

    private void act(StandInPlayer player, String[] words) {
        switch (words[0]) {
            case "quit":
                quit(player);
                break;
            case "click":
                if (player.openView == null) {
                    print(player.name + " has no inventory open");
                    return;
                }
                InventoryView view = player.openView;
                int slot = Integer.parseInt(words[2]);
                ItemStack item = view.getItem(slot);
                if (!cancelled(new InventoryClickEvent(view, SlotType.CONTAINER, slot, ClickType.LEFT,
                        InventoryAction.PICKUP_ALL)) && item != null && player.openView == view) {
                    Inventory from = slot < view.getTopInventory().getSize() ? view.getTopInventory()
                            : view.getBottomInventory();
                    from.setItem(view.convertSlot(slot), null);
                    print(player.name + " took " + item + " from slot " + slot);
                }
                break;
            case "drop":
                if (!cancelled(new PlayerDropItemEvent(player, null))) {
                    print(player.name + " dropped an item");
                }
                break;
            case "pickup":
                if (!cancelled(new PlayerPickupItemEvent(player, null, 0))) {
                    print(player.name + " picked up an item");
                }
                break;
            case "craft":
                if (!cancelled(new CraftItemEvent(null, player.view(createInventory(null, 10, "Crafting")),
                        SlotType.CONTAINER, 0, ClickType.LEFT, InventoryAction.PICKUP_ALL))) {
                    print(player.name + " crafted an item");
                }
                break;
            case "hunger":
                FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(player, player.getFoodLevel() - 1);
                if (!cancelled(hunger)) {
                    player.setFoodLevel(hunger.getFoodLevel());
                }
                break;
            case "move":
                player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]));
                print(player.name + " moved to " + player.location);
                break;
            default:
                print(player.describe());
        }
    }

    /** Calls the event and says whether a handler cancelled it. */
    private <T extends Event & Cancellable> boolean cancelled(T event) {
        callEvent(event);
        if (event.isCancelled()) {
            print(event.getClass().getSimpleName() + " cancelled");
        }
        return event.isCancelled();
    }

    private StandInPlayer online(String name) {
        for (StandInPlayer player : online) {
            if (player.name.equalsIgnoreCase(name)) {
                return player;
            }
        }
        print("[Server] No player named " + name + " is online");
        return null;
    }

    private StandInPlayer known(String name) {
        return players.computeIfAbsent(name.toLowerCase(),
                key -> new StandInPlayer(this, name, world.getSpawnLocation()));
    }

    /** A player joins; the first join of a name has hasPlayedBefore false. */
    public StandInPlayer join(String name, boolean op) {
        StandInPlayer player = known(name);
        if (online.contains(player)) {
            print("[Server] " + name + " is already online");
            return player;
        }
        player.op |= op;
        online.add(player);
        print("[Server] " + name + " logged in" + (player.playedBefore ? "" : " for the first time") + (op ? " as an op" : ""));
        PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
        callEvent(event);
        if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) {
            broadcastMessage(event.getJoinMessage());
        }
        return player;
    }

    /** A player leaves; from then on the name has played before. */
    public void quit(StandInPlayer player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.name + " left the game");
        callEvent(event);
        player.closeInventory();
        online.remove(player);
        player.playedBefore = true;
        print("[Server] " + player.name + " lost connection");
        if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) {
            broadcastMessage(event.getQuitMessage());
        }
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        String label = parts[0].toLowerCase();
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        try {
            PluginCommand command = commands.get(label);
            if (command != null) {
                command.execute(sender, label, args);
                return true;
            }
            if (vanilla(sender, label, args)) {
                return true;
            }
        } catch (RuntimeException ex) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            print("[Server] Unhandled exception executing command '" + label + "': " + ex);
            ex.printStackTrace();
            return false;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** The server's own commands: say, op, give, effect; false for any other. */
    private boolean vanilla(CommandSender sender, String label, String[] args) {
        if (!Arrays.asList("say", "op", "give", "effect").contains(label)) {
            return false;
        }
        StandInPlayer player;
        if (!sender.isOp()) {
            sender.sendMessage("I'm sorry, but you do not have permission to perform this command.");
        } else if (label.equals("say")) {
            broadcastMessage("[" + (sender == console ? "Server" : sender.getName()) + "] " + String.join(" ", args));
        } else if (label.equals("op")) {
            known(args[0]).op = true;
            sender.sendMessage("Opped " + args[0]);
        } else if ((player = online(args[0])) != null) {
            if (label.equals("give")) {
                Inventory inventory = player.getInventory();
                inventory.setItem(Arrays.asList(inventory.getContents()).indexOf(null),
                        new ItemStack(Material.valueOf(args[1].toUpperCase()), 1, (short) 0));
                sender.sendMessage("Given [" + args[1].toUpperCase() + "] * 1 to " + player.name);
            } else {
                PotionEffectType type = PotionEffectType.getByName(args[1]);
                player.effects.put(type, new PotionEffect(type, 600, 0));
                sender.sendMessage("Given " + type.getName() + " to " + player.name);
            }
        }
        return true;
    }

    private final class Console implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }
    }

    // ---- the rest of Server

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.12.2)";
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(online));
    }

    /** As Bukkit: the online player of that name, or else the one whose name starts with it most closely. */
    @Override
    public Player getPlayer(String name) {
        Player found = null;
        for (StandInPlayer player : online) {
            if (player.name.equalsIgnoreCase(name)) {
                return player;
            }
            if (player.name.toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.name.length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ItemFactory getItemFactory() {
        return this;
    }

    @Override
    public ItemMeta getItemMeta(Material material) {
        return new StandInMeta();
    }

    @Override
    public int broadcastMessage(String message) {
        print("to all: " + message);
        return online.size();
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size) {
        return createInventory(owner, size, "Chest");
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(size, title);
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }
}
