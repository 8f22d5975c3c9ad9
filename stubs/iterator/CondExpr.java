// Stand-in for the relational engine's CondExpr: no registry serves that engine.
package iterator;

import global.AttrOperator;
import global.AttrType;

public class CondExpr {

    public CondExpr next;
    public AttrOperator op;
    public AttrType type1;
    public AttrType type2;
    public Operand operand1;
    public Operand operand2;

    public CondExpr() {
        operand1 = new Operand();
        operand2 = new Operand();
    }
}
