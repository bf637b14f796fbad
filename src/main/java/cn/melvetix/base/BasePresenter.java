package cn.melvetix.base;

/**
 * Marker for the presenter interfaces of the contracts; it declares no methods.
 */
public interface BasePresenter {
}
