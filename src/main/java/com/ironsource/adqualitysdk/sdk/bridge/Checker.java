/*
 * The script parser. It cuts a script's text into Event tokens and builds the node tree from
 * them. The words and symbols of the language are not written here: each is read off a sample
 * node's printed form (an operator's getSymbol, a node's toString), since every node prints in
 * the form it is parsed from. A form whose sample prints nothing is not parsed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the parse state (events and pos) in plain fields, so one instance parses one script at a
 * time. parse saves and restores that state, so paramReader can call it for each parameter while
 * parseFunction is partway through the parameter list.
 */
final class Checker {
    /**
     * Turns a list of tokens into an object; paramReader uses it to turn one parameter's tokens
     * into a Node, and a null result drops that parameter.
     */
    interface Callback {
        Object call(List events);
    }

    // Binding level of each operator (see createOperator), from || (0) up to * / % (5).
    private static final int[] LEVELS = {0, 1, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5, 5};
    /**
     * The highest binding level in LEVELS; binary() above it falls through to postfix(), so an
     * operator whose level exceeds this would never be matched.
     */
    private static final int TOP_LEVEL = 5;

    private final String tag;
    /**
     * Called by parseFunction with a copy of each parameter's tokens, because the working list is
     * cleared right after the call.
     */
    private final Callback paramReader = new Checker$2(this);
    /**
     * Every non-blank symbol found by readForms; tokenize matches punctuation only against this
     * set. Words such as nullWord and skipWord are not in it, because they arrive as NAME tokens.
     */
    private final Set<String> symbols = new HashSet<>();
    /**
     * Indexed by the op codes of createOperator; an entry stays null when its sample threw or
     * printed a blank symbol.
     */
    private final String[] operators = new String[LEVELS.length];
    /**
     * Each form below stays null when its sample printed nothing or did not split around the
     * sample operands as expected.
     */
    private String dot;
    /**
     * Kept apart from dot because a call may print its own separator before the method name;
     * postfix treats either one as the start of a member.
     */
    private String callDot;
    private String callOpen;
    private String callClose;
    private String typeOpen;
    private String typeClose;
    private String indexOpen;
    private String indexClose;
    private String groupOpen;
    private String groupClose;
    private String comma;
    private String assign;
    /**
     * Used as both the opening and the closing delimiter of a string.
     */
    private String quote;
    private String nullWord;
    private String skipWord;
    private String trueWord;
    private String falseWord;
    /**
     * The token list and cursor being parsed; parse swaps both and restores them when it returns.
     */
    private List<Event> events;
    private int pos;

    Checker(String tag) {
        this.tag = tag;
        // The forms are read once, so the symbol set that tokenize uses is fixed for the life of
        // the instance.
        readForms();
    }

    static void logError(Checker checker, String message) {
        Logger.error(checker.tag, message);
    }

    /**
     * Op codes 0 to 12 share their index with LEVELS and operators; any other code builds a
     * ModuloOperator. For example, op 8 has LEVELS[8] = 4 and builds an AddOperator.
     */
    private static BinaryExpression createOperator(int op, Node left, Node right, Tag tag) {
        switch (op) {
            case 0: return new OrExpression(left, right, tag);
            case 1: return new AndExpression(left, right, tag);
            case 2: return new EqualOperator(left, right, tag);
            case 3: return new NotEqualOperator(left, right, tag);
            case 4: return new LessThanOperator(left, right, tag);
            case 5: return new LessOrEqualOperator(left, right, tag);
            case 6: return new GreaterThanOperator(left, right, tag);
            case 7: return new GreaterOrEqualOperator(left, right, tag);
            case 8: return new AddOperator(left, right, tag);
            case 9: return new SubtractOperator(left, right, tag);
            case 10: return new MultiplyOperator(left, right, tag);
            case 11: return new DivideOperator(left, right, tag);
            default: return new ModuloOperator(left, right, tag);
        }
    }

    // Reads each word and symbol from a sample node printed around the operands `a` and `b`. A
    // missing form is not logged: Logger's blanked tag prefix would throw here (Logger.resolveTag).
    private void readForms() {
        // Sample operands: stripping their printed forms at and bt off each sample print leaves
        // only the punctuation around them.
        PathExpression a = new PathExpression("a", null);
        PathExpression b = new PathExpression("b", null);
        String at = a.toString();
        String bt = b.toString();
        for (int op = 0; op < operators.length; op++) {
            try {
                // A sample that throws leaves this operator unparsed but does not stop the loop.
                operators[op] = symbol(createOperator(op, a, b, null).getSymbol());
            } catch (RuntimeException e) {
                // no readable form: left unparsed
            }
        }
        try {
            // The access is expected to print as at, dot and "b"; if it prints "a.b", strip leaves
            // ".".
            dot = symbol(strip(new FieldAccessExpression(a, "b", null).toString(), at, "b"));
        } catch (RuntimeException e) {
            // no readable form: left unparsed
        }
        try {
            List<Node> args = new ArrayList<>();
            args.add(a);
            args.add(b);
            String call = new MethodCallExpression(a, "b", null, args, null).toString();
            // With no arguments, a print such as "a.b()" is stripped to ".b()". head runs up to
            // and including "b" (".b"), so callDot is "." and the rest "()" is split in half into
            // "(" and ")". If no "b" is found, head is empty and the substring with length minus
            // one throws, which the catch below absorbs.
            String empty = strip(new MethodCallExpression(a, "b", null, new ArrayList<Node>(), null).toString(), at, "");
            String head = empty.substring(0, empty.indexOf("b") + 1);
            callDot = symbol(head.substring(0, head.length() - 1));
            empty = empty.substring(head.length());
            callOpen = symbol(empty.substring(0, empty.length() / 2));
            callClose = symbol(empty.substring(empty.length() / 2));
            // For example, "a.b(a, b)" with "a.b(" and ")" stripped leaves "a, b", and stripping
            // at and bt from that leaves ", ", which trims to ",".
            comma = symbol(strip(strip(call, at + head + callOpen, callClose), at, bt));
            // With empty type and argument lists, stripping at plus head and the empty call
            // brackets leaves only the type brackets, which are again split in half.
            String typed = strip(new MethodCallExpression(a, "b", new ArrayList<Node>(), new ArrayList<Node>(), null)
                    .toString(), at + head, empty);
            typeOpen = symbol(typed.substring(0, typed.length() / 2));
            typeClose = symbol(typed.substring(typed.length() / 2));
        } catch (RuntimeException e) {
            // no readable form: left unparsed
        }
        try {
            // For example, "a[b]" stripped of at leaves "[b]", which is split around bt into the
            // open and close symbols.
            String index = strip(new JsonLookup(a, b, null).toString(), at, "");
            indexOpen = symbol(index.substring(0, index.indexOf(bt)));
            indexClose = symbol(index.substring(index.indexOf(bt) + bt.length()));
        } catch (RuntimeException e) {
            // no readable form: left unparsed
        }
        try {
            // The group's print is split around the operand at, giving the open and close symbols
            // on either side.
            String group = new GroupExpression(a, null).toString();
            groupOpen = symbol(group.substring(0, group.indexOf(at)));
            groupClose = symbol(group.substring(group.indexOf(at) + at.length()));
        } catch (RuntimeException e) {
            // no readable form: left unparsed
        }
        try {
            String string = new StringLiteral("", null).toString();
            // An empty string prints as just the two delimiters, so the first half is one
            // delimiter. It is not added to symbols, because tokenize checks for it before
            // anything else.
            quote = string.length() > 0 ? string.substring(0, string.length() / 2) : null;
        } catch (RuntimeException e) {
            // no readable form: left unparsed
        }
        try {
            // Uses word, not symbol, because a word is read as a NAME token and must stay out of
            // the symbol set.
            nullWord = word(new NullLiteral().toString());
        } catch (RuntimeException e) {
            // no readable form: left unparsed
        }
        try {
            skipWord = word(new SkipStatement().toString());
        } catch (RuntimeException e) {
            // no readable form: left unparsed
        }
        // This step has no catch, so a failure here propagates out of the constructor. The
        // assignment prints as at, then the symbol, then bt.
        assign = symbol(strip(new WrappedNode(a, b, null).toString(), at, bt));
        // The boolean words are taken as printed, with no trim and no null check.
        trueWord = new Value<>(Boolean.TRUE, null).toString();
        falseWord = new Value<>(Boolean.FALSE, null).toString();
    }

    /**
     * Throws IllegalArgumentException when the prefix or suffix is missing or the two would
     * overlap. That keeps every failure a RuntimeException that readForms catches, where an
     * overlap would otherwise reach substring with end before start.
     */
    private static String strip(String text, String prefix, String suffix) {
        if (!text.startsWith(prefix) || !text.endsWith(suffix) || text.length() < prefix.length() + suffix.length()) {
            throw new IllegalArgumentException(text);
        }
        return text.substring(prefix.length(), text.length() - suffix.length());
    }

    /**
     * Trims the text and registers it for tokenize; a blank or null text gives null and registers
     * nothing.
     */
    private String symbol(String text) {
        String trimmed = text != null ? text.trim() : "";
        if (trimmed.isEmpty()) {
            return null;
        }
        symbols.add(trimmed);
        return trimmed;
    }

    private static String word(String text) {
        String trimmed = text != null ? text.trim() : "";
        return trimmed.isEmpty() ? null : trimmed;
    }

    List<Event> tokenize(String text, String label) {
        List<Event> out = new ArrayList<>();
        // Lines count from 1. Each token's Tag is made before the token is consumed, so it carries
        // the line where the token starts.
        int line = 1;
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                if (c == '\n') {
                    line++;
                }
                i++;
                continue;
            }
            Tag at = Tag.create(label, line);
            int start = i;
            // Strings are checked first and have no escapes: the next delimiter always closes the
            // string.
            if (quote != null && text.startsWith(quote, i)) {
                int end = text.indexOf(quote, i + quote.length());
                if (end < 0) {
                    throw new IllegalArgumentException("unclosed string at line " + line);
                }
                String value = text.substring(i + quote.length(), end);
                out.add(new Event(Event.STRING, value, at));
                // Moves the line count past newlines inside the string. The -1 limit keeps
                // trailing empty parts, so "a\nb\n" splits into 3 parts and adds 2 lines.
                line += value.split("\n", -1).length - 1;
                i = end + quote.length();
            } else if (Character.isDigit(c)) {
                // Digits and dots are taken greedily, so "1.2.3" becomes one token that number()
                // later hands to Double.valueOf. A leading "." is not a digit and falls to the
                // symbol branch.
                while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
                    i++;
                }
                out.add(new Event(Event.NUMBER, text.substring(start, i), at));
            } else if (Character.isJavaIdentifierStart(c)) {
                while (i < text.length() && Character.isJavaIdentifierPart(text.charAt(i))) {
                    i++;
                }
                out.add(new Event(Event.NAME, text.substring(start, i), at));
            } else {
                // Longest match wins. If both "=" and "==" are symbols, the input "==" gives one
                // "==" token, not two "=" tokens.
                String best = null;
                for (String symbol : symbols) {
                    if (text.startsWith(symbol, i) && (best == null || symbol.length() > best.length())) {
                        best = symbol;
                    }
                }
                if (best == null) {
                    throw new IllegalArgumentException("unexpected '" + c + "' at line " + line);
                }
                out.add(new Event(Event.SYMBOL, best, at));
                i += best.length();
            }
        }
        return out;
    }

    // A function's text: the parameter list in call brackets, then the body's statements.
    FunctionNode parseFunction(String name, String text) {
        events = tokenize(text, name);
        pos = 0;
        // The parameter list must open the text, or expect throws.
        expect(callOpen);
        List<Node> params = new ArrayList<>();
        List<Event> item = new ArrayList<>();
        // Counts nested brackets, so a comma or close bracket inside, for example, a call within a
        // parameter stays part of that parameter.
        int depth = 0;
        while (true) {
            Event event = next();
            // Checked before the bracket counting below, so a callClose at depth 0 ends the list
            // rather than lowering the depth.
            if (depth == 0 && (event.is(callClose) || event.is(comma))) {
                // An empty item, as in an empty list "()", adds no parameter.
                if (!item.isEmpty()) {
                    Object param = paramReader.call(new ArrayList<>(item));
                    if (param != null) {
                        params.add((Node) param);
                    }
                    item.clear();
                }
                if (event.is(callClose)) {
                    break;
                }
                continue;
            }
            if (event.is(callOpen) || event.is(groupOpen) || event.is(indexOpen) || event.is(typeOpen)) {
                depth++;
            } else if (event.is(callClose) || event.is(groupClose) || event.is(indexClose) || event.is(typeClose)) {
                depth--;
            }
            item.add(event);
        }
        List<Step> body = new ArrayList<>();
        // Statements need no separator; each statement() call consumes one expression or skip word
        // until the tokens run out.
        while (pos < events.size()) {
            body.add(statement());
        }
        return new FunctionNode(name, params, new Block(body));
    }

    // Parses the whole token list as one expression.
    Node parse(List<Event> tokens) {
        // Saves the outer list and cursor so that a nested call from paramReader does not disturb
        // parseFunction; the finally restores them even when parsing throws.
        List<Event> outerEvents = events;
        int outerPos = pos;
        events = tokens;
        pos = 0;
        try {
            Node node = expression();
            // Tokens left over after one full expression are an error, not a second expression.
            if (pos < events.size()) {
                throw unexpected(events.get(pos));
            }
            return node;
        } finally {
            events = outerEvents;
            pos = outerPos;
        }
    }

    private Step statement() {
        Event event = events.get(pos);
        // The skip word counts only as a NAME token, so a string with the same text stays a
        // StringLiteral.
        if (event.getType() == Event.NAME && event.is(skipWord)) {
            pos++;
            return new SkipStatement();
        }
        return expression();
    }

    private Node expression() {
        Node left = binary(0);
        // Only a bare name can be assigned. The right side recurses into expression(), so "x = y =
        // 1" parses as x = (y = 1). With any other left side the assign token is left for the
        // caller, which then throws on it.
        if (left instanceof PathExpression && peekIs(assign)) {
            Event event = next();
            return new WrappedNode((PathExpression) left, expression(), event.getTag());
        }
        return left;
    }

    /**
     * Level 0 binds loosest. For "1 + 2 * 3", level 4 reads 1, sees + (op 8) and takes its right
     * side from level 5, which reads 2 * 3, giving Add(1, Multiply(2, 3)). The loop makes each
     * level left-associative: "a - b - c" gives (a - b) - c.
     */
    private Node binary(int level) {
        if (level > TOP_LEVEL) {
            return postfix();
        }
        Node left = binary(level + 1);
        while (pos < events.size()) {
            int op = operatorAt(level, events.get(pos));
            if (op < 0) {
                break;
            }
            Event event = next();
            left = createOperator(op, left, binary(level + 1), event.getTag());
        }
        return left;
    }

    private int operatorAt(int level, Event event) {
        // Only SYMBOL tokens can be operators, so a string or name with the same text is never
        // one.
        if (event.getType() != Event.SYMBOL) {
            return -1;
        }
        for (int op = 0; op < operators.length; op++) {
            if (LEVELS[op] == level && event.is(operators[op])) {
                return op;
            }
        }
        return -1;
    }

    /**
     * Chains member access, calls and index lookups from left to right, so "a.b(c)[d]" wraps each
     * step around the node before it.
     */
    private Node postfix() {
        Node node = primary();
        while (pos < events.size()) {
            Event event = events.get(pos);
            if (event.is(dot) || event.is(callDot)) {
                pos++;
                Event name = next();
                if (name.getType() != Event.NAME) {
                    throw unexpected(name);
                }
                List<Node> types = null;
                List<Node> args = null;
                // Explicit type arguments must come directly after the name and before the call
                // brackets.
                if (peekIs(typeOpen)) {
                    pos++;
                    types = list(typeClose);
                }
                if (peekIs(callOpen)) {
                    pos++;
                    args = list(callClose);
                    // With the same brackets for both, a single list is the arguments.
                } else if (types != null && typeOpen.equals(callOpen)) {
                    args = types;
                    types = null;
                }
                // A name followed by no argument list is a field access, even when it had type
                // brackets that differ from the call brackets.
                node = args != null
                        ? new MethodCallExpression(node, name.getText(), types, args, event.getTag())
                        : new FieldAccessExpression(node, name.getText(), event.getTag());
            } else if (event.is(indexOpen)) {
                pos++;
                // The key is a full expression, so assignments and operators are allowed inside
                // the index brackets.
                Node key = expression();
                expect(indexClose);
                node = new JsonLookup(node, key, event.getTag());
            } else {
                break;
            }
        }
        return node;
    }

    private Node primary() {
        Event event = next();
        switch (event.getType()) {
            case Event.NUMBER:
                return new Value<>(number(event.getText()), event.getTag());
            case Event.STRING:
                return new StringLiteral(event.getText(), event.getTag());
            case Event.NAME:
                // The null word is checked before the boolean words; any other name becomes a
                // path.
                if (event.is(nullWord)) {
                    return new NullLiteral();
                }
                if (event.is(trueWord) || event.is(falseWord)) {
                    // The boolean is whether the token is the true word: true for trueWord, false
                    // for falseWord.
                    return new Value<>(event.is(trueWord), event.getTag());
                }
                return new PathExpression(event.getText(), event.getTag());
            default:
                if (event.is(groupOpen)) {
                    Node inner = expression();
                    expect(groupClose);
                    return new GroupExpression(inner, event.getTag());
                }
                // A symbol other than the group opener cannot start an operand.
                throw unexpected(event);
        }
    }

    /**
     * Any text with a dot becomes a Double. Otherwise the text is read as a long and narrowed to
     * an Integer when it fits: "7" gives Integer 7 and "3000000000" gives a Long. Long.parseLong
     * throws on values beyond the long range.
     */
    private static Number number(String text) {
        if (text.indexOf('.') >= 0) {
            return Double.valueOf(text);
        }
        long value = Long.parseLong(text);
        return value == (int) value ? (Number) (int) value : (Number) value;
    }

    private List<Node> list(String close) {
        List<Node> nodes = new ArrayList<>();
        // An immediate close gives an empty list. A trailing comma, as in "a,)", makes
        // expression() meet the close, and primary throws on it.
        if (peekIs(close)) {
            pos++;
            return nodes;
        }
        while (true) {
            nodes.add(expression());
            if (peekIs(comma)) {
                pos++;
            } else {
                expect(close);
                return nodes;
            }
        }
    }

    private boolean peekIs(String word) {
        return pos < events.size() && events.get(pos).is(word);
    }

    /**
     * Running out of tokens in the middle of a form ends the parse with an exception here.
     */
    private Event next() {
        if (pos >= events.size()) {
            throw new IllegalArgumentException("unexpected end of script");
        }
        return events.get(pos++);
    }

    private void expect(String word) {
        Event event = next();
        if (!event.is(word)) {
            throw unexpected(event);
        }
    }

    /**
     * Returns the exception rather than throwing it, so callers can write "throw unexpected(...)"
     * and the compiler sees that the method ends there.
     */
    private static IllegalArgumentException unexpected(Event event) {
        return new IllegalArgumentException("unexpected '" + event + "' at " + event.getTag());
    }
}
