package me.LanteLin.SimpleLogin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Starts the stand-in server in a temporary folder with the plugin loaded from its plugin.yml, as a server owner does. */
abstract class ServerTest {
	@TempDir
	File dir;
	StandInServer server;
	Plugin plugin;
	private int seen;

	void start(boolean placeholderAPI) throws Exception {
		// bStats stays off, so no test reaches for the network
		new File(dir, "plugins/bStats").mkdirs();
		Files.write(new File(dir, "plugins/bStats/config.yml").toPath(), "enabled: false\nserverUuid: test\n".getBytes());
		server = new StandInServer(dir);
		seen = 0;
		if (placeholderAPI) {
			server.loadPlaceholderAPI();
		}
		plugin = server.loadPlugin(getClass().getClassLoader());
	}

	/** Runs console lines and returns what the server printed since the last call. */
	List<String> run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		List<String> out = new ArrayList<>(server.log.subList(seen, server.log.size()));
		seen = server.log.size();
		for (String line : out) {
			assertTrue(!line.contains("Could not pass event") && !line.contains("Unhandled exception"), line);
		}
		return out;
	}

	void set(String path, Object value) {
		plugin.getConfig().set(path, value);
	}

	static void has(List<String> out, String... texts) {
		for (String text : texts) {
			assertTrue(out.stream().anyMatch(line -> line.contains(text)), "no '" + text + "' in " + out);
		}
	}

	static void hasNot(List<String> out, String... texts) {
		for (String text : texts) {
			assertTrue(out.stream().noneMatch(line -> line.contains(text)), "'" + text + "' in " + out);
		}
	}
}
