/*
 * A generic one-method callback that receives a value of type T.
 */
package com.dalbevia.iphone_ringtones_remix;

public interface CallbackListener<T> {
    void onCallback(final T data);
}
