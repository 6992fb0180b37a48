/*
 * Base of the script-facing bridge to one ad network's SDK. Scripts call its handlers by name
 * (invoke), and the SDK's classes and version are read through findClass and getVersion. Objects a
 * handler plants inside the SDK (TaskTracker) report back through dispatch, which runs the script
 * function named by the event, in the frame of the call that planted them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

abstract class BridgeBase implements Callable {
    private final String name;
    private Map<String, Handler> handlers;
    private volatile boolean released;

    BridgeBase(String name) {
        this.name = name;
    }

    // The network name the bridge was made for.
    public String getName() {
        return name;
    }

    public abstract String getVersion();

    // The number part of the version; bridges whose version string carries more override it.
    public String parseVersionNumber() {
        return getVersion();
    }

    abstract Class<?> findClass(String name);

    abstract Map<String, Handler> getHandlers();

    // Ready while not released and the SDK answers: its classes are missing when the app lacks it.
    public boolean isReady() {
        if (released) {
            return false;
        }
        try {
            getVersion();
            return true;
        } catch (LinkageError e) {
            return false;
        }
    }

    // Ends the bridge's ad unit: planted trackers stop reporting and the handler map is dropped.
    void release() {
        released = true;
        synchronized (this) {
            handlers = null;
        }
    }

    @Override
    public Object invoke(String name, List<Object> args, CallContext context) {
        Handler handler = handlers().get(name);
        return handler != null ? handler.handle(args, context) : null;
    }

    private synchronized Map<String, Handler> handlers() {
        if (handlers == null) {
            handlers = getHandlers();
        }
        return handlers;
    }

    // Runs the caller's script function named event with the tracker's target and args, on the
    // worker thread (the SDK calls in on its own threads).
    void dispatch(TaskTracker tracker, CallContext context, String event, Object... args) {
        if (released) {
            return;
        }
        final Callback frame = context.getFrame();
        final FunctionNode function = frame.findFunction(event);
        if (function == null) {
            return;
        }
        final List<Object> list = new ArrayList<Object>();
        list.add(tracker.getTarget());
        Collections.addAll(list, args);
        TaskRunner.post(new Task() {
            @Override
            public void execute() {
                function.evaluate(frame.getEnvironment(), frame, list);
            }
        });
    }

    // The one of an SDK's classes whose full or simple name is the given one, else null.
    static Class<?> classNamed(String name, Class<?>... classes) {
        for (Class<?> c : classes) {
            if (c.getName().equals(name) || c.getSimpleName().equals(name)) {
                return c;
            }
        }
        return null;
    }

    // The version in the SDK jar's manifest, or null when it carries none.
    static String packageVersion(Class<?> sdkClass) {
        Package p = sdkClass.getPackage();
        return p != null ? p.getImplementationVersion() : null;
    }

    // A bridge handler: what a script call by the handler's name runs.
    interface Handler {
        Object handle(List<Object> args, CallContext context);
    }
}
