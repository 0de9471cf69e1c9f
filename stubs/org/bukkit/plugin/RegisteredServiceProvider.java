/* Stand-in for Bukkit's RegisteredServiceProvider: holds one registered provider. */
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {
}
