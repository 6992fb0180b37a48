/*
 * Script functions that hook a script function onto views, media players and broadcasts: they
 * put a wrapper in place of a view's click or touch listener or a media player's prepared, info,
 * seek-complete or completion listener (the wrapper still calls the listener it replaces, which
 * the script passes in), add attach-state and layout listeners to a view, and register a
 * broadcast receiver. The script function gets the call's extra arguments, then the listener
 * object and the event's own values. By default it runs later on the SDK's worker; with the
 * optional flag set to true it runs at once on the thread of the event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ListenerBridge extends ArgumentReader {

    // The script function's arguments: the call's own list, then the event's values.
    static List<Object> withArgs(List<Object> args, Object[] extra) {
        List<Object> all = new ArrayList<>(args);
        Collections.addAll(all, extra);
        return all;
    }

    // (view, listener it had, function, [at once], [arguments])
    public final Object setClickListener(Callback callback, List<Object> args, RequestContext context) {
        ClickWrapper.ClickCallback handler = new ListenerBridge$10(this, getArg(args, 2, FunctionNode.class), context,
                callback, getListArg(args, 4));
        if (!isInline(args, 3)) {
            handler = new ListenerBridge$13(handler);
        }
        ClickWrapper wrapper = new ClickWrapper(getArg(args, 1, View.OnClickListener.class), handler);
        getArg(args, 0, View.class).setOnClickListener(wrapper);
        return wrapper;
    }

    // (view, listener it had, function, [at once], [arguments])
    public final Object setTouchListener(Callback callback, List<Object> args, RequestContext context) {
        TouchWrapper.TouchCallback handler = new ListenerBridge$15(this, getArg(args, 2, FunctionNode.class), context,
                callback, getListArg(args, 4));
        if (!isInline(args, 3)) {
            handler = new ListenerBridge$11(handler);
        }
        TouchWrapper wrapper = new TouchWrapper(getArg(args, 1, View.OnTouchListener.class), handler);
        getArg(args, 0, View.class).setOnTouchListener(wrapper);
        return wrapper;
    }

    // (player, listener it had, function, [at once], [arguments])
    public final Object setPreparedListener(Callback callback, List<Object> args, RequestContext context) {
        PreparedWrapper.PreparedCallback handler = new ListenerBridge$12(this, getArg(args, 2, FunctionNode.class),
                context, callback, getListArg(args, 4));
        if (!isInline(args, 3)) {
            handler = new ListenerBridge$1(handler);
        }
        PreparedWrapper wrapper = new PreparedWrapper(getArg(args, 1, MediaPlayer.OnPreparedListener.class), handler);
        getArg(args, 0, MediaPlayer.class).setOnPreparedListener(wrapper);
        return wrapper;
    }

    // (player, listener it had, function, [at once], [arguments])
    public final Object setInfoListener(Callback callback, List<Object> args, RequestContext context) {
        InfoWrapper.InfoCallback handler = new ListenerBridge$14(this, getArg(args, 2, FunctionNode.class), context,
                callback, getListArg(args, 4));
        if (!isInline(args, 3)) {
            handler = new ListenerBridge$6(handler);
        }
        InfoWrapper wrapper = new InfoWrapper(getArg(args, 1, MediaPlayer.OnInfoListener.class), handler);
        getArg(args, 0, MediaPlayer.class).setOnInfoListener(wrapper);
        return wrapper;
    }

    // (player, listener it had, function, [at once], [arguments])
    public final Object setSeekCompleteListener(Callback callback, List<Object> args, RequestContext context) {
        SeekCompleteWrapper.SeekCompleteCallback handler = new ListenerBridge$17(this,
                getArg(args, 2, FunctionNode.class), context, callback, getListArg(args, 4));
        if (!isInline(args, 3)) {
            handler = new ListenerBridge$2(handler);
        }
        SeekCompleteWrapper wrapper = new SeekCompleteWrapper(
                getArg(args, 1, MediaPlayer.OnSeekCompleteListener.class), handler);
        getArg(args, 0, MediaPlayer.class).setOnSeekCompleteListener(wrapper);
        return wrapper;
    }

    // (player, listener it had, function, [at once], [arguments])
    public final Object setCompletionListener(Callback callback, List<Object> args, RequestContext context) {
        CompletionWrapper.CompletionCallback handler = new ListenerBridge$19(this,
                getArg(args, 2, FunctionNode.class), context, callback, getListArg(args, 4));
        if (!isInline(args, 3)) {
            handler = new ListenerBridge$9(handler);
        }
        CompletionWrapper wrapper = new CompletionWrapper(
                getArg(args, 1, MediaPlayer.OnCompletionListener.class), handler);
        getArg(args, 0, MediaPlayer.class).setOnCompletionListener(wrapper);
        return wrapper;
    }

    // (view, function on attach, function on detach, [at once], [arguments])
    public final Object addAttachListener(Callback callback, List<Object> args, RequestContext context) {
        View.OnAttachStateChangeListener listener = new ListenerBridge$3(this, getArg(args, 1, FunctionNode.class),
                getArg(args, 2, FunctionNode.class), getListArg(args, 4), isInline(args, 3), context, callback);
        getArg(args, 0, View.class).addOnAttachStateChangeListener(listener);
        return listener;
    }

    // (view, function, [at once], [arguments])
    public final Object addLayoutListener(Callback callback, List<Object> args, RequestContext context) {
        View.OnLayoutChangeListener listener = new ListenerBridge$4(this, getListArg(args, 3), isInline(args, 2),
                getArg(args, 1, FunctionNode.class), context, callback);
        getArg(args, 0, View.class).addOnLayoutChangeListener(listener);
        return listener;
    }

    // (IntentFilter or action, function, [at once], [arguments]); the script unregisters the
    // receiver it gets with each broadcast through the Context it gets with it.
    public final Object registerReceiver(Callback callback, List<Object> args, RequestContext context) {
        IntentFilter filter = args.get(0) instanceof IntentFilter ? getArg(args, 0, IntentFilter.class)
                : new IntentFilter(getArg(args, 0, String.class));
        BroadcastReceiver receiver = new ListenerBridge$7(this, isInline(args, 2), getArg(args, 1, FunctionNode.class),
                context, callback, getListArg(args, 3));
        Context appContext = callback.getContext();
        if (Build.VERSION.SDK_INT >= 33) {
            // required from Android 14 for receivers of broadcasts that are not the system's
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    private static boolean isInline(List<Object> args, int index) {
        return args.size() > index && Boolean.TRUE.equals(getArg(args, index, Boolean.class));
    }
}
