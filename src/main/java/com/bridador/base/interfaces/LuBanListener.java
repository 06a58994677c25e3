package com.bridador.base.interfaces;

import java.util.List;

/**
 * Result of LuBanUtils.compress: the paths of the compressed files, in the order of the input.
 */
public interface LuBanListener {
    void image(List<String> list);
}
