/* Stand-in for Bukkit's JavaPlugin: name, logger and config.yml in <plugins folder>/<name>/. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {

    private String name;
    private File dataFolder;
    private Logger logger;

    /**
     * The host's part, once it has created the plug-in.
     */
    public final void init(String name, File pluginsFolder) {
        this.name = name;
        this.dataFolder = new File(pluginsFolder, name);
        this.logger = Logger.getLogger(name);
    }

    public String getName() {
        return this.name;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Copies the plug-in's own config.yml into its folder unless a copy is there already.
     */
    public void saveDefaultConfig() {
        File file = new File(this.dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("config.yml")) {
            this.dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Configuration getConfig() {
        // Re-reads the file on each call and throws if it is missing, whereas Bukkit caches the
        // config and falls back to the bundled defaults.
        try (Reader reader = Files.newBufferedReader(new File(this.dataFolder, "config.yml").toPath())) {
            return new Configuration(new Yaml().load(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
