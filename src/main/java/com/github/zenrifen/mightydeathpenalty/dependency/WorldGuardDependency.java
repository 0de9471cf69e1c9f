/*
 * Counts WorldGuard as available when its singleton instance exists, and fetches that singleton
 * again on each get.
 */
package com.github.zenrifen.mightydeathpenalty.dependency;

import com.sk89q.worldguard.WorldGuard;

public class WorldGuardDependency implements Dependency<WorldGuard> {

    @Override
    public boolean hook() {
        return WorldGuard.getInstance() != null;
    }

    @Override
    public WorldGuard get() {
        return WorldGuard.getInstance();
    }
}
