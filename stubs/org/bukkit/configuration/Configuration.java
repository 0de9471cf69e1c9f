/* Stand-in for Bukkit's Configuration: top-level values of a parsed YAML file. */
package org.bukkit.configuration;

import java.util.Map;
import java.util.Objects;

public record Configuration(Map<String, Object> values) {

    public double getDouble(String path) {
        return this.values.get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public String getString(String path) {
        return Objects.toString(this.values.get(path), null);
    }
}
