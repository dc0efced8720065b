package com.zaltevo.engage.core.util.exception

import com.zaltevo.engage.core.util.AssetConfig

/**
 * [Exception] which carries a readable summary of the given asset config entries
 * on top of the default functionality of [Exception]
 */
class ConfigException(message: String, configsList: Map<String, AssetConfig.AssetConfigEntry>) : Exception(message) {
    /**
     * Readable config summary for debugging
     */
    val configSummary: String = buildConfigSummary(configsList)

    /**
     * Method to create a readable summary of the config entries
     * @param configsList file list map
     * @return summary string
     */
    fun buildConfigSummary(configsList: Map<String, AssetConfig.AssetConfigEntry>): String {
        // This runs from the property initializer during construction, so an entry whose fields
        // fail to format fails the constructor itself.
        var builtSummary = "\n   Configs: \n"
        for (entry in configsList.entries) {
            // The key "a.bin" produces "        Path: assets/a.bin Value:
            // <type>,<start>,<end>,<size>,<hash> \n".
            builtSummary += "        Path: assets/" + entry.key + " Value: " + formatEntry(entry.value) + " \n"
        }
        return builtSummary
    }

    /**
     * Format the config entry to be comma separated
     * @param entry config entry
     * @return String of a comma separated representation of the entry
     */
    fun formatEntry(entry: AssetConfig.AssetConfigEntry): String {
        // Fields are joined in the fixed order type, start, end, size, hash.
        return entry.type + "," + entry.start + "," + entry.end + "," + entry.size + "," + entry.hash
    }
}
