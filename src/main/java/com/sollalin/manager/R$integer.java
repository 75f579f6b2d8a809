/*
 * Holds one static int, window_anim_duration, in a final class that cannot be instantiated.
 */
package com.sollalin.manager;

public final class R$integer {
  public static int window_anim_duration = 0x7f0b004d;

  private R$integer() {
  }
}
