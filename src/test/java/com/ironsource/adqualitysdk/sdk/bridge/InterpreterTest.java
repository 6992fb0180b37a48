/*
 * The SDK's script interpreter: scripts parsed by Checker and run through the node classes, the
 * operator families, loops, a library function reached through the frame's fallback invoker, and
 * a click listener wrapped by ListenerBridge that calls its script. Forms whose printed text rests
 * on a blanked or undecodable string (call and member punctuation, groups, &&, !=, *, /) are built
 * as nodes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InterpreterTest {
    private final Checker checker = new Checker("test");
    private final RequestContext root = new RequestContext(new HashMap<String, Object>(), null, true);
    private final Map<String, FunctionNode> functions = new HashMap<>();
    private final BridgeContext frame = new BridgeContext("test", RuntimeEnvironment.getApplication(), null,
            functions, root, new ArgumentReader(), null, null, null);

    private Node parse(String script) {
        return checker.parse(checker.tokenize(script, "test"));
    }

    private Object run(Node node) {
        return node.evaluate(root, frame).getValue();
    }

    private static PathExpression name(String name) {
        return new PathExpression(name, null);
    }

    // A script function of one parameter whose body is the parsed statements.
    private FunctionNode function(String name, String param, String... statements) {
        List<Step> body = new ArrayList<>();
        for (String statement : statements) {
            body.add(parse(statement));
        }
        FunctionNode function = new FunctionNode(name, Collections.<Node>singletonList(name(param)), new Block(body));
        functions.put(name, function);
        return function;
    }

    @Test
    public void aParsedScriptRunsToItsValue() throws Exception {
        assertEquals(7, run(parse("total = 7 - 2 + 10 % 4")));
        assertEquals(7, root.lookup("total"));
        assertEquals("total=7", run(parse("\"total=\" + total")));
        // A config function's text opens with the call bracket, whose text is not decodable: the
        // unwrapper logs and drops it.
        assertNull(new FunctionsUnwrapper("test").map(new JSONObject().put("f", "x = 1"), "f"));
    }

    @Test
    public void operatorFamiliesEvaluate() {
        assertEquals(3.5, run(parse("1 + 2.5")));
        assertEquals(3000000001L, run(parse("3000000000 + 1")));
        assertEquals(2, run(new DivideOperator(parse("7"), parse("3"), null)));
        assertEquals(7.5, run(new MultiplyOperator(parse("3"), parse("2.5"), null)));
        assertEquals(true, run(parse("2 < 3")));
        assertEquals(true, run(parse("\"b\" >= \"a\"")));
        assertEquals(true, run(parse("2 == 2.0")));
        assertEquals(true, run(new NotEqualOperator(parse("1"), parse("2"), null)));
        assertEquals(false, run(new AndExpression(parse("1 < 2"), parse("3 < 2"), null)));
        root.put("missing", null);
        assertEquals("fallback", run(parse("missing || \"fallback\"")));
    }

    @Test
    public void loopsBreakContinueAndReturn() {
        root.put("sum", 0);
        Step pass = new Block(Arrays.asList(parse("sum = sum + i"), new SkipStatement(), parse("sum = 1000")));
        new ForLoop(parse("i = 0"), parse("i < 4"), parse("i = i + 1"), pass).evaluate(root, frame);
        assertEquals(6, root.lookup("sum"));

        Step once = new Block(Arrays.<Step>asList(parse("sum = sum + 1"), new EmptyExpression(), parse("sum = 0")));
        new ForLoop(null, parse("i < 100"), null, once).evaluate(root, frame);
        assertEquals(7, root.lookup("sum"));

        // No node of the given code sets the return flag; a step stands for the return statement.
        Step ret = new Step() {
            @Override
            public Result evaluate(RequestContext context, Callback callback) {
                return new Result(context.lookup("i")).resolve(true);
            }
        };
        Result result = new ForLoop(parse("i = 5"), parse("i < 9"), parse("i = i + 1"),
                new Block(Collections.singletonList(ret))).evaluate(root, frame);
        assertTrue(result.isReturn());
        assertEquals(5, result.getValue());
    }

    @Test
    public void aScriptCallsALibraryFunction() {
        root.put("items", Arrays.<Object>asList(1, 2, 3));
        function("big", "x", "x > 1");
        Object kept = run(new MethodCallExpression(name("items"), "filterItems", null,
                Collections.<Node>singletonList(name("big")), null));
        assertEquals(Arrays.asList(2, 3), kept);
    }

    @Test
    public void storedDataIsKeptUnderItsKeyOnEitherCounterParity() throws Exception {
        // either counter parity reads the key first and the data second
        Field cursor = BridgeFunctions.class.getDeclaredField("cursor");
        cursor.setAccessible(true);
        for (int value : new int[]{0, 1}) {
            cursor.setInt(null, value);
            JSONObject data = new JSONObject();
            BridgeFunctions.storeData(frame, Arrays.<Object>asList("key", data));
            assertSame(data, frame.getJsonData().opt("key"));
        }
    }

    @Test
    public void aWrappedClickListenerCallsItsScript() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        final int[] original = new int[1];
        root.put("view", view);
        root.put("old", (View.OnClickListener) v -> original[0]++);
        root.put("clicks", 0);
        function("onClick", "listener", "clicks = clicks + 1");
        run(new MethodCallExpression(name("view"), "setClickListener", null,
                Arrays.<Node>asList(name("old"), name("onClick")), null));

        view.performClick();
        for (int i = 0; i < 100 && !Integer.valueOf(1).equals(root.lookup("clicks")); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, root.lookup("clicks"));
        assertEquals(1, original[0]);
    }
}
