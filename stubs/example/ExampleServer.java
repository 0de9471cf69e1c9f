/* The example: plays the server's part on the stand-ins, with console commands on standard input. */
package example;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.StateFlag;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ExampleServer {

    private static final String USAGE = """
            money <player> <amount>
            region <id> <x1> <y1> <z1> <x2> <y2> <z2> <allow|deny>
            die <player> <x> <y> <z>""";

    /**
     * Registered with Vault's services only when "Economy" is installed.
     */
    public static Accounts economy;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
        install(args.length == 0 ? List.of("Vault", "Economy", "WorldGuard") : List.of(args));
        JavaPlugin plugin = load(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(plugin, line.trim().split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
        }
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    private static void run(JavaPlugin plugin, String[] words) {
        // Each command with the number of words it takes.
        switch (words[0] + words.length) {
            case "money3" -> economy.balances.put(words[1], Double.parseDouble(words[2]));
            case "region9" -> {
                WorldGuard worldGuard = WorldGuard.getInstance();
                StateFlag flag = worldGuard.getFlagRegistry().get(plugin.getConfig().getString("death-penalty-flag-name"));
                StateFlag.State state = StateFlag.State.valueOf(words[8].toUpperCase());
                worldGuard.getPlatform().getRegionContainer().addRegion(words[1], at(words, 2), at(words, 5), flag, state);
            }
            case "die5" -> {
                Player player = die(words[1], at(words, 2));
                player.messages.forEach(message -> System.out.println(words[1] + " was sent: " + message));
                player.sounds.forEach(sound -> System.out.println(words[1] + " heard: " + sound));
                System.out.printf("%s has %.2f%n", words[1], economy.getBalance(player));
            }
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private static Location at(String[] words, int from) {
        return new Location(Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    /**
     * A fresh server with only the named stand-in plug-ins.
     */
    public static void install(Collection<String> pluginNames) {
        Bukkit.reset();
        WorldGuard.reset();
        economy = new Accounts();
        for (String name : pluginNames) {
            JavaPlugin standIn = new JavaPlugin();
            standIn.init(name, null);
            Bukkit.getPluginManager().addPlugin(standIn);
        }
        if (pluginNames.contains("Economy")) Bukkit.getServicesManager().register(Economy.class, economy);
    }

    /**
     * Loads the plug-in as a server does: from plugin.yml, then onLoad and onEnable.
     */
    public static JavaPlugin load(File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"), pluginsFolder);
        Bukkit.getPluginManager().addPlugin(plugin);
        // An exception from onLoad or onEnable propagates from here, whereas a Bukkit server
        // catches and logs it.
        plugin.onLoad();
        plugin.onEnable();
        return plugin;
    }

    public static Player die(String name, Location location) {
        Player player = new Player(name, location);
        Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(player));
        return player;
    }

    /**
     * The economy plug-in's stand-in: a balance per player name.
     */
    public static class Accounts implements Economy {

        public final Map<String, Double> balances = new HashMap<>();

        public double getBalance(Player player) {
            return this.balances.getOrDefault(player.getName(), 0d);
        }

        /**
         * Withdrawing never fails here and may leave a balance below zero, whereas Vault's own
         * withdrawPlayer returns an EconomyResponse that can report failure.
         */
        public void withdrawPlayer(Player player, double amount) {
            this.depositPlayer(player, -amount);
        }

        public void depositPlayer(Player player, double amount) {
            this.balances.merge(player.getName(), amount, Double::sum);
        }
    }
}
