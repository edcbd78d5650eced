/* Stand-in of the Bukkit API for building and running Wands here: only the members the plug-in calls. */
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** YAML settings read over dotted paths; a path not set falls back to the defaults. */
public class FileConfiguration {

	private final Map<String, Object> root;

	private FileConfiguration defaults;

	private FileConfiguration(Map<String, Object> root, FileConfiguration defaults) {
		this.root = root == null ? new LinkedHashMap<>() : root;
		this.defaults = defaults;
	}

	public static FileConfiguration load(InputStream yaml, FileConfiguration defaults) {
		return new FileConfiguration(new Yaml().load(yaml), defaults);
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			// A key on the path that already holds a non-section value makes this cast throw
			// ClassCastException, whereas Bukkit replaces that value with a new section.
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new FileConfiguration(null, null);
		}
		defaults.set(path, value);
	}
}
