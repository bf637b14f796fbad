/*
 * Holds a growing list of items in insertion order for presenters that collect pages of results;
 * getList returns the backing list itself, so callers see and can change the live contents.
 */
package com.galvibex.effectsoftware.data.presenter;

import java.util.ArrayList;
import java.util.List;

public class PresentData<T> implements PresentDataContract<T> {

    private List<T> recorderList = new ArrayList<>();

    @Override
    public void clearList() {
        recorderList.clear();
    }

    @Override
    public List<T> getList() {
        return recorderList;
    }

    @Override
    public void addList(List<T> list) {
        recorderList.addAll(list);
    }

    @Override
    public void add(T t) {
        recorderList.add(t);
    }
}
