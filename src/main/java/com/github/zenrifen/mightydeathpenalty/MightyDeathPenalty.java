/*
 * Bukkit plugin entry point that takes money from a player when they die. During load it reads
 * config.yml into the static Settings fields and builds the penalty predicate, falling back to
 * penalizing everyone when WorldGuard cannot be hooked. Settings must be loaded first because flag
 * registration reads the flag name from them. During enable it requires Vault and an economy
 * provider, then wires VaultBankController, PenaltyController and DeathPenaltyListener together,
 * disabling itself if either requirement is missing.
 */
package com.github.zenrifen.mightydeathpenalty;

import com.github.zenrifen.mightydeathpenalty.bank.BankController;
import com.github.zenrifen.mightydeathpenalty.bank.VaultBankController;
import com.github.zenrifen.mightydeathpenalty.dependency.VaultDependency;
import com.github.zenrifen.mightydeathpenalty.dependency.WorldGuardDependency;
import com.github.zenrifen.mightydeathpenalty.listener.DeathPenaltyListener;
import com.github.zenrifen.mightydeathpenalty.penalty.PenaltyController;
import com.github.zenrifen.mightydeathpenalty.penalty.predicate.WGRegionPenaltyPredicate;

import java.util.function.Predicate;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class MightyDeathPenalty extends JavaPlugin {

    /**
     * Decides which dying players are penalized; set in onLoad and never null once onLoad
     * finishes.
     */
    private Predicate<Player> penaltyPredicate;

    @Override
    public void onLoad() {
        this.saveDefaultConfig();
        ConfigLoader configLoader = new ConfigLoader();
        configLoader.loadConfig(this.getConfig());
        // Returns null on any hook failure, which the check below replaces with an always-true
        // predicate.
        this.penaltyPredicate = this.hookWorldGuardAndGetPredicate();

        if (this.penaltyPredicate == null) {
            this.penaltyPredicate = player -> true;
            this.getLogger().warning("Couldn't hook with WorldGuard. Using default penalty predicate instead.");
        }

    }

    @Override
    public void onEnable() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        // Stops before creating any controller, so no listener is registered when Vault is absent.
        if (!this.checkForDependency("Vault")) {
            this.forceDisable();
            return;
        }
        VaultDependency vaultDependency = new VaultDependency(this);
        if (!vaultDependency.hook()) {
            this.forceDisable();
            return;
        }
        BankController bankController = new VaultBankController(vaultDependency);
        PenaltyController penaltyController = new PenaltyController(this.penaltyPredicate, bankController);
        pluginManager.registerEvents(new DeathPenaltyListener(penaltyController), this);
        this.getLogger().info("Enabled");
    }

    /**
     * Each failing step logs its own error, except a failed WorldGuard hook, which only leads to
     * the caller's warning.
     */
    private Predicate<Player> hookWorldGuardAndGetPredicate() {
        if (!this.checkForDependency("WorldGuard")) return null;
        WorldGuardDependency worldGuardDependency = new WorldGuardDependency();
        if (!worldGuardDependency.hook()) return null;
        WGRegionPenaltyPredicate wgRegionPenaltyPredicate = new WGRegionPenaltyPredicate(worldGuardDependency);
        if (!wgRegionPenaltyPredicate.registerFlag(this)) return null;
        return wgRegionPenaltyPredicate;
    }

    @Override
    public void onDisable() {
        this.getLogger().info("Disabling...");
    }

    public void forceDisable() {
        this.getLogger().info("Disabling...");
        Bukkit.getPluginManager().disablePlugin(this);
    }

    /**
     * Only checks that a plugin with that name is loaded, not that it is enabled, and logs the
     * outcome either way.
     */
    public boolean checkForDependency(String pluginName) {
        Plugin dependencyPlugin = Bukkit.getPluginManager().getPlugin(pluginName);
        if (dependencyPlugin != null) {
            this.getLogger().info("Hooking with " + pluginName + "...");
            return true;
        }
        this.getLogger().severe("Couldn't find " + pluginName + " dependency plugin. Is it installed?");
        return false;
    }

    public static class ConfigLoader {

        public void loadConfig(Configuration configuration) {
            // Read as a plain factor of the balance kept: 0.9 leaves 90% of the money after death.
            Settings.MONEY_MULTIPLY_PERCENTAGE = (float) configuration.getDouble("money-multiply-percentage");
            Settings.DEATH_MESSAGE = colored(configuration.getString("death-message"));
            Settings.DEATH_PENALTY_FLAG_NAME = configuration.getString("death-penalty-flag-name");
        }

        /**
         * Turns '&' color codes into Bukkit's section-sign codes, e.g. "&cYou died" becomes red
         * text.
         */
        private String colored(String string) {
            return ChatColor.translateAlternateColorCodes('&', string);
        }
    }

}
