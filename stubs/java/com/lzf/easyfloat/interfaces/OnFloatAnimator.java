// Stand-in for EasyFloat (com.lzf.easyfloat), not served by Maven Central: only the members this app calls.
package com.lzf.easyfloat.interfaces;

/** Type of EasyFloat.Builder.setAnimator; the stand-in does not animate. */
public interface OnFloatAnimator {
}
