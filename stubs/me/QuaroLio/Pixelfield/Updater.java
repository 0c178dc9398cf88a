package me.QuaroLio.Pixelfield;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import com.google.gson.Gson;

/**
 * Working replacement for the drop-in update checker. It reads the project's release list, a JSON
 * array whose last entry is the newest, each with name ("Pixelfield v1.1"), gameVersion and
 * downloadUrl, from the address in the setting -Dupdater.url (a file: or http: URL), in place of the
 * release service that the project id names. A list or file that can't be read gives FAIL.
 */
public class Updater {

	public enum UpdateType {
		/** Only compares the newest release's version with the plug-in's own. */
		NO_DOWNLOAD,
		/** Downloads the newest release into plugins/update/ without comparing versions. */
		NO_VERSION_CHECK
	}

	public enum UpdateResult {
		SUCCESS, NO_UPDATE, UPDATE_AVAILABLE, FAIL
	}

	private UpdateResult result = UpdateResult.FAIL;
	private String latestGameVersion;

	@SuppressWarnings("unchecked")
	public Updater(Plugin plugin, int projectId, File file, UpdateType type, boolean announce) {
		try (Reader in = new InputStreamReader(new URL(System.getProperty("updater.url", "")).openStream(), StandardCharsets.UTF_8)) {
			List<Map<String, String>> releases = new Gson().fromJson(in, List.class);
			Map<String, String> latest = releases.get(releases.size() - 1);
			latestGameVersion = latest.get("gameVersion");
			if (type == UpdateType.NO_DOWNLOAD) {
				result = newer(latest.get("name"), plugin.getDescription().getVersion()) ? UpdateResult.UPDATE_AVAILABLE : UpdateResult.NO_UPDATE;
				return;
			}
			File target = new File(file.getParentFile(), "update/" + file.getName());
			target.getParentFile().mkdirs();
			try (InputStream download = new URL(latest.get("downloadUrl")).openStream()) {
				Files.copy(download, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			if (announce)
				Bukkit.getConsoleSender().sendMessage("Downloaded " + latest.get("name") + " to " + target);
			result = UpdateResult.SUCCESS;
		} catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage("The updater could not read the release list or file: " + e);
		}
	}

	/** Whether the version after " v" in the release name is higher, part by part, than the current one. */
	private static boolean newer(String name, String current) {
		String[] latest = name.substring(name.lastIndexOf(" v") + 2).split("\\."), own = current.split("\\.");
		for (int i = 0; i < Math.max(latest.length, own.length); i++) {
			int a = i < latest.length ? Integer.parseInt(latest[i]) : 0, b = i < own.length ? Integer.parseInt(own[i]) : 0;
			if (a != b)
				return a > b;
		}
		return false;
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestGameVersion() {
		return latestGameVersion;
	}
}
