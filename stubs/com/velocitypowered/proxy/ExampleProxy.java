package com.velocitypowered.proxy;

import com.velocitypowered.proxy.config.VelocityConfiguration;
import com.velocitypowered.proxy.connection.util.ForcedHostResolver;
import com.velocitypowered.proxy.redis.multiproxy.RedisUpdateQueuedServerRequest;
import com.velocitypowered.proxy.xSpeed.IpStorage;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * Example start, playing the proxy server's part; args: virtual-host player-uuid ip.
 */
public class ExampleProxy {
  public static void main(String[] args) {
    VelocityServer server = new VelocityServer(new VelocityConfiguration(Map.of(
        "lobby.example.com", List.of("lobby"),
        "*.minigames.example.com", List.of("minigames"),
        "maintenance.example.com", List.of()), List.of("lobby", "survival")));
    InetSocketAddress virtualHost = InetSocketAddress.createUnresolved(args[0], 25565);
    System.out.println("host: " + ForcedHostResolver.normalizeHostString(virtualHost));
    System.out.println("servers: "
        + ForcedHostResolver.resolveServersToTry(server, () -> Optional.of(virtualHost)));

    UUID uuid = UUID.fromString(args[1]);
    IpStorage ipStorage = new IpStorage();
    System.out.println("stored ip: " + ipStorage.getIp(uuid));
    ipStorage.saveIp(uuid, args[2]).join();
    System.out.println("ip now: " + ipStorage.getIp(uuid));

    RedisUpdateQueuedServerRequest request = new RedisUpdateQueuedServerRequest(uuid);
    System.out.println("packet: " + request.getId() + " " + request.uuid());
  }
}
