/*
 * Limits penalties to places where a custom WorldGuard state flag allows them. registerFlag must
 * succeed during plugin load before test is used, since test queries the flag it stores; the flag
 * name comes from Settings. test looks up the regions at the player's location and evaluates the
 * flag there.
 */
package com.github.zenrifen.mightydeathpenalty.penalty.predicate;

import com.github.zenrifen.mightydeathpenalty.Settings;
import com.github.zenrifen.mightydeathpenalty.dependency.Dependency;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.flags.registry.FlagConflictException;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WGRegionPenaltyPredicate implements Predicate<Player> {

    private final Dependency<WorldGuard> dependency;
    /**
     * Assigned inside the register call, before registration runs, so it is set even when
     * registration fails.
     */
    private StateFlag deathPenaltyFlag;

    public WGRegionPenaltyPredicate(Dependency<WorldGuard> dependency) {
        this.dependency = dependency;
    }

    public boolean registerFlag(Plugin plugin) {
        String flagName = Settings.DEATH_PENALTY_FLAG_NAME;
        try {
            // The flag is created with a default state of true, meaning allow.
            this.dependency.get().getFlagRegistry().register(this.deathPenaltyFlag = new StateFlag(flagName, true));
            return true;
        } catch (FlagConflictException e) {
            plugin.getLogger().severe("A plugin has already registered " + flagName + " flag.");
            return false;
        }
    }

    @Override
    public boolean test(Player player) {
        Location location = player.getLocation();
        RegionContainer container = this.dependency.get().getPlatform().getRegionContainer();
        RegionQuery query = container.createQuery();
        ApplicableRegionSet set = query.getApplicableRegions(BukkitAdapter.adapt(location));
        // A null subject means no player membership is considered when resolving the flag.
        return set.testState(null, deathPenaltyFlag);
    }

}
