package com.github.zenrifen.mightydeathpenalty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.RegionContainer;

import example.ExampleServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in as the example server does, each time afresh, and delivers deaths to it.
 */
class MightyDeathPenaltyTest {

    private static final List<String> ALL_PLUGINS = List.of("Vault", "Economy", "WorldGuard");

    /**
     * JUnit gives each test its own empty folder, so a config.yml saved or written in one test
     * never reaches another.
     */
    @TempDir
    File pluginsFolder;

    /**
     * Install has to come first because it replaces the server singletons that load then registers
     * the plug-in with.
     */
    private JavaPlugin start(Collection<String> pluginNames) throws Exception {
        ExampleServer.install(pluginNames);
        return ExampleServer.load(this.pluginsFolder);
    }

    /**
     * Steve dies at x, 64, z with 200.
     */
    private Player die(double x, double z) {
        // The balance is set before every death, so repeated deaths in one test each start from
        // 200.
        ExampleServer.economy.balances.put("Steve", 200d);
        return ExampleServer.die("Steve", new Location(x, 64, z));
    }

    private double balanceAfterDeath(double x, double z) {
        return ExampleServer.economy.getBalance(this.die(x, z));
    }

    @Test
    void deathTakesShareAndTellsPlayer() throws Exception {
        this.start(ALL_PLUGINS);
        Player player = this.die(5, 5);

        // The balance drops from 200 to 180, a loss of 20, which both the chat message and the
        // anvil sound report.
        assertEquals(180, ExampleServer.economy.getBalance(player), 1e-4);
        // The section sign is Bukkit's colour-code prefix, so the message must arrive already
        // coloured.
        assertEquals(List.of("\u00a7cYou died and lost \u00a7e20\u00a7c: \u00a7e200 \u00a7c-> \u00a7e180"), player.messages);
        assertEquals(List.of(Sound.BLOCK_ANVIL_BREAK), player.sounds);
    }

    @Test
    void denyRegionSparesDeathAndWinsOverAllow() throws Exception {
        this.start(ALL_PLUGINS);
        StateFlag flag = WorldGuard.getInstance().getFlagRegistry().get("death-penalty");
        RegionContainer regions = WorldGuard.getInstance().getPlatform().getRegionContainer();
        regions.addRegion("spawn", new Location(0, 0, 0), new Location(10, 100, 10), flag, StateFlag.State.DENY);
        // Corners may come in any order, so this region spans x and z from 5 to 20 and overlaps
        // spawn from 5 to 10.
        regions.addRegion("arena", new Location(20, 0, 20), new Location(5, 100, 5), flag, StateFlag.State.ALLOW);

        // (2,2) lies only in spawn (deny), so nothing is taken; (7,7) lies in both regions, where
        // deny beats allow; (15,15) lies only in arena, and (50,50) lies in neither, and both of
        // those are charged.
        assertEquals(200, this.balanceAfterDeath(2, 2), 1e-4);
        assertEquals(200, this.balanceAfterDeath(7, 7), 1e-4);
        assertEquals(180, this.balanceAfterDeath(15, 15), 1e-4);
        assertEquals(180, this.balanceAfterDeath(50, 50), 1e-4);
    }

    @Test
    void everyDeathCostsWithoutWorldGuardOrWithFlagNameTaken() throws Exception {
        this.start(List.of("Vault", "Economy"));
        assertEquals(180, this.balanceAfterDeath(5, 5), 1e-4);

        // Restarts with WorldGuard but registers death-penalty beforehand, so the flag name the
        // plug-in uses is already taken when it loads, and deaths must still be charged.
        ExampleServer.install(ALL_PLUGINS);
        WorldGuard.getInstance().getFlagRegistry().register(new StateFlag("death-penalty", true));
        ExampleServer.load(this.pluginsFolder);
        assertEquals(180, this.balanceAfterDeath(5, 5), 1e-4);
    }

    @Test
    void disablesItselfWithoutVaultOrEconomy() throws Exception {
        // Drops Vault, then Economy, in turn, and either way the plug-in must end up disabled and
        // leave the balance at 200.
        for (List<String> pluginNames : List.of(List.of("Economy", "WorldGuard"), List.of("Vault", "WorldGuard"))) {
            JavaPlugin plugin = this.start(pluginNames);
            assertFalse(Bukkit.getPluginManager().isPluginEnabled(plugin));
            assertEquals(200, this.balanceAfterDeath(5, 5));
        }
    }

    @Test
    void editedConfigAppliesAtStart() throws Exception {
        // The file is written before start, so the plug-in's data folder already holds it when the
        // plug-in loads.
        File config = new File(this.pluginsFolder, "MightyDeathPenalty/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "money-multiply-percentage: 1.5\n"
                + "death-message: '&aTaken <money taken> of <money before>, now <money after>'\n"
                + "death-penalty-flag-name: death-penalty\n");
        this.start(ALL_PLUGINS);
        Player player = this.die(5, 5);

        // A percentage of 1.5 turns 200 into 300, the placeholders show 100 taken, 200 before and
        // 300 after, and &a becomes a section-sign colour code.
        assertEquals(300, ExampleServer.economy.getBalance(player), 1e-4);
        assertEquals(List.of("\u00a7aTaken 100 of 200, now 300"), player.messages);
    }
}
