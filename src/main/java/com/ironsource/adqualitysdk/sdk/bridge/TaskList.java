/*
 * Runs a list of nodes one after another on the same context and callback, then returns an empty
 * Result. Before a node runs, its path is passed to context.enterPath if the node is a
 * PathExpression, or if it is a WrappedNode with a non-null target. toString joins the tasks
 * between a decoded prefix, separator and suffix, or returns another decoded string when the list
 * is null. The static flowIndex and flowCounter fields are shared by evaluate and toString, and
 * one parity of each step throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Runs each node in order, first pushing the node's key path onto the context.
 */
public final class TaskList extends Step {

    // Key used by decode().
    private static long cipherKey = -4899210884945135646L;
    // Control-flow counters; odd states take branches that throw.
    private static int flowCounter;
    private static int flowIndex = 1;

    private List<Node> tasks;

    public TaskList(List<Node> tasks) {
        this.tasks = tasks;
    }

    @Override
    public final Result evaluate(RequestContext context, Callback ctx) {
        int step = flowIndex + 83;
        flowCounter = step % 128;
        // An even flowIndex makes step odd, and the call then throws before any node runs. The
        // initial flowIndex 1 gives step 84, so the loop runs.
        if (step % 2 != 0) {
            this.tasks.iterator();
            throw new NullPointerException();
        }
        Iterator<Node> iterator = this.tasks.iterator();
        while (iterator.hasNext()) {
            // The check is repeated before every next(). After the entry check leaves flowCounter
            // at 84, loopStep is 151, which is odd, so the node runs. An odd flowCounter makes
            // loopStep even and throws.
            int loopStep = flowCounter + 67;
            flowIndex = loopStep % 128;
            if (loopStep % 2 == 0) {
                iterator.next();
                throw new NullPointerException();
            }

            Node stage = iterator.next();

            PathExpression keyedNode = null;

            // A PathExpression is its own key. A WrappedNode contributes its target, which may be
            // null, and any other node has no key path.
            boolean keyedNodePreCheck = stage instanceof PathExpression;
            if (keyedNodePreCheck) {
                keyedNode = (PathExpression)stage;
            } else if (stage instanceof WrappedNode) {
                flowCounter = (flowIndex + 99) % 128;
                WrappedNode wrappedNode = (WrappedNode) stage;
                keyedNode = wrappedNode.getTarget();
            }

            // Every node gets the same context object, so whatever enterPath or an earlier node
            // changes on it is seen by later nodes.
            if (keyedNode != null) {
                context.enterPath(Arrays.asList(keyedNode.getPath()));
            }
            // The node's Result is discarded, so the list returns new Result(null) whatever its
            // nodes produce.
            stage.evaluate(context, ctx);
        }
        return new Result(null);
    }

    @Override
    public final String toString() {
        flowIndex = (flowCounter + 59) % 128;
        if (tasks != null) {
            // TextUtils.join calls toString on each node, so this nests the nodes' own text
            // between the decoded prefix and suffix.
            String text = decode("", 24317 - (ViewConfiguration.getScrollBarSize() >> 8)).intern()
                    + TextUtils.join(decode("", 60271 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), tasks)
                    + decode("", 49002 - TextUtils.indexOf("", '0', 0)).intern();
            flowCounter = (flowIndex + 13) % 128;
            return text;
        }
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // For a null list the seed is 5382 minus the sign of the elapsed CPU time.
        return decode("", 5382 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
    }

    // Decodes an obfuscated string with a position-dependent XOR.
    private static String decode(String input, int seed) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        // This shares StringEncryption's static seed and index with AmazonProvider's decode, so
        // both must hold the same lock during the loop.
        synchronized (StringEncryption.lock) {
            StringEncryption.seed = seed;
            char[] out = new char[chars.length];
            StringEncryption.index = 0;
            while (StringEncryption.index < chars.length) {
                out[StringEncryption.index] = (char) (int) (chars[StringEncryption.index]
                        ^ StringEncryption.index * StringEncryption.seed ^ cipherKey);
                StringEncryption.index++;
            }
            result = new String(out);
        }
        return result;
    }

}
