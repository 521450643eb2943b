package com.velocitypowered.proxy.redis;

/**
 * A packet sent between proxies over Redis, known by its id.
 */
public interface RedisPacket {
  String getId();
}
