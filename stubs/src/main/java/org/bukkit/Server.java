// Stand-in for the Bukkit server, with Vault built in; main is the start.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Player> online = new ArrayList<>();
	private final CommandSender console = message -> System.out.println(message.replaceAll("\u00A7.", ""));

	public Server(boolean vault) {
		Bukkit.server = this;
		worlds.put("world", new World("world"));
		worlds.put("factions", new World("factions"));
		if (vault) {
			plugins.put("Vault", new JavaPlugin());
			services.put(Economy.class, new RegisteredServiceProvider<>(new Economy()));
			services.put(Permission.class, new RegisteredServiceProvider<>(new Permission()));
		}
	}

	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.name = (String) description.get("name");
		plugins.put(plugin.name, plugin);
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, c) -> commands.put(name, new Command(name, c.get("usage"))));
		plugin.enabled = true;
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.enabled) {
			plugin.enabled = false;
			plugin.onDisable();
		}
	}

	public void shutdown() { plugins.values().forEach(this::disablePlugin); }
	public JavaPlugin getPlugin(String name) { return plugins.get(name); }
	/**
	 * In this stub the plugin, services and scheduler managers are all this one object, whereas
	 * Bukkit has separate managers.
	 */
	public Server getPluginManager() { return this; }
	public Server getServicesManager() { return this; }
	public Server getScheduler() { return this; }
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return (RegisteredServiceProvider<T>) services.get(service); }
	public Command getPluginCommand(String name) { return commands.get(name); }
	public CommandSender getConsoleSender() { return console; }
	public World getWorld(String name) { return worlds.get(name); }
	public Collection<Player> getOnlinePlayers() { return online; }
	public void schedule(BukkitRunnable task) { tasks.add(task); }

	/**
	 * The plugin argument is ignored and nothing is ever unregistered, so a disabled plugin's
	 * listeners keep getting events; Bukkit unregisters a plugin's listeners on disable.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values())
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods()) {
					EventHandler handler = method.getAnnotation(EventHandler.class);
					if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event) && !(event.isCancelled() && handler.ignoreCancelled()))
						try {
							// Exceptions from a handler are only printed here, while Bukkit logs
							// them with the event and plugin.
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							e.printStackTrace();
						}
				}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		// A command with no executor gets its usage reply here, whereas Bukkit would pass it to
		// the owning plugin's onCommand. No permission check is made.
		if (command == null)
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else if (command.getExecutor() == null || !command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		return command != null;
	}

	public BukkitRunnable runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		return new BukkitRunnable() {
			public void run() {
				task.run();
			}
		}.runTaskTimer(plugin, delay, 0);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			for (BukkitRunnable task : new ArrayList<>(tasks))
				if (!task.tick())
					tasks.remove(task);
	}

	public Player join(String name) {
		Player player = players.computeIfAbsent(name, Player::new);
		online.add(player);
		callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		callEvent(new PlayerQuitEvent(player));
		online.remove(player);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(true);
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar")))
			server.loadPlugin(jar);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine(), name = line.split("/")[0].trim();
			if (line.startsWith("wait "))
				server.tick(20 * Integer.parseInt(line.substring(5).trim()));
			else if (line.startsWith("/"))
				server.dispatchCommand(server.console, line.substring(1));
			else if (line.contains("/"))
				(server.players.containsKey(name) ? server.players.get(name) : server.join(name)).performCommand(line.substring(line.indexOf('/') + 1));
		}
		server.shutdown();
	}
}
