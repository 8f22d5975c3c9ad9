package console;

import exception.QueryException;

import java.util.AbstractList;
import java.util.ArrayList;

public class QueryParser implements Session {

    QueryValidator qv = new QueryValidator();
    QueryDriver qd;
    ArrayList<String> predicates = new ArrayList<>();
    AbstractList<String> joinOperator = new ArrayList<>();
    ArrayList<String> operator = new ArrayList<>();
    ArrayList<String> tables = new ArrayList<>();
    ArrayList<String> projection = new ArrayList<>();
    String oneLineQuery = "";


    ParserResult parser(ArrayList<String> queryLines) throws QueryException {

        for (String queryLine : queryLines) {
            // Each line is upper-cased and trimmed, and a space is added after it so words on
            // adjacent lines stay apart. Quoted values keep their case: split at '"', every
            // second part is one.
            String[] parts = queryLine.trim().split("\"", -1);
            for (int q = 0; q < parts.length; q += 2) parts[q] = parts[q].toUpperCase();
            this.oneLineQuery = oneLineQuery + String.join("\"", parts) + " ";
        }

        // Handled statements: SELECT | CREATE | INSERT | DELETE | UPDATE | USE | EXIT

        // SELECT command
        if (oneLineQuery.startsWith("SELECT")) {
            // Only SELECT returns a filled result. Every other statement falls through to the
            // all-null result below.
            return this.selectParser();
        }

        if (oneLineQuery.startsWith("CREATE")) {
            this.ddlParser();
        }

        if (oneLineQuery.startsWith("INSERT")) {
            this.insertParser();
        }

        if (oneLineQuery.startsWith("DELETE")) {
            this.deleteParser();
        }

        if (oneLineQuery.startsWith("UPDATE")) {
            this.updateParser();
        }
        if (oneLineQuery.startsWith("USE")) this.useDBParser();

        if (oneLineQuery.startsWith("EXIT")) {
            // EXIT is reported by throwing QueryException with this message, not by a return
            // value.
            throw new QueryException("Terminate successfuly");
        }

        return new ParserResult(null, null, null, null, null);


    }

    /*

        Syntax :

        SELECT c1, c2, c3 FROM table1,table2 WHERE value1[>,<,=><,<>]value2 (AND|OR) c1 = table2.c3
        SELECT c1, c2, c3 FROM table1,table2 WHERE value1[>,<,=><,<>]value2
        SELECT * FROM table1,table2 WHERE value1[>,<,=><,<>]value2
        SELECT * FROM table1,table2
        SELECT * FROM table1
     */
    private ParserResult selectParser() throws QueryException {
        // The search starts at 7, just past "SELECT " (six letters and a space). The projection
        // lies between there and FROM.
        int position = oneLineQuery.indexOf("FROM", 7);
        if (position < 0) {
            throw new QueryException("FROM clause not found");
        }
        String tmp = "";
        int i;
        for (i = 7; i <= position; i++) {
            char x = oneLineQuery.charAt(i);
            // The F of FROM closes the last column, and spaces are dropped. "SELECT A, B FROM T"
            // gives A and B.
            if (x == ',' || i == position) {
                this.projection.add(tmp);
                tmp = "";
                continue;
            }
            if (x != ' ') {
                tmp += x;
            }
        }

        boolean noWHERE = false;
        // Checking if WHERE clause is exists
        i += 4; // skip the "FROM" text
        // WHERE is looked for from the start of the projection, so that one before FROM is caught.
        int position2 = oneLineQuery.indexOf("WHERE", 7);
        if (position2 < 0) {
            noWHERE = true;
            // Without WHERE, the table list runs to the ';' that ends the statement.
            position2 = oneLineQuery.indexOf(";", i);
        } else if (position2 < position) {
            throw new QueryException("WHERE clause is not in right positon. Syntax : SELECT x FROM y WHERE z");
        }
        // get all table
        tmp = "";
        // As in the projection loop, spaces are dropped. "T1, T2 WHERE" gives "T1" and "T2".
        for (; i <= position2; i++) {
            char x = oneLineQuery.charAt(i);
            if (x == ',' || i == position2) {
                this.tables.add(tmp);
                tmp = "";
                continue;
            }
            if (x != ' ') {
                tmp += x;
            }
        }

        // Adding 5 moves i from one past the W to the first character after "WHERE ".
        i = i + 5;
        String conjunction;
        // Process the predicates if found AND conjunction
        while (true) {
            // A conjunction is a word of its own: the space before it ends the predicate.
            conjunction = "AND";
            position = oneLineQuery.indexOf(" AND ", i);
            if (position > 0 && noWHERE) {
                throw new QueryException("No where clause detected");
            }

            // Not found, or OR comes first: check for other conjunction point
            int position3 = oneLineQuery.indexOf(" OR ", i);
            if (position < 0 || (position3 >= 0 && position3 < position)) {
                conjunction = "OR";
                position = position3;
                if (position > 0 && noWHERE) {
                    throw new QueryException("No where clause detected");
                }
            }
            if (position < 0) {
                conjunction = ";";
                position = oneLineQuery.indexOf(";", i);
            }

            // Extract the token fo predicate
            boolean op = false; // to flag condition before enter the operator
            tmp = "";
            for (; i <= position; i++) {
                char x = oneLineQuery.charAt(i);
                if (x == '<' || x == '>' || x == '=') {
                    if (!op) {
                        this.predicates.add(tmp);
                        tmp = "";
                        op = true;
                    }
                } else if (i == position) {
                    this.predicates.add(tmp);
                    tmp = "";
                } else if (x == ' ' && tmp.split("\"", -1).length % 2 == 1) {
                    // spaces are dropped, but not inside an open quote
                    continue;
                } else if (op) {
                    this.operator.add(tmp);
                    tmp = "";
                    op = false;
                }
                tmp += x;
            }

            if (conjunction.equals("AND")) {
                this.joinOperator.add(conjunction);
                // i is at the A of AND, so adding 3 skips "AND". For OR, adding 2 skips "OR".
                i = i + 3;
            } else if (conjunction.equals("OR")) {
                this.joinOperator.add(conjunction);
                i = i + 2;
            } else if (conjunction.equals(";")) {
                break;
            }
        }
        // The result holds the same lists this parser keeps in its fields.
        return new ParserResult(this.projection, this.tables, this.predicates, this.operator, this.joinOperator);
    }



    private void ddlParser() throws QueryException {
        // CREATE DATABASE $dbname;
        // DROP DATABASE $dbname;
        // CREATE TABLE $tablename(x int, y int, z String);
        // DROP TABLE $tablename;
    }

    private void insertParser() throws QueryException {
        // INSERT INTO $tablename values (val1, val2, val3);
    }

    private void deleteParser() throws QueryException {
        // DELETE * FROM $tablename;
        // DELETE * FROM $tablename WHERE a >= 5;
    }

    private void updateParser() throws QueryException {
        // UPDATE $tablename SET x = 5 WHERE y < 5;
        // UPDATE $tablename SET x = 5;
    }

    // USE $this_schema_name;
    private void useDBParser() throws QueryException {
        String tmp = "";
        // Reading starts after "USE", and spaces are dropped. The loop stops at ';', or at the
        // end of the text, which is read as one.
        for (int i = 3; ; i++) {
            char x = i < oneLineQuery.length() ? oneLineQuery.charAt(i) : ';';
            if (x == ';') {
                // The schema directory must exist before defaultSchema changes. On failure, the
                // old value stays.
                QueryValidator.validator(tmp);
                QueryDriver.defaultSchema = tmp;
                qd = new QueryDriver();
                break;
            } else if (x == ' ') {
                continue;
            }
            tmp+=x;
        }
    }

}
