/*
 * Main plugin class: it owns the three YAML files, the four Cooldown instances and the shared
 * player collections that listeners and commands reach through their Core reference. onEnable
 * needs a Vault economy provider and disables the plugin without one. It then hooks permissions,
 * registers the logout listener and the command executors, and sets up the three config files.
 * After that it registers the other listeners and builds the falling-block material sets.
 * onDisable turns off the printer for every online player listed in printer.
 */
package me.core.facs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener{

	public Config data = new Config("plugins/FactionCore", "data.yml", this);
	public Config messages = new Config("plugins/FactionCore", "messages.yml", this);
	public Config settings = new Config("plugins/FactionCore", "config.yml", this);

	/**
	 * These instances serve as command executors; regEvents builds separate PrinterCore and
	 * FreecamRoam objects as listeners, so instance fields are not shared between a command and
	 * its listener.
	 */
	private FactionCoreCMD fcm = new FactionCoreCMD(this);
	private PrinterCore pr = new PrinterCore(this);

	/**
	 * Each Cooldown has its own map, so cd (ender pearls), apple (golden apples) and faclogout
	 * (enemy-land logouts) count down independently for the same player.
	 */
	public Cooldown cd = new Cooldown(this);
	public Cooldown apple = new Cooldown(this);
	public Cooldown noFallDamg = new Cooldown(this);
	public Cooldown faclogout = new Cooldown(this);

	public FreecamRoam roamCMD = new FreecamRoam(this);

	private Economy econ;

	private Permission perms;
	private Chat chat;

	/**
	 * Filled by sandFixLoad from the settings file and queried through isFallingBlock and
	 * preventBreakOn.
	 */
	public Set<Material> fallingBlock = new HashSet<Material>();
	public Set<Material> preventBreakOn = new HashSet<Material>();
	public List<String> nocraft = new ArrayList<String>();

	/**
	 * disablePrinter checks online players against this list when the plugin shuts down.
	 */
	public ArrayList<UUID> printer = new ArrayList<UUID>();
	public ArrayList<UUID> ping = new ArrayList<UUID>();
	public ArrayList<UUID> roam = new ArrayList<UUID>();
	public HashMap<UUID, Float> printerMoney = new HashMap<UUID, Float>();

	public void onEnable()
	{
		// Runs first; the return skips every later step, so with no economy no commands, listeners
		// or config files are set up.
		if (!setupEconomy()) 
		{
			this.getLogger().severe("Disabled due to no Vault dependency found!");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		setupPermissions();
		Bukkit.getServer().getPluginManager().registerEvents(new AntiEnemyLogout(this), this);
		// Command names come from the executors' fields, e.g. fcm.cmdFcore is "fcore"; one
		// FactionCoreCMD serves four commands and tells them apart by name.
		this.getCommand(pr.cmdPrinter).setExecutor(pr);
		this.getCommand(fcm.cmdFcore).setExecutor(fcm);
		this.getCommand(roamCMD.cmdRoam).setExecutor(roamCMD);
		this.getCommand(fcm.cmdHelp).setExecutor(fcm);
		this.getCommand(fcm.cmdPotshop).setExecutor(fcm);
		this.getCommand(fcm.cmdDarkzone).setExecutor(fcm);
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "---------------------------");
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Extreme core enabled");
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Made by: coredev");
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Version: 1.0.0");
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "---------------------------");
		data.create();
		if(!data.exists())
		{
			data.setDefault("data.yml");
			data.getConfig().options().copyDefaults(true);
			data.saveConfig();
		}
		settings.create();
		if(!settings.exists())
		{
			settings.setDefault("config.yml");
			settings.getConfig().options().copyDefaults(true);
			settings.saveConfig();
		}
		messages.create();
		if(!messages.exists())
		{
			messages.setDefault("messages.yml");
			messages.getConfig().options().copyDefaults(true);
			messages.saveConfig();
		}
		// Listeners go in after the config files are set up, and sandFixLoad runs last because it
		// reads the fixes lists from settings.
		regEvents();
		this.sandFixLoad();
	}
	public void onDisable()
	{
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "---------------------------");
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_RED + "Extreme core disabled");
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_RED + "Made by: coredev");
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Version: 1.0.0");
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "---------------------------");
		this.disablePrinter();
	}
	private boolean setupPermissions()
	{
		RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
		perms = rsp.getProvider();
		if(perms != null)
		{
			return true;
		}
		else
			return false;
	}
	public Economy getEconomy()
	{
		return econ;
	}
	public Permission getPermissions()
	{
		return perms;
	}

	/**
	 * Walks online players rather than the printer list, so listed players who are offline are not
	 * touched; PrinterManager.disablePrinter does the per-player work.
	 */
	public void disablePrinter() {
		Collection<? extends Player> ps = Bukkit.getOnlinePlayers();
		for(Player p : ps) {
			UUID uuid = p.getUniqueId();
			if(printer.contains(uuid)) {
				PrinterManager.disablePrinter(p, this);
			}
		}
	}
	public Chat getChat()
	{
		return chat;
	}
	/**
	 * Returns false in three cases: no plugin named Vault, no Economy registration, or a
	 * registration whose provider is null.
	 */
	private boolean setupEconomy() 
	{
		if (Bukkit.getPluginManager().getPlugin("Vault") == null) 
		{
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) 
		{
			return false;
		}
		econ = rsp.getProvider();
		if(econ != null)
			return true;
		else
			return false;
	}

	public boolean preventBreakOn(Material material) {
		return preventBreakOn.contains(material);
	}

	public boolean isFallingBlock(Material mat) {
		return fallingBlock.contains(mat);
	}

	/**
	 * Builds fresh listener objects on every call, so calling it a second time registers each
	 * handler twice.
	 */
	public void regEvents() {
		WorldBorderFix wbf = new WorldBorderFix(this);
		FactionSettings fs = new FactionSettings(this);
		SandFallListener sfl = new SandFallListener(this);
		AntiItemCraft aic = new AntiItemCraft(this);
		PrinterCore p = new PrinterCore(this);
		FreecamRoam frm = new FreecamRoam(this);

		Bukkit.getServer().getPluginManager().registerEvents(frm, this);
		Bukkit.getServer().getPluginManager().registerEvents(p, this);
		Bukkit.getServer().getPluginManager().registerEvents(aic, this);
		Bukkit.getServer().getPluginManager().registerEvents(wbf, this);
		Bukkit.getServer().getPluginManager().registerEvents(sfl, this);
		Bukkit.getServer().getPluginManager().registerEvents(fs, this);
	}
	/**
	 * Material.valueOf needs the exact enum name; an unknown entry throws IllegalArgumentException
	 * and ends the loop there, leaving later entries unloaded. The sets only grow: a second call
	 * adds entries but never removes any.
	 */
	public void sandFixLoad() {
		settings.getConfig().getStringList("fixes.allowsandstacking").forEach(mat -> fallingBlock.add(Material.valueOf(mat)));
		settings.getConfig().getStringList("fixes.denysandstack").forEach(mat -> preventBreakOn.add(Material.valueOf(mat)));

	}
}
