package sh99.iteminchat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPluginLoader;

import standin.Console;

/**
 * Starts the stand-in server with ItemInChat from this build, as the server loads it from its
 * plugin.yml, and runs console lines. Each instance has its own plugins folder.
 */
public class ServerRun {
	public final File folder;
	public ItemInChatPlugin plugin;
	private String bukkitVersion;
	private Console console;
	private ByteArrayOutputStream out;
	
	public ServerRun() throws Exception {
		// Under target, so each instance gets its own data folder.
		folder=Files.createTempDirectory(new File("target").toPath(), "server").toFile();
	}
	
	/** Starts a new server, runs the lines and returns what it printed, the plug-in's standard and error output included. */
	public String runOn(String bukkitVersion, String... lines) throws Exception {
		this.bukkitVersion=bukkitVersion;
		// A null console makes then start a fresh server on the same folder, so edits made by set
		// are read.
		console=null;
		out=new ByteArrayOutputStream();
		return then(lines);
	}
	
	/** Runs more lines on the same server and returns what they printed. */
	public String then(String... lines) throws Exception {
		// Only what is printed from here on is returned.
		int start=out.size();
		PrintStream stdout=System.out, stderr=System.err;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Errors land in the same buffer, so stack traces show in the result.
		System.setErr(System.out);
		try {
			if(null==console) {
				console=new Console(new Server(bukkitVersion, System.out));
				plugin=(ItemInChatPlugin)JavaPluginLoader.loadPlugin(Bukkit.getServer(), getClass().getClassLoader(), folder);
				console.enable(plugin);
			}
			for(final String line : lines)console.run(line);
		}finally {
			// Restored even when a line throws.
			System.setOut(stdout);
			System.setErr(stderr);
		}
		return new String(out.toByteArray(), start, out.size()-start, "UTF-8");
	}
	
	public String run(String... lines) throws Exception {
		return runOn("1.15.2-R0.1-SNAPSHOT", lines);
	}
	
	/** Sets a value in a file of the data folder, as an admin edits it before a start. */
	public ServerRun set(String file, String key, Object value) throws Exception {
		File yml=new File(folder, "ItemInChat/"+file);
		YamlConfiguration config=YamlConfiguration.loadConfiguration(yml);
		config.set(key, value);
		config.save(yml);
		return this;
	}
	
	public Object get(String file, String key) {
		return YamlConfiguration.loadConfiguration(new File(folder, "ItemInChat/"+file)).get(key);
	}
	
	/** The first click command in the output, e.g. "/inventorymirror UUID". */
	public static String clickCommand(String output) {
		// Captures the command and its first argument only.
		Matcher matcher=Pattern.compile("click on '.*': (/\\S+ \\S+)").matcher(output);
		return matcher.find() ? matcher.group(1) : null;
	}
}
