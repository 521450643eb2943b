/*
 * Tests that IpStorage keeps its data in ip_storage.json: a fresh instance reads back what an
 * earlier one saved, an empty file loads as an empty store, and an unreadable path makes the
 * constructor throw.
 */
package com.velocitypowered.proxy.xSpeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IpStorageTest {
    /**
     * The path is relative, so it resolves against the working directory the tests run in.
     */
    private static final Path FILE = Path.of("ip_storage.json");

    @AfterEach
    void deleteFile() throws Exception {
        // Removing the file after each test keeps the next test from loading data that another
        // test left behind.
        Files.deleteIfExists(FILE);
    }

    @Test
    void savedIpIsLoadedAgainByANewStore() {
        UUID uuid = UUID.randomUUID();
        // join waits for the asynchronous save to finish before the second store reads the file.
        new IpStorage().saveIp(uuid, "10.0.0.5").join();
        assertEquals("10.0.0.5", new IpStorage().getIp(uuid));
    }

    @Test
    void emptyFileLoadsAsEmptyStore() throws Exception {
        Files.writeString(FILE, "");
        assertNull(new IpStorage().getIp(UUID.randomUUID()));
    }

    @Test
    void unreadableFileFailsTheStartInsteadOfStartingEmpty() throws Exception {
        // A directory at the file's path cannot be read as a file, so the constructor is expected
        // to throw instead of starting empty.
        Files.createDirectory(FILE);
        assertThrows(UncheckedIOException.class, IpStorage::new);
    }
}
