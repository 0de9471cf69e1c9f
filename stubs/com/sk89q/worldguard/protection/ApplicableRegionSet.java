/* Stand-in for WorldGuard's ApplicableRegionSet: the regions that hold one location. */
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.RegionContainer.Region;

import java.util.List;

public class ApplicableRegionSet {

    private final List<Region> regions;

    public ApplicableRegionSet(List<Region> regions) {
        this.regions = regions;
    }

    /**
     * Deny in any region wins, else allow in any, else the flag's default. The subject is unused.
     */
    public boolean testState(Object subject, StateFlag flag) {
        List<StateFlag.State> states = this.regions.stream().filter(region -> region.flag() == flag).map(Region::state).toList();
        if (states.contains(StateFlag.State.DENY)) return false;
        return states.contains(StateFlag.State.ALLOW) || flag.getDefault();
    }
}
