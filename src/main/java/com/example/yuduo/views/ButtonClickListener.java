/*
 * A callback for a button press, carrying a message string and a position.
 */
package com.example.yuduo.views;

public interface ButtonClickListener {
    void onButtonClick(String message, int position);
}
