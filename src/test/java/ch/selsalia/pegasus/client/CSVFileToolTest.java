/*
 * Checks that CSVFileTool.writeToFile splits a large set of entries into files of one million
 * lines, named entries_1.csv, entries_2.csv and so on in the target's folder.
 */
package ch.selsalia.pegasus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSVFileToolTest {

    @TempDir
    Path dir;

    @Test
    void entriesAreSplitIntoFilesOfAMillionLines() throws Exception {
        Set<String> entries = new LinkedHashSet<>();
        // 0 through 1000000 inclusive is 1,000,001 entries, one more than the first file holds,
        // and the LinkedHashSet keeps "entry1000000" last.
        for (int i = 0; i <= 1000000; i++) {
            entries.add("entry" + i);
        }
        CSVFileTool.writeToFile(new File(dir.toFile(), "target.csv"), entries);

        assertEquals(1000000, Files.readAllLines(dir.resolve("entries_1.csv")).size());
        assertEquals(java.util.List.of("entry1000000"), Files.readAllLines(dir.resolve("entries_2.csv")));
    }
}
