/* Stand-in for WorldGuard's RegionContainer: cuboid regions by id, each with one flag set. */
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.StateFlag;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

public class RegionContainer {

    private final Map<String, Region> regions = new HashMap<>();

    public RegionQuery createQuery() {
        return new RegionQuery(this.regions.values());
    }

    /**
     * The host's part: a cuboid between two corners, in any order, with the flag set to state.
     */
    public void addRegion(String id, Location corner, Location otherCorner, StateFlag flag, StateFlag.State state) {
        this.regions.put(id, new Region(corner, otherCorner, flag, state));
    }

    public record Region(Location corner, Location otherCorner, StateFlag flag, StateFlag.State state) {

        boolean contains(Location location) {
            return between(this.corner.x(), location.x(), this.otherCorner.x())
                    && between(this.corner.y(), location.y(), this.otherCorner.y())
                    && between(this.corner.z(), location.z(), this.otherCorner.z());
        }

        private static boolean between(double bound, double value, double otherBound) {
            return Math.min(bound, otherBound) <= value && value <= Math.max(bound, otherBound);
        }
    }
}
