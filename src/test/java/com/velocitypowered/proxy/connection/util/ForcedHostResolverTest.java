/*
 * Checks how ForcedHostResolver picks the servers to try for a virtual host, using a fixed
 * forced-host table and the fallback order lobby, survival. Each test passes a host name through
 * resolve and compares the list that comes back.
 */
package com.velocitypowered.proxy.connection.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.velocitypowered.proxy.VelocityServer;
import com.velocitypowered.proxy.config.VelocityConfiguration;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;

/** Runs in a Turkish locale (see pom.xml). */
class ForcedHostResolverTest {
  // TreeMap: "*.MINIGAMES..." comes first.
  private final VelocityServer server = new VelocityServer(new VelocityConfiguration(new TreeMap<>(Map.of(
      "limbo.example.com", List.of("limbo"),
      "*.MINIGAMES.example.com", List.of("minigames"),
      "*.b.minigames.example.com", List.of("later"),
      "maintenance.minigames.example.com", List.of(),
      "*.closed.example.com", List.of())), new ArrayList<>(List.of("lobby", "survival"))));

  private List<String> resolve(String host) {
    // No assertion depends on port 25565, and a null host gives an empty Optional.
    InetSocketAddress address = host == null ? null : InetSocketAddress.createUnresolved(host, 25565);
    return ForcedHostResolver.resolveServersToTry(server, () -> Optional.ofNullable(address));
  }

  @Test
  void exactHostMatchesInAnyCase() {
    assertEquals("limbo.example.com",
        ForcedHostResolver.normalizeHostString(InetSocketAddress.createUnresolved("LIMBO.Example.COM", 1)));
    assertEquals("", ForcedHostResolver.normalizeHostString(null));
    assertEquals(List.of("limbo"), resolve("LIMBO.Example.COM"));
  }

  @Test
  void firstMatchingWildcardWinsAtAnyDepthButNotForTheBareDomain() {
    assertEquals(List.of("minigames"), resolve("a.minigames.example.com"));
    // This host matches both *.MINIGAMES and *.b.minigames; the entry that comes first in TreeMap
    // order wins, which gives minigames rather than later.
    assertEquals(List.of("minigames"), resolve("a.b.minigames.example.com"));
    assertEquals(List.of("lobby", "survival"), resolve("minigames.example.com"));
  }

  @Test
  void emptyListsCountAsNoMatch() {
    // The exact key maps to an empty list, so the expected result comes from the *.MINIGAMES
    // wildcard instead.
    assertEquals(List.of("minigames"), resolve("maintenance.minigames.example.com"));
    assertEquals(List.of("lobby", "survival"), resolve("a.closed.example.com"));
  }

  @Test
  void noHostFallsBackToAttemptOrderReadOnly() {
    List<String> servers = resolve(null);
    assertEquals(List.of("lobby", "survival"), servers);
    // The configured order is a mutable ArrayList, so this throw shows the result is a read-only
    // list rather than that list itself.
    assertThrows(UnsupportedOperationException.class, () -> servers.add("other"));
  }
}
