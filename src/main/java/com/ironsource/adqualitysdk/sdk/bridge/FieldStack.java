/*
 * Keeps a stack of field lists in which only the top frame is changed. The stack starts with one
 * empty frame, push opens a new one and pop discards the top. addField and removeField work on
 * whichever frame is on top at the time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldStack
{
  private List<List<Field>> frames = new ArrayList<>();
  /**
   * Index of the top frame in frames; the constructor sets it to 0.
   */
  private int depth = -1;
  
  public FieldStack()
  {
    this.depth = 0;
    this.frames.add(0, new ArrayList<Field>());
  }
  
  final void push()
  {
    // The pre-increment puts the new frame at the next index, which is the end of the list.
    this.frames.add(++this.depth, new ArrayList<Field>());
  }
  
  final void pop()
  {
    this.frames.remove(this.depth);
    this.depth -= 1;
  }
  
  /**
   * Returns the live list, so changes made by the caller change the stack.
   */
  final List<List<Field>> getFrames()
  {
    return this.frames;
  }
  
  final void removeField(Field field)
  {
    this.frames.get(this.depth).remove(field);
  }
  
  final void addField(Field field)
  {
    this.frames.get(this.depth).add(field);
  }
}
