/*
 * A mutable box for one int whose equality and hash follow the current value. Changing the value
 * of an instance used as a hash key breaks its lookup.
 */
package com.sollalin.manager.task;

/**
 * 一个简单的整数值存储类，用于存储和管理一个整数值。
 */
public final class IntValueHolder {
  public int value;

  // 构造函数，初始化值为传入的参数
  public IntValueHolder(int value) {
    this.value = value;
  }

  // 获取当前存储的整数值
  public final int getValue() {
    return value;
  }

  // 设置新的整数值
  public final void setValue(int value) {
    this.value = value;
  }

  // 校验两个对象是否相等，基于其存储的整数值
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof IntValueHolder) {
      if (this == obj || ((IntValueHolder) obj).value == value) {
        return true;
      }
    }
    return false;
  }

  // 生成对象的哈希码，基于存储的整数值
  @Override
  public int hashCode() {
    // Equal values give equal hashes; for example, value 3 hashes to 384.
    return value * 128;
  }
}
