/*
 * Finds the Vault economy provider through Bukkit's services manager and caches it; get returns
 * null until hook has succeeded.
 */
package com.github.zenrifen.mightydeathpenalty.dependency;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultDependency implements Dependency<Economy> {

    private final Plugin plugin;
    private Economy economy;

    public VaultDependency(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean hook() {
        // Returns false when no plugin has registered an Economy service, even if Vault itself is
        // loaded.
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            this.plugin.getLogger().severe("Couldn't find any Vault economy dependency.");
            return false;
        }
        this.economy = rsp.getProvider();
        return true;
    }

    @Override
    public Economy get() {
        return this.economy;
    }
}
