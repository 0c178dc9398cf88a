/*
 * Bukkit's Server is an interface that a real server implements; this class is the whole server.
 * start loads the plug-in named in plugin.yml and enables it. run turns each console line into a
 * client action, passes it to the plug-in's handlers through the PluginManager, and applies it
 * only when call reports that the event was not cancelled.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server that hosts the plug-in. It loads the plug-in from its plugin.yml,
 * enables a plug-in named CrackShot beside it (unless -Dcrackshot=false), and plays what clients
 * and the console do, one line each, from standard input; see USAGE. Its folder is the setting
 * -Dserver.folder (default: server), and the plug-in's data folder is plugins/NAME in it.
 */
public class Server {

	public static final String USAGE = "lines: join NAME [LOCALE] | op NAME | perm NAME NODE | chat NAME TEXT"
			+ " | move NAME X Y Z [WORLD] | hold NAME SLOT | give NAME SLOT MATERIAL [NAME] | click NAME SLOT"
			+ " | use NAME left|right [X Y Z] | sign NAME X Y Z LINE1|LINE2|LINE3|LINE4 | break NAME X Y Z"
			+ " | place NAME X Y Z MATERIAL | explode X Y Z | drop NAME | pickup NAME | hunger NAME"
			+ " | kill NAME [KILLER] | inv NAME | block X Y Z [WORLD] | wait TICKS | quit NAME | stop"
			+ " | COMMAND [ARGS] (a command of the plug-in, from the console)";
	public final Map<String, World> worlds = new LinkedHashMap<String, World>();
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** Permissions granted by name; "*" for an op. */
	public final Map<String, Set<String>> grants = new HashMap<String, Set<String>>();
	public final PluginManager pluginManager = new PluginManager();
	public final CommandSender console = message -> System.out.println(plain(message));
	public final File folder;
	public PluginDescriptionFile description;
	private final Messenger messenger = new Messenger();
	private JavaPlugin plugin;
	private boolean stopped;

	private Server(File folder) {
		this.folder = folder;
		for (String name : new String[] { "world", "world_nether", "world_the_end" })
			worlds.put(name, new World(name));
	}

	public static void main(String[] args) throws Exception {
		Server server = start(new File(System.getProperty("server.folder", "server")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Lines come from standard input until stop or end of input. A real server's console takes
		// only commands, never client actions.
		for (String line; !server.stopped && (line = in.readLine()) != null;) {
			if (System.console() == null)
				System.out.println("> " + line);
			server.run(line);
		}
		server.stop();
	}

	public static Server start(File folder) throws Exception {
		Server server = new Server(folder);
		Bukkit.server = server;
		server.description = new PluginDescriptionFile(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
		if (!"false".equals(System.getProperty("crackshot")))
			server.pluginManager.enabled.add("CrackShot");
		server.plugin = (JavaPlugin) Class.forName(server.description.getMain()).getDeclaredConstructor().newInstance();
		server.pluginManager.enabled.add(server.description.getName());
		try {
			server.plugin.onEnable();
		} catch (RuntimeException e) {
			System.out.println("Error occurred while enabling " + server.description.getName() + ": " + e);
		}
		System.out.println("Pixelfield stand-in server is up; " + USAGE);
		return server;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	/** Colour codes are printed with & for the section sign. */
	public static String plain(String text) {
		return String.valueOf(text).replace(ChatColor.COLOR_CHAR, '&');
	}

	public void stop() {
		if (!stopped)
			pluginManager.disablePlugin(plugin);
		stopped = true;
	}

	/** Plays one console line. */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			switch (w[0]) {
			case "join":
				Player joined = new Player(w[1], w.length > 2 ? w[2] : "en_US", spawn());
				players.put(w[1], joined);
				call(new PlayerJoinEvent(joined));
				break;
			case "op":
				grant(w[1], "*");
				break;
			case "perm":
				grant(w[1], w[2]);
				break;
			case "chat":
				chat(player(w[1]), line.trim().split(" +", 3)[2]);
				break;
			case "move":
				Player mover = player(w[1]);
				Location to = new Location(w.length > 5 ? worlds.get(w[5]) : mover.getWorld(), number(w[2]), number(w[3]), number(w[4]));
				if (!call(new PlayerMoveEvent(mover)))
					mover.teleport(to);
				break;
			case "hold":
				player(w[1]).held = (int) number(w[2]);
				break;
			case "give":
				ItemStack item = new ItemStack(Material.valueOf(w[3].toUpperCase()));
				String[] named = line.trim().split(" +", 5);
				if (named.length > 4) {
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', named[4]));
					item.setItemMeta(meta);
				}
				player(w[1]).getInventory().setItem((int) number(w[2]), item);
				break;
			case "click":
				Player clicker = player(w[1]);
				int raw = (int) number(w[2]), top = clicker.open != null ? clicker.open.getSize() : 0;
				ItemStack current = raw < top ? clicker.open.getItem(raw) : clicker.getInventory().getItem(raw - top);
				call(new InventoryClickEvent(clicker, top > 0 ? clicker.open : clicker.getInventory(), current, raw));
				break;
			case "use":
				Player user = player(w[1]);
				Block clicked = w.length > 5 ? block(user.getWorld(), w, 3) : null;
				call(new PlayerInteractEvent(user, Action.valueOf(w[2].toUpperCase() + (clicked == null ? "_CLICK_AIR" : "_CLICK_BLOCK")), clicked));
				break;
			case "sign":
				Player writer = player(w[1]);
				Block b = block(writer.getWorld(), w, 2);
				String[] lines = Arrays.copyOf((line.trim().split(" +", 6)[5] + "|||").split("\\|", -1), 4);
				b.setType(Material.SIGN_POST);
				if (!call(new SignChangeEvent(b, writer, lines)) && b.getType() == Material.SIGN_POST) {
					Sign sign = (Sign) b.getState();
					for (int i = 0; i < 4; i++)
						sign.setLine(i, lines[i]);
					sign.update();
				}
				break;
			case "break":
				Player breaker = player(w[1]);
				if (!call(new BlockBreakEvent(breaker)))
					block(breaker.getWorld(), w, 2).setType(Material.AIR);
				break;
			case "place":
				Player placer = player(w[1]);
				if (!call(new BlockPlaceEvent(placer)))
					block(placer.getWorld(), w, 2).setType(Material.valueOf(w[5].toUpperCase()));
				break;
			case "explode":
				List<Block> blast = new ArrayList<Block>();
				for (int i = 0; i < 27; i++) {
					// Unlike a real explosion, whose reach depends on its power, this always
					// covers the 3x3x3 cube around the point in world and skips AIR. For example,
					// i 0 is offset -1 -1 -1 and i 26 is offset +1 +1 +1.
					Block near = worlds.get("world").getBlockAt(new Location(null, number(w[1]) + i % 3 - 1, number(w[2]) + i / 3 % 3 - 1, number(w[3]) + i / 9 - 1));
					if (near.getType() != Material.AIR)
						blast.add(near);
				}
				EntityExplodeEvent explosion = new EntityExplodeEvent(blast);
				if (!call(explosion))
					for (Block destroyed : explosion.blockList())
						destroyed.setType(Material.AIR);
				break;
			case "drop":
				Player dropper = player(w[1]);
				if (!call(new PlayerDropItemEvent(dropper)))
					dropper.getInventory().setItem(dropper.held, null);
				break;
			case "pickup":
				call(new PlayerPickupItemEvent(player(w[1])));
				break;
			case "hunger":
				call(new FoodLevelChangeEvent(player(w[1])));
				break;
			case "kill":
				kill(player(w[1]), w.length > 2 ? player(w[2]) : null);
				break;
			case "inv":
				Player owner = player(w[1]);
				System.out.println(plain(owner.toString()));
				print("slot", owner.getInventory());
				if (owner.open != null)
					print("menu " + plain(owner.open.getTitle()) + ", slot", owner.open);
				break;
			case "block":
				Block shown = block(w.length > 4 ? worlds.get(w[4]) : worlds.get("world"), w, 1);
				String text = shown.getType().toString();
				if (shown.getState() instanceof Sign)
					for (int i = 0; i < 4; i++)
						text += " | " + ((Sign) shown.getState()).getLine(i);
				System.out.println(plain(text));
				break;
			case "wait":
				// Runs the scheduled tasks for that many ticks at once, with no real time passing.
				BukkitRunnable.tick((long) number(w[1]));
				break;
			case "quit":
				players.remove(player(w[1]).getName());
				break;
			case "stop":
				stop();
				break;
			default:
				if (!description.getCommands().containsKey(w[0]))
					System.out.println(USAGE);
				else if (pluginManager.isPluginEnabled(description.getName()))
					plugin.onCommand(console, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
			}
		} catch (RuntimeException e) {
			System.out.println("? " + e);
		}
	}

	private Location spawn() {
		return new Location(worlds.get("world"), 0.5, World.GROUND, 0.5);
	}

	private Player player(String name) {
		Player p = players.get(name);
		if (p == null)
			throw new IllegalArgumentException(name + " is not online");
		return p;
	}

	private static double number(String text) {
		return Double.parseDouble(text);
	}

	private static Block block(World world, String[] w, int at) {
		return world.getBlockAt(new Location(world, number(w[at]), number(w[at + 1]), number(w[at + 2])));
	}

	private void grant(String name, String node) {
		if (!grants.containsKey(name))
			grants.put(name, new HashSet<String>());
		grants.get(name).add(node);
	}

	/** Calls the event's handlers and says whether they cancelled it. */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled())
			System.out.println("cancelled");
		return event.isCancelled();
	}

	private static void print(String label, Inventory inv) {
		for (int i = 0; i < inv.getSize(); i++)
			if (inv.getItem(i) != null)
				System.out.println("  " + label + " " + i + ": " + plain(inv.getItem(i).toString()));
	}

	/** A line with a leading / is a command: the whole line goes to PlayerCommandPreprocessEvent first. */
	private void chat(Player p, String text) {
		if (!text.startsWith("/")) {
			if (!call(new PlayerChatEvent(p, text)))
				for (Player to : players.values())
					to.sendMessage("<" + p.getName() + "> " + text);
			return;
		}
		if (call(new PlayerCommandPreprocessEvent(p, text)))
			return;
		String[] words = text.substring(1).split(" +");
		String label = words[0].toLowerCase();
		if (!description.getCommands().containsKey(label) || !pluginManager.isPluginEnabled(description.getName())) {
			p.sendMessage("Unknown command.");
			return;
		}
		try {
			plugin.onCommand(p, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			p.sendMessage("An internal error occurred while attempting to perform this command: " + e);
		}
	}

	/** Death, then respawn at the world's spawn unless a handler says otherwise. */
	private void kill(Player p, Player killer) {
		p.killer = killer;
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (int i = 0; i < p.getInventory().getSize(); i++)
			if (p.getInventory().getItem(i) != null)
				drops.add(p.getInventory().getItem(i));
		PlayerDeathEvent death = new PlayerDeathEvent(p, drops, Math.min(100, p.getLevel() * 7),
				p.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
		call(death);
		if (death.getDeathMessage() != null && !death.getDeathMessage().isEmpty())
			System.out.println(plain(death.getDeathMessage()));
		if (!drops.isEmpty() || death.getDroppedExp() > 0)
			System.out.println(p.getName() + " drops " + drops.size() + " items and " + death.getDroppedExp() + " exp");
		p.getInventory().clear();
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(p, spawn());
		call(respawn);
		p.teleport(respawn.getRespawnLocation());
	}
}
