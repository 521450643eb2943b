/*
 * Checks that instances built with different UUIDs report the same fixed packet id, and that
 * uuid() returns the UUID given to the constructor.
 */
package com.velocitypowered.proxy.redis.multiproxy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;
import org.junit.jupiter.api.Test;

class RedisUpdateQueuedServerRequestTest {
  @Test
  void everyInstanceHasTheOneIdAndKeepsItsUuid() {
    UUID uuid = UUID.randomUUID();
    RedisUpdateQueuedServerRequest request = new RedisUpdateQueuedServerRequest(uuid);
    assertEquals("redis-update-queued-server", request.getId());
    assertEquals(request.getId(), new RedisUpdateQueuedServerRequest(UUID.randomUUID()).getId());
    assertEquals(uuid, request.uuid());
  }
}
