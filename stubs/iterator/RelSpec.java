// Stand-in for the relational engine's RelSpec: no registry serves that engine.
package iterator;

public class RelSpec {

    public static final int outer = 0;
    public static final int innerRel = 1;

    public int key;

    public RelSpec(int key) {
        this.key = key;
    }
}
