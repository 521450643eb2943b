package com.velocitypowered.proxy.config;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the proxy server's configuration: takes its two values when it is made, no file.
 */
public record VelocityConfiguration(Map<String, List<String>> getForcedHosts,
    List<String> getAttemptConnectionOrder) {
}
