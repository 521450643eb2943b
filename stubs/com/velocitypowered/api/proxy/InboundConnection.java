package com.velocitypowered.api.proxy;

import java.net.InetSocketAddress;
import java.util.Optional;

/**
 * Stand-in for the proxy API's inbound connection: only the member these files call.
 */
public interface InboundConnection {
  Optional<InetSocketAddress> getVirtualHost();
}
