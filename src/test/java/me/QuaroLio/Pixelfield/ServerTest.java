package me.QuaroLio.Pixelfield;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;

/**
 * Starts the stand-in server with the plug-in, once a test JVM, and plays console lines on it;
 * session() plays them on a server of its own, started in a new JVM as the README starts it.
 */
public abstract class ServerTest {

	static final String PREFIX = "&6&m={ &r&aPixelfield&6&m }= &r&7";
	static final String WORLD = "world: world\nx: 0\ny: 64\nz: 0\nFallback_Server: lobby\n";
	static File folder;
	static Server server;
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** A server folder with this config.yml (or none), and a release list whose newest release is version. */
	static File folder(String config, String version) throws IOException {
		File dir = Files.createTempDirectory("pixelfield").toFile();
		File release = new File(dir, "release.jar");
		write(release, "release " + version);
		write(new File(dir, "releases.json"), "[{\"name\": \"Pixelfield v0.9\", \"gameVersion\": \"0.9\"}, {\"name\": \"Pixelfield v"
				+ version + "\", \"gameVersion\": \"" + version + "\", \"downloadUrl\": \"" + release.toURI() + "\"}]");
		if (config != null)
			write(new File(dir, "plugins/Pixelfield/config.yml"), config);
		return dir;
	}

	/** Starts the server in this JVM and returns what it printed. */
	static String start(String config, String version) throws Exception {
		folder = folder(config, version);
		System.setProperty("updater.url", new File(folder, "releases.json").toURI().toString());
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = Server.start(folder);
		return run();
	}

	static String run(String... lines) {
		for (String line : lines)
			server.run(line);
		String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
		out.reset();
		return text;
	}

	static String session(File dir, String crackshot, String... lines) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Dserver.folder=" + dir, "-Dupdater.url=" + new File(dir, "releases.json").toURI(), "-Dcrackshot=" + crackshot,
				Server.class.getName()).redirectErrorStream(true).start();
		try (Writer in = new OutputStreamWriter(p.getOutputStream(), StandardCharsets.UTF_8)) {
			in.write(String.join("\n", lines) + "\n");
		}
		return new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	static void assertHas(String text, String... parts) {
		for (String part : parts)
			assertThat(text, containsString(part));
	}

	@After
	public void quitAll() {
		if (server != null)
			for (Player p : Bukkit.getOnlinePlayers())
				run("quit " + p.getName());
	}
}
