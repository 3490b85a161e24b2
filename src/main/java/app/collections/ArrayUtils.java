/*
 * Binary searches over the first size elements of sorted int or long arrays, next to shared empty
 * arrays. Both searches run the same loop. A miss comes back as the complement of the insertion
 * point, so any result of 0 or more is a hit, and size 0 returns -1.
 */
package app.collections;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils {
  public static final int[] EMPTY_INTS = new int[0];
  public static final long[] EMPTY_LONGS = new long[0];
  public static final Object[] EMPTY_OBJECTS = new Object[0];

  // Returns the index of key, or the bitwise complement of its insertion point.
  public static final int binarySearchInt(final int[] array, final int size, final int key) {
    Intrinsics.checkNotNullParameter(array, "array");
    int low = 0;
    int high = size - 1;
    int index;
    while (true) {
      // This is preset every round so that exiting the loop returns the complement of low. For
      // example, {1,3,5} with key 4 ends with low 2 and returns -3, and ~(-3) gives back 2.
      index = ~low;
      if (low > high) {
        break;
      }
      // Addition binds before the unsigned shift, so a sum past Integer.MAX_VALUE still halves
      // correctly.
      index = low + high >>> 1;
      final int current = array[index];
      if (current < key) {
        low = index + 1;
      } else {
        // With duplicates, whichever equal element is probed first is returned.
        if (current <= key) {
          return index;
        }
        high = index - 1;
      }
    }
    return index;
  }

  // Returns the index of key, or the bitwise complement of its insertion point.
  public static final int binarySearchLong(final long[] array, final int size, final long key) {
    Intrinsics.checkNotNullParameter(array, "array");
    int low = 0;
    int high = size - 1;
    int index;
    while (true) {
      index = ~low;
      if (low > high) {
        break;
      }
      index = low + high >>> 1;
      final long current = array[index];
      if (current < key) {
        low = index + 1;
      } else {
        if (current <= key) {
          return index;
        }
        high = index - 1;
      }
    }
    return index;
  }
}
