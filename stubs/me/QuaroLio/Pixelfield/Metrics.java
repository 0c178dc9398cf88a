package me.QuaroLio.Pixelfield;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

/**
 * Plain stand-in for the plug-in statistics client: the stats service can't be reached from here,
 * so it sends nothing.
 */
public class Metrics {

	public Metrics(Plugin plugin) throws IOException {
	}

	public void start() {
	}
}
