/*
 * Keeps one YAML file from the plugin folder in memory. create makes the parent folder and loads
 * the file, which gives an empty config when the file is missing. setDefault puts a bundled
 * resource underneath as fallback values, and save and reload use the same file. create must run
 * before setDefault or getConfig, because both read the field it fills.
 */
package me.core.facs;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	private Core pl;
	private File file;
	private YamlConfiguration config;

	public Config(String folder, String fileName, Core plugin){
		pl = plugin;
		file = new File(folder, fileName);
	}
	public void create(){
		file.getParentFile().mkdirs();
		config = YamlConfiguration.loadConfiguration(file);
	}
	public boolean exists(){
		return file.exists();
	}
	public void setDefault(String name){
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(pl.getResource(name))));
	}
	public YamlConfiguration getConfig(){
		return config;
	}
	public void saveConfig(){
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed save is only logged, so the caller carries on unaware that the changes are
			// not on disk.
			pl.getLogger().severe(e.getMessage());
		}
	}
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(file);
	}
}
