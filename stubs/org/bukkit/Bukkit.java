/* Stand-in for the Bukkit API's entry point: the stand-in server's plugin and services managers. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;

public final class Bukkit {

    private static PluginManager pluginManager = new PluginManager();
    private static ServicesManager servicesManager = new ServicesManager();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ServicesManager getServicesManager() {
        return servicesManager;
    }

    /**
     * Starts the stand-in server afresh: no plug-in, listener or service of an earlier start stays.
     */
    public static void reset() {
        pluginManager = new PluginManager();
        servicesManager = new ServicesManager();
    }

    public static class ServicesManager {

        private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new HashMap<>();

        public <T> void register(Class<T> service, T provider) {
            this.registrations.put(service, new RegisteredServiceProvider<>(provider));
        }

        @SuppressWarnings("unchecked")
        public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
            return (RegisteredServiceProvider<T>) this.registrations.get(service);
        }
    }
}
