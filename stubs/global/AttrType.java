// Stand-in for the relational engine's AttrType: no registry serves that engine.
package global;

public class AttrType {

    public static final int attrString = 0;
    public static final int attrInteger = 1;
    public static final int attrReal = 2;
    public static final int attrSymbol = 3;
    public static final int attrNull = 4;

    public int attrType;

    public AttrType(int attrType) {
        this.attrType = attrType;
    }

    public String toString() {
        return new String[]{"attrString", "attrInteger", "attrReal", "attrSymbol", "attrNull"}[attrType];
    }
}
