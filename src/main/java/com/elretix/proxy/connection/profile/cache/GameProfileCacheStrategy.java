/*
 * Contract for caching Velocity game profiles, which are looked up by username.
 */
package com.elretix.proxy.connection.profile.cache;

import com.velocitypowered.api.util.GameProfile;

import java.util.Optional;

public interface GameProfileCacheStrategy {

    /**
     * An empty Optional signals no cached profile for that username.
     */
    Optional<GameProfile> findByUsername(String username);

    void insert(GameProfile gameProfile);

}
