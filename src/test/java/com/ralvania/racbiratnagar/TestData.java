/*
 * Writes the JSON to a temporary file that is deleted at JVM exit, and points firestore.data at
 * it. Call this before starting an activity, because the data is read when the activity adds its
 * listener.
 */
package com.ralvania.racbiratnagar;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Points the Firestore replacement in stubs/ at a data file that the test makes. */
public class TestData {
    public static void use(String json) throws IOException {
        File file = File.createTempFile("firestore", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", file.getPath());
    }
}
