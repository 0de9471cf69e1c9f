/* Stand-in for WorldGuard's API: a flag registry and cuboid regions, kept in memory. */
package com.sk89q.worldguard;

import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.flags.registry.FlagConflictException;
import com.sk89q.worldguard.protection.regions.RegionContainer;

import java.util.HashMap;

public final class WorldGuard {

    private static WorldGuard instance = new WorldGuard();
    private final FlagRegistry flagRegistry = new FlagRegistry();
    private final Platform platform = new Platform(new RegionContainer());

    public static WorldGuard getInstance() {
        return instance;
    }

    /**
     * Starts afresh: no flag or region of an earlier start stays.
     */
    public static void reset() {
        instance = new WorldGuard();
    }

    public FlagRegistry getFlagRegistry() {
        return this.flagRegistry;
    }

    public Platform getPlatform() {
        return this.platform;
    }

    public record Platform(RegionContainer getRegionContainer) {
    }

    /**
     * Registered flags by name.
     */
    public static class FlagRegistry extends HashMap<String, StateFlag> {

        public void register(StateFlag flag) throws FlagConflictException {
            if (this.putIfAbsent(flag.getName(), flag) != null) throw new FlagConflictException(flag.getName());
        }
    }
}
