/* Stand-in for Bukkit's PluginManager: known plug-ins, their listeners, and event delivery. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Set<Plugin> disabled = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();

    /**
     * The host's part: makes a plug-in known by its name.
     */
    public void addPlugin(Plugin plugin) {
        this.plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return this.plugins.get(name);
    }

    public boolean isPluginEnabled(Plugin plugin) {
        // True for any plug-in not disabled here, even one never added, whereas Bukkit also
        // requires it to be enabled.
        return !this.disabled.contains(plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) this.handlers.add(new Handler(plugin, listener, method));
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!this.disabled.add(plugin)) return;
        plugin.onDisable();
        this.handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    /**
     * The host's part: hands the event to each handler whose parameter takes its type.
     */
    public void callEvent(Object event) {
        for (Handler handler : List.copyOf(this.handlers)) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }
}
