// Stand-in for the relational engine's AttrOperator: no registry serves that engine.
package global;

public class AttrOperator {

    public static final int aopEQ = 0;
    public static final int aopLT = 1;
    public static final int aopGT = 2;
    public static final int aopNE = 3;
    public static final int aopLE = 4;
    /**
     * The engine's class also defines aopNOT, aopNOP and aopRANGE, which this stub lacks.
     */
    public static final int aopGE = 5;

    public int attrOperator;

    public AttrOperator(int attrOperator) {
        this.attrOperator = attrOperator;
    }

    public String toString() {
        return new String[]{"aopEQ", "aopLT", "aopGT", "aopNE", "aopLE", "aopGE"}[attrOperator];
    }
}
