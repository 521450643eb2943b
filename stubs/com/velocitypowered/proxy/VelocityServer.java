package com.velocitypowered.proxy;

import com.velocitypowered.proxy.config.VelocityConfiguration;

/**
 * Stand-in for the proxy server, the host these files run in: only hands out its configuration.
 */
public record VelocityServer(VelocityConfiguration getConfiguration) {
}
