/*
 * Holds the pieces of one parsed statement; the getters return the stored lists themselves, not
 * copies, so a change made by one caller reaches every reader.
 */
package console;

import java.util.AbstractList;
import java.util.ArrayList;

public class ParserResult {

    ArrayList<String> projection;
    ArrayList<String> tables;
    /**
     * Holds two operands per condition: for A = 5 AND B > 2 it is [A, 5, B, 2], with operator [=,
     * >] and joinOperator [AND].
     */
    ArrayList<String> predicates;
    ArrayList<String> operator;
    AbstractList<String> joinOperator;

    ParserResult(ArrayList<String> projection, ArrayList<String> tables, ArrayList<String> predicates,
                 ArrayList<String> operator, AbstractList<String> joinOperator) {
        this.projection = projection;
        this.tables = tables;
        this.predicates = predicates;
        this.operator = operator;
        this.joinOperator = joinOperator;
    }

    public ArrayList<String> getProjection() {
        return projection;
    }

    public ArrayList<String> getTables() {
        return tables;
    }

    public ArrayList<String> getPredicates() {
        return predicates;
    }

    public ArrayList<String> getOperator() {
        return operator;
    }

    public AbstractList<String> getJoinOperator() {
        return joinOperator;
    }
}
