/* Stand-in for WorldGuard's RegionQuery. */
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.ApplicableRegionSet;

import java.util.Collection;

import org.bukkit.Location;

public class RegionQuery {

    private final Collection<RegionContainer.Region> regions;

    RegionQuery(Collection<RegionContainer.Region> regions) {
        this.regions = regions;
    }

    /**
     * Checks all regions, while WorldGuard checks only the location's world.
     */
    public ApplicableRegionSet getApplicableRegions(Location location) {
        return new ApplicableRegionSet(this.regions.stream().filter(region -> region.contains(location)).toList());
    }
}
