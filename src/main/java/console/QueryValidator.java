package console;

import exception.QueryException;

import global.AttrOperator;
import global.AttrType;

import iterator.CondExpr;
import iterator.FldSpec;
import iterator.Operand;
import iterator.RelSpec;

import java.io.File;
import java.util.ArrayList;

class QueryValidator {

    public static void validator(ArrayList<String> list, int type) throws QueryException {
        for (String s : list) {

        }

        // An empty list is rejected.
        if (list.isEmpty()) {
            throw new QueryException("Soemthing wrong");
        }
    }
    public static void validator(String schema) throws QueryException {
        // The path is relative to the working directory, and the name arrives upper-cased from the
        // parser. Only existence is checked.
        String dbpath = "../tmp/schema/"+schema+"/";
        File file = new File(dbpath);
        if (!file.exists()) throw new QueryException("Schema is not found.");
    }

    // OP, which_expr
    // 0 = EQ
    // 1 = LT
    // 2 = GT
    // 3 = NE
    // 4= LE
    // 5 = GE
    // use for create CondExpr object
    public static CondExpr[] getCondExpr(ParserResult pr) {

        int totalExpresion = pr.getOperator().size();
        // There is one slot per operator and one more, which is set to null to end the array.
        CondExpr[] expr = new CondExpr[totalExpresion+1];
        int i = 0;
        for (i = 0; i < totalExpresion; i++) {
            expr[i] = new CondExpr();
            expr[i].next = null;
            String op = pr.getOperator().get(i);
            // "><" is accepted as a synonym for "<>". Any other string leaves op as the
            // constructor set it.
            switch (op) {
                //case nonequals
                case "<":
                    expr[i].op = new AttrOperator(AttrOperator.aopLT);
                    break;
                case ">":
                    expr[i].op = new AttrOperator(AttrOperator.aopGT);
                    break;
                case "<>":
                    expr[i].op = new AttrOperator(AttrOperator.aopNE);
                    break;
                case "><":
                    expr[i].op = new AttrOperator(AttrOperator.aopNE);
                    break;
                // equals
                case "<=":
                    expr[i].op = new AttrOperator(AttrOperator.aopLE);
                    break;
                case ">=":
                    expr[i].op = new AttrOperator(AttrOperator.aopGE);
                    break;
                case "=":
                    expr[i].op = new AttrOperator(AttrOperator.aopEQ);
                    break;
            }

            // Predicates come in pairs, left then right, so expression 1 uses entries 2 and 3.
            String predicts1 = pr.getPredicates().get((i*2)+0);
            String predicts2 = pr.getPredicates().get((i*2)+1);
// NOTE : Value for AttrSymbol do not know the valyue since I don't know which related table
// Need to dig the 2D Array to get the column orders value
            // type1 & opnd1
            expr[i].type1 = checkPredicate(predicts1);
            expr[i].type2 = checkPredicate(predicts2);

            expr[i].operand1.symbol = new FldSpec(new RelSpec(RelSpec.outer), 3);
            expr[i].operand2.symbol = new FldSpec(new RelSpec(RelSpec.innerRel), 3);
            setOperand(expr[i].operand1, expr[i].type1, predicts1);
            setOperand(expr[i].operand2, expr[i].type2, predicts2);
        }
        // Here i equals totalExpresion, the extra slot. With no operators, the array holds a
        // single null.
        expr[i] = null;
        return expr;
    }

    // A literal's value is kept in its operand, as checkPredicate typed it. A string drops its
    // quotes.
    static void setOperand(Operand operand, AttrType type, String predicts) {
        switch (type.attrType) {
            case AttrType.attrInteger:
                operand.integer = Integer.parseInt(predicts);
                break;
            case AttrType.attrReal:
                operand.real = Float.parseFloat(predicts);
                break;
            case AttrType.attrString:
                operand.string = predicts.length() > 1 ? predicts.substring(1, predicts.length() - 1) : "";
                break;
        }
    }

    static AttrType checkPredicate(String predicts) {

        int whichOne=0;

        // The quote check comes first, and integer is tried before float, so "5" is integer and
        // "5.0" real. Integer.parseInt rejects surrounding spaces but Float.parseFloat ignores
        // them, so " 5" is real.
        if (predicts.startsWith("\"") && predicts.endsWith("\"")) {
            // means pass as String
            whichOne = 3;
        } else {
            try {
                Integer.parseInt(predicts);
                whichOne = 1;
            } catch (NumberFormatException ex) {
                try {
                    Float.parseFloat(predicts);
                    whichOne = 2;
                } catch (NumberFormatException e) {
                }
            }
        }
// 1= Integer, 2= Float, 3= String/char, 0= Attribute(Table)
        switch (whichOne) {
            case 0:
                // neither quoted nor numeric: treated as an attribute
                return new AttrType(AttrType.attrSymbol);
            case 1:
                // usually for Integer
                return new AttrType(AttrType.attrInteger);
            case 2:
                // usually for Float or Double
                return new AttrType(AttrType.attrReal);
            case 3:
                // quoted value: String
                return new AttrType(AttrType.attrString);
            // whichOne is only ever 0 to 3, so this branch is never taken.
            default:
                return new AttrType(AttrType.attrNull);
        }
    }
}
