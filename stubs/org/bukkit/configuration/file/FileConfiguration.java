package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YAML configuration file, with its defaults. */
public class FileConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	private FileConfiguration(Map<String, Object> map) {
		super(map);
	}

	public static FileConfiguration load(File file) {
		Map<String, Object> map = null;
		if (file.exists())
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				map = new Yaml().load(in);
			} catch (IOException e) {
				// A read error is thrown here, whereas Bukkit's loadConfiguration logs it and
				// returns an empty configuration.
				throw new UncheckedIOException(e);
			}
		return new FileConfiguration(map == null ? new LinkedHashMap<String, Object>() : map);
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** Bukkit keeps copyDefaults on a separate options object; here the configuration is its own. */
	public FileConfiguration options() {
		return this;
	}

	/** Copies each default whose path is not set yet into the configuration. */
	public FileConfiguration copyDefaults(boolean copy) {
		// Defaults reach values only through this copy: unlike Bukkit, get and the typed getters
		// never fall back to them.
		if (copy)
			for (Map.Entry<String, Object> d : defaults.entrySet())
				if (!contains(d.getKey()))
					set(d.getKey(), d.getValue());
		return this;
	}
}
