/*
 * Optional external service: hook reports whether it is available, get returns it.
 */
package com.github.zenrifen.mightydeathpenalty.dependency;

public interface Dependency<T> {

    boolean hook();

    T get();

}
