/*
 * Runs a console that reads standard input one statement at a time, parses each with a new
 * QueryParser and, for a SELECT, prints its columns, tables and WHERE conditions with their types.
 * A QueryException ends only its own statement and is printed as an error, unless its message
 * marks EXIT. EXIT and end of input both stop the loop.
 */
package console;

import exception.QueryException;

import iterator.CondExpr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class QueryDriver {

    // Set by USE $this_schema_name; null until then.
    static String defaultSchema;

    public static void main(String[] args) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            // The prompt is printed once per statement, not once per line, so a two-line SELECT
            // shows a single prompt.
            System.out.print(defaultSchema == null ? "> " : defaultSchema + "> ");
            // A statement is the lines up to one that ends with ';'.
            ArrayList<String> queryLines = new ArrayList<>();
            String line;
            do {
                line = in.readLine();
                if (line == null) {
                    return;
                }
                queryLines.add(line);
            } while (!line.trim().endsWith(";"));

            try {
                // A parser keeps its state in fields, so each statement gets a new one.
                print(new QueryParser().parser(queryLines));
            } catch (QueryException e) {
                // EXIT arrives as a QueryException carrying exactly this text; any other message
                // is reported as an error.
                if (e.getMessage().equals("Terminate successfuly")) {
                    System.out.println(e.getMessage());
                    return;
                }
                System.out.println("Error: " + e.getMessage());
            }
        }
    }

    private static void print(ParserResult pr) throws QueryException {
        // Only SELECT fills the result.
        if (pr.getProjection() == null) {
            return;
        }
        // type 0 = projection, 1 = tables
        QueryValidator.validator(pr.getProjection(), 0);
        QueryValidator.validator(pr.getTables(), 1);
        System.out.println("Projection: " + pr.getProjection());
        System.out.println("Tables: " + pr.getTables());

        CondExpr[] expr = QueryValidator.getCondExpr(pr);
        // expr ends at its first null slot. Condition i takes operands 2i and 2i+1 of predicates,
        // operator i and join word i-1, so A = 5 AND B > 2 prints its second line as "  AND B > 2
        // (...)".
        for (int i = 0; expr[i] != null; i++) {
            String conjunction = i == 0 ? "Where: " : "  " + pr.getJoinOperator().get(i - 1) + " ";
            System.out.println(conjunction + pr.getPredicates().get(i * 2) + " " + pr.getOperator().get(i) + " "
                    + pr.getPredicates().get(i * 2 + 1)
                    + " (" + expr[i].type1 + " " + expr[i].op + " " + expr[i].type2 + ")");
        }
    }
}
