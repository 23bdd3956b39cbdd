/*
 * Carries the loader, version and supported loaders from startup, and formats a one-line load
 * message.
 */
package com.peltanex.easyattribute;

import java.util.List;

public record StartupInfo(String loader, String version, List<String> supportedLoaders) {
    public String logLine() {
        return EasyAttribute.NAME + " v" + version + " loaded with " + loader;
    }
}
