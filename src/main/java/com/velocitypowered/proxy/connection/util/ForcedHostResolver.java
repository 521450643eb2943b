package com.velocitypowered.proxy.connection.util;

import com.velocitypowered.api.proxy.InboundConnection;
import com.velocitypowered.proxy.VelocityServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Resolves the servers an {@link InboundConnection} should be initially connected to (or attempted
 * to connect to).
 */
public class ForcedHostResolver {
  private ForcedHostResolver() {}

  /**
   * Normalize host strings, which are able to be compared against {@code forced-hosts} in the Velocity
   * config.
   *
   * @param address an InetSocketAddress
   * @return a normalized String representation of {@code address}
   */
  public static @NonNull String normalizeHostString(final @Nullable InetSocketAddress address) {
    // Locale.ROOT keeps the lowercasing the same under any default locale, so a Turkish locale
    // cannot turn "I" into a dotless "ı" and miss the config key.
    return address != null ? address.getHostString().toLowerCase(Locale.ROOT) : "";
  }

  /**
   * Returns a list of servers that a connection can attempted to connect with
   *
   * @param velocityServer Proxy Server object to fetch configuration values
   * @param connection     the connection to resolve servers for
   * @return a list of servers to try.
   */
  public static List<String> resolveServersToTry(
      final VelocityServer velocityServer,
      final InboundConnection connection
  ) {
    String virtualHost = normalizeHostString(connection.getVirtualHost().orElse(null));
    List<String> serversToTry = velocityServer.getConfiguration().getForcedHosts().get(virtualHost);
    // An exact entry with an empty list counts as no match.
    if (serversToTry == null || serversToTry.isEmpty()) {
      // Fall back to wildcard entries such as "*.example.com"
      for (final var toTry : velocityServer.getConfiguration().getForcedHosts().entrySet()) {
        final var lowerCaseKey = toTry.getKey().toLowerCase(Locale.ROOT);
        // substring(1) keeps the dot, so "*.example.com" matches "a.example.com" and
        // "a.b.example.com" but not bare "example.com". The first matching entry in the map's
        // iteration order wins.
        if (lowerCaseKey.startsWith("*.") && virtualHost.endsWith(lowerCaseKey.substring(1))) {
          serversToTry = toTry.getValue();
          break;
        }
      }
    }
    if (serversToTry == null || serversToTry.isEmpty()) {
      serversToTry = velocityServer.getConfiguration().getAttemptConnectionOrder();
    }
    // This is a read-only view, so callers cannot modify the configured lists through it.
    return Collections.unmodifiableList(serversToTry);
  }
}
