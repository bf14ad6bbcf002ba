// Stand-in for the Bukkit server API and the server: it loads the plug-in from plugin.yml, is also its
// plug-in manager, scheduler and scoreboard manager, and reads typed lines on its console (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    // Every line a player would see or hear, and every change in the world, in the order it happened.
    public final List<String> log = new ArrayList<>();
    public final List<Player> players = new ArrayList<>();
    private final World world = new World();
    private final CommandSender console = new CommandSender("console");
    private final Scoreboard board = new Scoreboard();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long now;
    private int lastTask;

    private static final class Task {
        final Runnable run; final long period; long next;
        Task(Runnable run, long next, long period) { this.run = run; this.next = next; this.period = period; }
    }

    @SuppressWarnings("unchecked")
    public Server() throws ReflectiveOperationException {
        Bukkit.server = this;
        // Only main and each command's usage are read here; a real server also applies
        // plugin.yml's aliases, permissions and other keys.
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((n, c) -> commands.put(n, new Command(n, c == null ? null : c.get("usage"))));
        ((JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public void see(String line) { System.out.println(line); log.add(line); }
    public Command getPluginCommand(String name) { return commands.get(name); }
    public Server getPluginManager() { return this; }
    public Scoreboard getMainScoreboard() { return board; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    // Hands the event to each @EventHandler method whose parameter type fits it.
    public <E extends Event> E callEvent(E event) {
        // Unlike Bukkit's callEvent, which returns nothing and orders handlers by priority, this
        // returns the event and calls handlers in reflection order.
        for (Listener l : listeners) for (Method m : l.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
                try { m.invoke(l, event); } catch (ReflectiveOperationException x) { throw new IllegalStateException(x); }
        return event;
    }

    // A task first runs on the first tick at or after now + delay, then every period ticks (20 ticks = 1 s).
    public int runTaskTimer(Runnable run, long delay, long period) { tasks.put(++lastTask, new Task(run, now + delay, period)); return lastTask; }
    public void cancelTask(int id) { tasks.remove(id); }
    /**
     * Time moves only when tick is called; a real server advances 20 ticks a second on its own.
     */
    public void tick(long count) {
        for (long i = 0; i < count; i++) {
            now++;
            for (int id : new ArrayList<>(tasks.keySet())) {
                Task t = tasks.get(id);
                if (t != null && t.next <= now) { t.next = now + t.period; t.run.run(); }
            }
        }
    }

    private Location at(String x, String y, String z) { return new Location(world, Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z)); }

    // One console line: join, tick, block, move, click, spawn, or a player's (or the console's) command or chat.
    public void type(String line) {
        String[] a = line.trim().split(" +");
        switch (a[0]) {
            // Joining fires no join event here, unlike a real server.
            case "join" -> { Player p = new Player(a[1], a.length > 2 && a[2].equals("op")); p.teleport(new Location(world, 0, 0, 0)); players.add(p); see("[" + a[1] + "] joined"); }
            case "tick" -> tick(Long.parseLong(a[1]));
            case "block" -> at(a[1], a[2], a[3]).getBlock().setType(Material.valueOf(a[4]));
            case "move" -> { Player p = Bukkit.getPlayer(a[1]); p.teleport(at(a[2], a[3], a[4])); callEvent(new PlayerMoveEvent(p)); }
            case "click" -> {
                Player p = Bukkit.getPlayer(a[1]);
                if (callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().isEmpty() ? null : p.getInventory().get(0))).isCancelled()) see("[" + p.getName() + "] click cancelled");
            }
            case "spawn" -> {
                Class<? extends Entity> kind = a[1].equals("slime") ? Slime.class : a[1].equals("animal") ? Animals.class : a[1].equals("monster") ? Monster.class : null;
                if (kind == null) throw new IllegalArgumentException("spawn slime|animal|monster");
                if (kind == Animals.class ? world.getAllowAnimals() : world.getAllowMonsters()) world.spawn(new Location(world, 0, 0, 0), kind);
                else see("[world] spawn flags keep out " + kind.getSimpleName());
            }
            default -> {
                CommandSender s = a[0].equals("console") ? console : Bukkit.getPlayer(a[0]);
                String text = line.trim().substring(a[0].length()).trim();
                if (text.startsWith("/")) {
                    String[] w = text.substring(1).split(" +");
                    Command c = commands.get(w[0]);
                    if (c == null) s.sendMessage("Unknown command: /" + w[0]); else c.execute(s, w[0], Arrays.copyOfRange(w, 1, w.length));
                } else {
                    AsyncPlayerChatEvent e = callEvent(new AsyncPlayerChatEvent((Player) s, text));
                    // Chat here always reaches every online player as <name> message; a real
                    // server uses the event's format and recipient set.
                    if (!e.isCancelled()) Bukkit.broadcastMessage("<" + s.getName() + "> " + e.getMessage());
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; )
            if (!line.isBlank()) try { server.type(line); } catch (RuntimeException e) { System.out.println("? " + line + ": " + e); }
    }
}
