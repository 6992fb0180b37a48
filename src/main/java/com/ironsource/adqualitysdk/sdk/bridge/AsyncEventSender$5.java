/*
 * Builds a batch event on the sender's handler thread. execute asks the outer sender for a fresh
 * event object, stores the given JSON array in it under a decoded key, and then posts an
 * AsyncEventSender$5$5 through TaskRunner so the listener receives the event. If storing the array
 * throws JSONException, the failure is logged with a decoded tag and message, and the event is
 * still delivered without the array. decodeText is the local string decoder used for those keys
 * and log texts.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AsyncEventSender$5 extends Task {
   private static int sequenceStep = 1;
   private static int sequenceBase = 0;
   private static int sequenceOffset = 44;
   private JSONArray array;
   private boolean flag;
   private AsyncEventSender outer;
   /**
    * Package-visible so the follow-up AsyncEventSender$5$5 can read it through its outer
    * reference.
    */
   final AsyncEventSender.EventListener listener;

   AsyncEventSender$5(AsyncEventSender outer, boolean flag, JSONArray array, AsyncEventSender.EventListener listener) {
      this.outer = outer;
      this.flag = flag;
      this.array = array;
      this.listener = listener;
   }

   // Decodes a string by shifting each char, then rotating and optionally reversing the result.
   private static String decodeText(String text, int rotation, int length, boolean reverse, int delta) {
      char[] source = text != null ? text.toCharArray() : null;
      String result;

      // CharCipherState holds shared static index, current and shift fields, so this lock keeps
      // concurrent decodes from interleaving them.
      synchronized(CharCipherState.lock) {
         char[] chars = new char[length];
         CharCipherState.index = 0;

         while(CharCipherState.index < length) {
            CharCipherState.current = source[CharCipherState.index];
            // Each char is shifted by delta minus sequenceOffset, wrapping within the 16-bit char
            // range.
            chars[CharCipherState.index] = (char)(CharCipherState.current + delta);
            chars[CharCipherState.index] -= sequenceOffset;
            ++CharCipherState.index;
         }

         // Rotates left by rotation places, moving the first rotation chars to the end. For
         // example, "abcde" with rotation 2 becomes "cdeab". Rotation must not exceed length, or
         // the array copies go out of bounds.
         if (rotation > 0) {
            CharCipherState.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - CharCipherState.shift, CharCipherState.shift);
            System.arraycopy(copy, CharCipherState.shift, chars, 0, length - CharCipherState.shift);
         }

         // Reversal is applied after rotation, so the two steps do not commute.
         if (reverse) {
            char[] reversed = new char[length];
            CharCipherState.index = 0;

            while(CharCipherState.index < length) {
               reversed[CharCipherState.index] = chars[length - CharCipherState.index - 1];
               ++CharCipherState.index;
            }

            chars = reversed;
         }

         result = new String(chars);
      }

      return result;
   }

   @Override
   public final void execute() throws Exception {
      sequenceStep = (sequenceBase + 5) % 128;
      // Passes null data and false for includeDeviceInfo, so no touch report is added here.
      JSONObject event = this.outer.collectDeviceInfo((JSONObject)null, this.flag, false, false);

      try {
         int rotation = 1 - (ViewConfiguration.getFadingEdgeLength() >> 16);
         float maxVolume = AudioTrack.getMaxVolume();
         // The length argument is 7 minus the sign of the maximum volume, and delta comes from the
         // touch slop.
         event.put(decodeText("", rotation, 7 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)), true, (ViewConfiguration.getTouchSlop() >> 8) + 154).intern(), this.array);
      } catch (JSONException e) {
         int rotation = 7 - (ViewConfiguration.getPressedStateDuration() >> 16);
         float minVolume = AudioTrack.getMinVolume();
         String tag = decodeText("", rotation, (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 23, true, TextUtils.lastIndexOf("", '0', 0, 0) + 148).intern();
         int messageRotation = 7 - (byte) KeyEvent.getModifierMetaStateMask();
         int messageLength = 23 - TextUtils.indexOf("", '0', 0, 0);
         long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
         Logger.logThrowable(tag, decodeText("", messageRotation, messageLength, false, (zoomControlsTimeout < 0 ? -1 : (zoomControlsTimeout == 0 ? 0 : 1)) + 141).intern(), e);
      }

      // Still posted after a failed put, so the listener gets the event without the array field.
      TaskRunner.post(new AsyncEventSender$5$5(this, event));
      sequenceStep = (sequenceBase + 13) % 128;
   }
}
