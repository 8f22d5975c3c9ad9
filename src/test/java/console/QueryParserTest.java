/*
 * Drives QueryParser on single statements and checks the lists it returns, the typed conditions
 * QueryValidator builds from them, the exceptions for bad or EXIT statements, and how USE sets
 * QueryDriver's schema.
 */
package console;

import exception.QueryException;

import iterator.CondExpr;

import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class QueryParserTest {

    /**
     * List.of gives an immutable List, so the lines are copied into a new ArrayList, the same kind
     * of list QueryDriver passes.
     */
    static ParserResult parse(String... lines) throws QueryException {
        return new QueryParser().parser(new ArrayList<>(List.of(lines)));
    }

    static String types(CondExpr expr) {
        return expr.type1 + " " + expr.op + " " + expr.type2;
    }

    @Test
    void selectOverTwoLinesGivesTheSameConditionsSpacedOrNot() throws QueryException {
        // Spacing around operators must not matter, and a quoted value that contains a space stays
        // one token, quotes included.
        for (String where : new String[]{"A = 5 AND B > \"x y\";", "A=5 AND B>\"x y\";"}) {
            ParserResult pr = parse("select A, B", "FROM T1, T2 WHERE " + where);
            assertEquals(List.of("A", "B"), pr.getProjection());
            assertEquals(List.of("T1", "T2"), pr.getTables());
            assertEquals(List.of("A", "5", "B", "\"x y\""), pr.getPredicates());
            assertEquals(List.of("=", ">"), pr.getOperator());
            assertEquals(List.of("AND"), pr.getJoinOperator());

            CondExpr[] expr = QueryValidator.getCondExpr(pr);
            // The array has one slot more than the two conditions, left null as the end mark that
            // QueryDriver's loop stops at.
            assertEquals(3, expr.length);
            assertEquals("attrSymbol aopEQ attrInteger", types(expr[0]));
            assertEquals("attrSymbol aopGT attrString", types(expr[1]));
            // The integer is parsed to 5, and the string is kept without its quotes.
            assertEquals(5, expr[0].operand2.integer);
            assertEquals("x y", expr[1].operand2.string);
            assertNull(expr[2]);
        }
    }

    @Test
    void selectSplitsAtWholeConjunctionsInTheirOrder() throws QueryException {
        // COLOR contains OR, so this checks that conditions split only at whole AND and OR words,
        // kept in written order.
        ParserResult pr = parse("SELECT COLOR FROM T WHERE COLOR = 1 OR B = 2 AND C = 3;");
        assertEquals(List.of("COLOR", "1", "B", "2", "C", "3"), pr.getPredicates());
        assertEquals(List.of("=", "=", "="), pr.getOperator());
        assertEquals(List.of("OR", "AND"), pr.getJoinOperator());
    }

    @Test
    void selectWithoutWhereKeepsTheSemicolonOutOfTheTables() throws QueryException {
        // Without WHERE, the semicolon must not stick to the last table name.
        ParserResult pr = parse("SELECT * FROM T1, T2;");
        assertEquals(List.of("T1", "T2"), pr.getTables());
        assertTrue(pr.getPredicates().isEmpty());
        assertNull(QueryValidator.getCondExpr(pr)[0]);
    }

    @Test
    void selectOutOfOrderThrows() {
        assertEquals("FROM clause not found",
                assertThrows(QueryException.class, () -> parse("SELECT A;")).getMessage());
        assertTrue(assertThrows(QueryException.class, () -> parse("SELECT A WHERE A = 1 FROM T;"))
                .getMessage().startsWith("WHERE clause is not in right positon"));
    }

    @Test
    void useChangesTheSchemaOnlyWhenItsFolderExists() throws QueryException {
        // Makes the SHOP folder so that USE shop can succeed; the name is upper-cased to SHOP.
        new File("../tmp/schema/SHOP").mkdirs();
        parse("USE shop;");
        assertEquals("SHOP", QueryDriver.defaultSchema);
        // Cleared so that the next USE, written without a semicolon, has to set it again.
        QueryDriver.defaultSchema = null;
        parse("USE shop");
        assertEquals("SHOP", QueryDriver.defaultSchema);
        assertEquals("Schema is not found.",
                assertThrows(QueryException.class, () -> parse("USE nope;")).getMessage());
        // A failed USE leaves the earlier schema in place.
        assertEquals("SHOP", QueryDriver.defaultSchema);
    }

    @Test
    void exitThrowsAndOtherStatementsGiveNoResult() throws QueryException {
        // Lower-case exit also throws the exact message QueryDriver checks for to quit.
        assertEquals("Terminate successfuly",
                assertThrows(QueryException.class, () -> parse("exit;")).getMessage());
        // CREATE and INSERT give a result with null lists, for which QueryDriver prints nothing.
        assertNull(parse("CREATE TABLE T(x int);").getProjection());
        assertNull(parse("INSERT INTO T values (1);").getTables());
    }

    @Test
    void checkPredicateTypesEachKindOfValue() {
        // A plain number is an integer, one with a point is real, a quoted value is a string, and
        // a dotted column name is a symbol.
        assertEquals("attrInteger", QueryValidator.checkPredicate("5").toString());
        assertEquals("attrReal", QueryValidator.checkPredicate("5.0").toString());
        assertEquals("attrString", QueryValidator.checkPredicate("\"X\"").toString());
        assertEquals("attrSymbol", QueryValidator.checkPredicate("T2.C").toString());
    }

    @Test
    void validatorRejectsAnEmptyList() {
        assertThrows(QueryException.class, () -> QueryValidator.validator(new ArrayList<>(), 0));
    }
}
