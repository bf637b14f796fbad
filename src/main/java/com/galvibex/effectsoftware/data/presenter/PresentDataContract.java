/*
 * Declares the list operations a presenter exposes for clearing, reading and appending the items
 * it holds.
 */
package com.galvibex.effectsoftware.data.presenter;

import java.util.List;

public interface PresentDataContract<T> {

    void clearList();

    List<T> getList();

    void addList(List<T> list);

    void add(T t);
}
