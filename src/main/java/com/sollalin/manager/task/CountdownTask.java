/*
 * Wraps Android's CountDownTimer so that Kotlin lambdas receive its events. onTick forwards the
 * remaining milliseconds, and onFinish runs the finish callback. Callbacks can be set through the
 * setters or the public fields.
 */
package com.sollalin.manager.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.os.CountDownTimer;

public final class CountdownTask extends CountDownTimer {
  public Function0<Unit> onFinishCallback;

  public Function1<Long, Unit> onTickCallback;

  /**
   * Both durations are in milliseconds and go straight to CountDownTimer; no event fires until
   * start is called.
   */
  public CountdownTask(long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
  }

  /**
   * 设置倒计时结束时的回调函数
   *
   * @param callback 结束时执行的回调函数
   */
  public final void setOnFinishCallback(Function0<Unit> callback) {
    this.onFinishCallback = callback;
  }

  /**
   * 设置倒计时每个间隔更新时的回调函数
   *
   * @param callback 每个间隔执行的回调函数，参数为剩余时间（毫秒）
   */
  public final void setOnTickCallback(Function1<Long, Unit> callback) {
    this.onTickCallback = callback;
  }

  /**
   * 倒计时结束时的回调方法
   */
  @Override
  public void onFinish() {
    // With no callback set, the finish event is simply ignored.
    if (onFinishCallback != null) {
      onFinishCallback.invoke();
    }
  }

  /**
   * 倒计时每个间隔更新时的回调方法
   *
   * @param millisUntilFinished 剩余时间（毫秒）
   */
  @Override
  public void onTick(long millisUntilFinished) {
    if (onTickCallback != null) {
      onTickCallback.invoke(millisUntilFinished);
    }
  }
}
