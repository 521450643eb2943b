package com.velocitypowered.proxy.xSpeed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public class IpStorage {

    private static final Path STORAGE_PATH = Path.of("ip_storage.json");

    private static final Gson GSON = new Gson();

    private final Map<UUID, String> ipMap = new ConcurrentHashMap<>();

    public IpStorage() {
        load();
    }

    public String getIp(UUID uuid) {
        return ipMap.get(uuid);
    }

    public CompletableFuture<Void> saveIp(UUID uuid, String ip) {
        ipMap.put(uuid, ip);
        // The file is rewritten in the background, so saveIp returns before the write finishes;
        // reads always come from the map. The returned future completes once the file is written,
        // or exceptionally if it can't be.
        return CompletableFuture.runAsync(this::save);
    }

    private void load() {
        // With no file yet, the store starts empty.
        if (!Files.exists(STORAGE_PATH)) return;

        try (FileReader reader = new FileReader(STORAGE_PATH.toFile())) {
            // The TypeToken lets Gson turn the JSON object's string keys back into UUIDs; an empty
            // file yields null.
            Map<UUID, String> loaded = GSON.fromJson(reader, new TypeToken<HashMap<UUID, String>>() {}.getType());
            if (loaded != null) {
                ipMap.putAll(loaded);
            }
        } catch (IOException e) {
            // Starting empty would let the next save overwrite the stored addresses
            throw new UncheckedIOException(e);
        }
    }

    // Synchronized so that overlapping asynchronous saves don't write the file at the same time
    private synchronized void save() {
        try (FileWriter writer = new FileWriter(STORAGE_PATH.toFile())) {
            GSON.toJson(ipMap, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
