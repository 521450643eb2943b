/*
 * Redis packet record that carries a single UUID and is tagged with one fixed string ID.
 */
package com.velocitypowered.proxy.redis.multiproxy;

import com.velocitypowered.proxy.redis.RedisPacket;

import java.util.UUID;

public record RedisUpdateQueuedServerRequest(UUID uuid) implements RedisPacket {
  public static final String ID = "redis-update-queued-server";

  @Override
  public String getId() {
    // Every instance returns the same shared constant, whatever its UUID.
    return ID;
  }
}
