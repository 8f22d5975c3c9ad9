// Stand-in for the relational engine's type of CondExpr.operand1 and operand2: no registry serves that engine.
package iterator;

public class Operand {

    public FldSpec symbol;
    public int integer;
    public float real;
    public String string;
}
