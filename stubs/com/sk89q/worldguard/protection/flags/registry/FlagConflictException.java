/* Stand-in for WorldGuard's FlagConflictException: the flag name is already registered. */
package com.sk89q.worldguard.protection.flags.registry;

public class FlagConflictException extends Exception {

    public FlagConflictException(String message) {
        super(message);
    }
}
