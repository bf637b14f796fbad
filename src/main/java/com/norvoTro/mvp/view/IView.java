package com.norvoTro.mvp.view;

/**
 * Root of every view contract. A presenter holds its view through this type; the methods it calls
 * are declared by the contract interfaces that extend it.
 */
public interface IView {
}
