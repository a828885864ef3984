/*
 * Single-method callback passing one int to post; having only one abstract method, it can be
 * implemented with a lambda.
 */
package com.zenrerio.interfaces;

public interface Postion_Interface {
    void post(int postiton);
}
