/*
 * Tracks where the user last touched the screen. install registers a listener with ViewTracker;
 * for each attached window root whose FeatureFlags check is off, attachOverlay either lays a
 * transparent TouchOverlay over the group or wraps the touch listeners of its whole subtree,
 * depending on ActivityRules. A layout-change listener repeats attachOverlay when the tree
 * changes. Every touch copy goes through handleTouch to the worker thread, which keeps it as
 * lastTouch when ExtraInfoCollector accepts the point. viewListener, overlayViews and lastTouch
 * are guarded by the instance lock; removeAllOverlays undoes install.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.WeakHashMap;

public final class TouchTracker {
    // Key words of the block cipher used by decrypt(String, int).
    private static char key2 = '\u18fc';
    private static char key3 = '\ua73f';
    private static char key1 = '\ue953';
    private static char key0 = '\u4adb';
    /**
     * Created lazily under the class lock, so concurrent first calls share one tracker.
     */
    private static TouchTracker instance;
    private ViewAttachListener viewListener;
    /**
     * Used as a weak set of the overlays added; the values are placeholders, and overlays no
     * longer referenced elsewhere drop out by themselves.
     */
    private Map<RelativeLayout, Object> overlayViews = new WeakHashMap<>();

    /**
     * Coordinates and times of -1 mean no touch has been accepted yet.
     */
    private TouchPoint lastTouch = new TouchPoint(-1, -1, -1, -1l);


    // Singleton: instances are only created through getInstance().
    private TouchTracker() {
    }

    public static synchronized TouchTracker getInstance() {
        if (instance == null) {
            instance = new TouchTracker();
        }
        return instance;
    }

    /**
     * Written from the worker thread and read by callers of getLastTouch; both synchronize on the
     * instance so readers see the newest point.
     */
    private synchronized void setLastTouch(TouchPoint touch) {
        this.lastTouch = touch;
    }

    /**
     * Does nothing unless install has run; afterwards viewListener is null, so install can set
     * tracking up again.
     */
    synchronized public void removeAllOverlays() {
        if (viewListener != null) {
            // Detach every overlay from its parent ViewGroup.
            for (RelativeLayout view : overlayViews.keySet()) {
                ViewParent parentViewGroup = view.getParent();
                // handle only ViewGroup
                if (parentViewGroup instanceof ViewGroup) {
                    ((ViewGroup) parentViewGroup).removeView(view);
                }
            }
            // Cleared only after the loop, so every recorded overlay is first taken off its
            // parent.
            overlayViews.clear();
            ViewTracker.getInstance().removeListener(viewListener);
            viewListener = null;
        }
    }

    synchronized public TouchPoint getLastTouch() {
        return lastTouch;
    }

    /**
     * The event is already a copy; its coordinates are read later on the worker thread.
     */
    void handleTouch(final MotionEvent event) {
        TaskRunner.post(new Task() {
            private static char[] encodedChars = {};

            // Decodes an obfuscated string literal.
            private static String unscramble(boolean reverse, String mask, int[] params) {
                byte[] maskBytes = mask != null ? mask.getBytes(Charset.forName("")) : null;
                String result;
                synchronized (ShiftCipherState.lock) {
                    // params holds offset into encodedChars, length, subtractive shift and left
                    // rotation, in that order.
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] chars = new char[length];
                    System.arraycopy(encodedChars, offset, chars, 0, length);
                    // Each output char is twice the input char plus the mask bit minus the
                    // previous output; for input 50, bit 1 and previous 0 it gives 101.
                    if (maskBytes != null) {
                        char[] unmasked = new char[length];
                        ShiftCipherState.index = 0;
                        char previous = '\0';
                        while (ShiftCipherState.index < length) {
                            if (maskBytes[ShiftCipherState.index] == 1) {
                                unmasked[ShiftCipherState.index] = (char) ((chars[ShiftCipherState.index] << 1) + 1 - previous);
                            } else {
                                unmasked[ShiftCipherState.index] = (char) ((chars[ShiftCipherState.index] << 1) - previous);
                            }
                            previous = unmasked[ShiftCipherState.index];
                            ShiftCipherState.index++;
                        }
                        chars = unmasked;
                    }
                    // Rotates left by rotation; with length 5 and rotation 2, "abcde" becomes
                    // "cdeab".
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < length) {
                            reversed[ShiftCipherState.index] = chars[length - ShiftCipherState.index - 1];
                            ShiftCipherState.index++;
                        }
                        chars = reversed;
                    }
                    // The shift is subtracted from every char last, after rotation and reversal.
                    if (shift > 0) {
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < length) {
                            chars[ShiftCipherState.index] = (char) (chars[ShiftCipherState.index] - params[2]);
                            ShiftCipherState.index++;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            }

            @Override
            public void execute() {
                try {
                    // Raw screen coordinates are rounded to whole pixels, so 10.5 becomes 11.
                    int x = Math.round(event.getRawX());
                    int y = Math.round(event.getRawY());
                    // Only points that ExtraInfoCollector accepts replace lastTouch; others are
                    // logged and leave the previous touch in place.
                    if (ExtraInfoCollector.isInside(x, y)) {
                        TouchPoint touch = new TouchPoint(x, y,
                                SdkUtils.currentTimeMillis(), SdkUtils.elapsedRealtime());
                        setLastTouch(touch);
                        return;
                    }
                    Logger.debug(unscramble(true, "", new int[]{}).intern(),
                            new StringBuilder()
                                    .append(unscramble(true, "", new int[]{}).intern()).append(x)
                                    .append(unscramble(true, "", new int[]{}).intern()).append(y)
                                    .append(unscramble(false, "", new int[]{}).intern()).toString());
                } catch (Throwable t) {
                    // Any failure is logged, so an error never escapes into TaskRunner.
                    SdkLogger.logThrowable(unscramble(true, "", new int[]{}).intern(),
                            unscramble(true, "", new int[]{}).intern(), t, false);
                }
            }
        });
    }

    /**
     * Walks up from viewGroup to the ancestor whose parent is rootView, which is the direct child
     * of the root that holds viewGroup. For decor, LinearLayout, content it returns the
     * LinearLayout. A null viewGroup gives rootView itself.
     */
    private static ViewGroup findTopParent(ViewGroup rootView, ViewGroup viewGroup) {
        if ((viewGroup == null ? 1 : 0) == 1) {
            return rootView;
        }
        ViewGroup parent = viewGroup;

        while ((parent != null ? 1 : 0) == 1) {
            ViewParent potentialParent = parent.getParent();
            // True exactly when the parent is rootView.
            if ((potentialParent == rootView ? 9 : 79) != 79) {
                return parent;
            } else if (potentialParent instanceof ViewGroup) {
                parent = (ViewGroup) potentialParent;
            } else {
                // The chain left the view hierarchy without meeting rootView, so the highest group
                // reached is returned.
                break;
            }
        }
        return parent;
    }

    /**
     * An empty group counts as false, so groups with no children are still processed by
     * attachOverlay.
     */
    private static boolean allChildrenAreTextViews(ViewGroup viewGroup) {
        try {
            int counter = 0;
            boolean childrenCountExists = viewGroup.getChildCount() != 0;
            if (!childrenCountExists) {
                return false;
            }
            while (counter < viewGroup.getChildCount()) {
                if (!(viewGroup.getChildAt(counter) instanceof TextView)) {
                    return false;
                }
                counter++;
            }
            return true;
        } catch (Throwable t) {
            Logger.logThrowable(decrypt("",
                    26 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                    decrypt("",
                    TextUtils.getTrimmedLength("") + 51).intern(), t);
            // On failure the group is treated as not all text, so attachOverlay goes on with it.
            return false;
        }
    }

    // Decodes an obfuscated string literal, two characters per block.
    private static String decrypt(String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock guards the shared static index used as the loop counter.
        synchronized (BlockCipherState.lock) {
            char[] decoded = new char[chars.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            // Works on two chars at a time, so the input length has to be even.
            while (BlockCipherState.index < chars.length) {
                block[0] = chars[BlockCipherState.index];
                block[1] = chars[BlockCipherState.index + 1];
                int sum = 58224;
                // Sixteen rounds each subtract the key-mixed other half, lowering sum by a fixed
                // step after every round.
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                    sum -= 40503;
                }
                decoded[BlockCipherState.index] = block[0];
                decoded[BlockCipherState.index + 1] = block[1];
                BlockCipherState.index += 2;
            }
            // Only the first length chars are kept, dropping the padding of the last block.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    private void addOverlay(final ViewGroup viewGroup, final OnLayoutChangeListener listener) {

        RelativeLayout overlayView = new TouchOverlay(TouchTracker.this, viewGroup.getContext());
        // Zero alpha hides the overlay but it still receives touches through dispatchTouchEvent.
        overlayView .setAlpha(0f); // create and set overlay as transparent

        synchronized (this) {
            // Recorded before the view is added, so removeAllOverlays can reach an overlay whose
            // add is still queued.
            overlayViews.put(overlayView, new Object());
        }

        // This id is what attachOverlay looks for to avoid a second overlay in the same group.
        overlayView.setId(160766228);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                viewGroup.addView(overlayView);
                // Posted to the group so the overlay is raised again after views added in the same
                // pass, keeping it on top.
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        viewGroup.bringChildToFront(overlayView);
                    }
                });
                // Removing first keeps the listener registered once, even when attachOverlay runs
                // again for this group.
                viewGroup.removeOnLayoutChangeListener(listener);
                viewGroup.addOnLayoutChangeListener(listener);
            }
        });

    }

    // Routes touches on the group and all its descendants to handleTouch.
    private void registerLayoutListener(final ViewGroup group, final OnLayoutChangeListener listener) {
        // Every touch on a wrapped view sends a copy to handleTouch; the copy is needed because
        // the framework recycles the original.
        TouchWrapper.TouchCallback touchCallback = new TouchWrapper.TouchCallback() {
            @Override
            public boolean dispatchTouch(TouchWrapper view, View content, MotionEvent event) {
                handleTouch(MotionEvent.obtain(event));
                return true;
            }
        };

        // View listeners are changed on the main thread; each nested group queues its own task.
        new Handler(Looper.getMainLooper()).post(new Task() {
            @Override
            public void execute() {
                ViewCollector.registerTouch(group, touchCallback);
                // Descendant groups get the same listener, so a layout change anywhere in the
                // subtree reruns attachOverlay on the outer group.
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        // Recurse!
                        registerLayoutListener((ViewGroup) child, listener);
                    } else {
                        ViewCollector.registerTouch(child, touchCallback);
                    }
                }

                // We add this layout listener to watch for changes
                // to the view tree (i.e. new views added to hierarchy).
                group.removeOnLayoutChangeListener(listener);
                group.addOnLayoutChangeListener(listener);
            }
        });
    }

    private OnLayoutChangeListener createLayoutListener(final ViewGroup group) {
        OnLayoutChangeListener o = new OnLayoutChangeListener() {
            private static long xorKey = 5030822070920182530L;

            // Decodes an obfuscated string literal.
            private static String xorDecode(String encoded, int key) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                String result;
                synchronized (XorCipherState.lock) {
                    XorCipherState.key = key;
                    char[] decoded = new char[chars.length];
                    XorCipherState.index = 0;
                    while (XorCipherState.index < chars.length) {
                        // Each char is XORed with its index times key and with xorKey, keeping the
                        // low 16 bits.
                        decoded[XorCipherState.index] = (char) (chars[XorCipherState.index]
                                ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                        XorCipherState.index++;
                    }
                    result = new String(decoded);
                }
                return result;
            }

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Overlays are refreshed only while the FeatureFlags check is off; errors are
                // logged so they never reach the layout pass.
                if (!FeatureFlags.getInstance().isEnabled()) {
                    try {
                        attachOverlay(group, this);
                    } catch (Throwable t) {
                        SdkLogger.logThrowable(xorDecode("",
                                android.os.Process.getGidForName("") + 36600).intern(),
                                xorDecode("",
                                TextUtils.getTrimmedLength("") + 54269).intern(), t, false);
                    }
                }
            }

        };
        return o;
    }

    // Adds an overlay or touch tracking to the viewGroup, depending on the rules for its activity.
    private void attachOverlay(final ViewGroup viewGroup, final OnLayoutChangeListener listener) {
        // Groups holding only TextViews are skipped.
        if (viewGroup == null || allChildrenAreTextViews(viewGroup)) {
            return;
        }
        Activity activity = ViewSearch.findActivity(viewGroup);
        // The overlay rule is checked first, so an activity matching both rules gets only the
        // overlay.
        if (ActivityRules.getInstance().needsOverlay(activity)) {
            // Skip groups that already contain an overlay.
            if (viewGroup.findViewById(160766228) == null) {
                addOverlay(viewGroup, listener);
            }
        } else if (ActivityRules.getInstance().needsTouchTracking(activity)) {
            registerLayoutListener(viewGroup, listener);
        }
    }

    /**
     * Running it again while a listener is installed adds nothing.
     */
    public void install() {
        synchronized (this) {
            // Make sure we don't already have a view listener installed:
            if (viewListener == null) {

                viewListener = new ViewAttachListener() {
                    @Override
                    public void onViewAttached(View view) {
                        boolean isFeatureOn = FeatureFlags.getInstance().isEnabled();

                        // When the flag is on, a newly attached view triggers removal of all
                        // overlays and the listener.
                        if (isFeatureOn) {
                            removeAllOverlays();
                        } else {
                            if (view instanceof ViewGroup) {
                                ViewGroup group = (ViewGroup) view;
                                // For an activity window, tracking is put on the root's child that
                                // contains the content view, not on the root itself.
                                if (group.getContext() instanceof Activity) {
                                    ViewGroup contentView = (ViewGroup) ((Activity) group.getContext())
                                            .findViewById(android.R.id.content);
                                    group = findTopParent(group, contentView);
                                }
                                // Each attached group gets its own layout listener, bound to that
                                // group.
                                OnLayoutChangeListener listener = createLayoutListener(group);
                                attachOverlay(group, listener);
                            }
                        }
                    }

                    @Override
                    public void onViewDetached(View view) {
                    }
                };

                ViewTracker.getInstance().addListener(viewListener);

            }
        }
    }


}
