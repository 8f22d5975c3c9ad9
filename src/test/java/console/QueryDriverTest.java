/*
 * Feeds a script through QueryDriver.main with System.in and System.out swapped, restores both
 * afterwards, and compares the whole console output.
 */
package console;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.assertEquals;

class QueryDriverTest {

    @Test
    void consoleRunsEachStatementUntilExit() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The schema is static and another test leaves it set, so it is cleared here to get the
        // bare "> " prompt.
        QueryDriver.defaultSchema = null;
        System.setIn(new ByteArrayInputStream(
                "SELECT A\nFROM T WHERE A = 1;\nUSE nope;\nEXIT;\nSELECT A FROM T;\n".getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            QueryDriver.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // There is one prompt for the two-line SELECT and none after EXIT, because the last SELECT
        // never runs.
        assertEquals("> Projection: [A]\nTables: [T]\nWhere: A = 1 (attrSymbol aopEQ attrInteger)\n"
                + "> Error: Schema is not found.\n> Terminate successfuly\n", printed.toString());
    }
}
