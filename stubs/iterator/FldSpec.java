// Stand-in for the relational engine's FldSpec: no registry serves that engine.
package iterator;

public class FldSpec {

    public RelSpec relation;
    public int offset;

    public FldSpec(RelSpec relation, int offset) {
        this.relation = relation;
        this.offset = offset;
    }
}
