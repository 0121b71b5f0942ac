// Stand-in for the Bukkit API: YAML over nested maps, with snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();
	private YamlConfiguration defaults;
	private boolean copyDefaults;

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new FileReader(file)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML throws here; Bukkit logs it and returns an empty configuration.
		config.root = Optional.ofNullable(new Yaml().<Map<String, Object>>load(reader)).orElse(config.root);
		return config;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		// Sections come back as plain maps, not ConfigurationSection as in Bukkit.
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return (int) getDouble(path); }
	public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public void setDefaults(YamlConfiguration defaults) { this.defaults = defaults; }
	public YamlConfiguration options() { return this; }
	public void copyDefaults(boolean value) { copyDefaults = value; }

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List)
			((List<Object>) get(path)).forEach(o -> list.add(String.valueOf(o)));
		return list;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++)
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		if (value == null)
			map.remove(keys[keys.length - 1]);
		else
			map.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		try (Writer writer = new FileWriter(file)) {
			// Only top-level keys merge; a root section replaces its whole default section.
			Map<String, Object> map = new LinkedHashMap<>(copyDefaults && defaults != null ? defaults.root : root);
			map.putAll(root);
			new Yaml().dump(map, writer);
		}
	}
}
