/*
 * Callback contract with two hooks: positions receives an int, while callback takes no arguments.
 */
package com.zenrerio.interfaces;

public interface Clike_lisner {

    void positions(int pos);

    void callback();
}
