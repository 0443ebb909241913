/*
 * Keeps an EditText at or below maxLength characters. beforeTextChanged saves the text as it was,
 * and when an edit pushes the length over the limit, onTextChanged rebuilds the text from that
 * saved copy plus as much of the inserted text as still fits, then places the cursor right after
 * the insert.
 */
package com.quavenor.lockscreen.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public final class LengthLimitWatcher implements TextWatcher {
    int maxLength = 0;
    String previousText;
    EditText editText;
    int selectionIndex;

    public LengthLimitWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        if (s.length() > maxLength) {// 超过长度
            String addStr = "";
            if (previousText.length() < maxLength) { // 没超过最大长度时
                // Keeps the first (maxLength - previous length) characters of the insert. With a
                // maximum of 5, previous text "abc" and "xyz" typed at 3, s is "abcxyz" and addStr
                // is "xy", so the text becomes "abcxy" and the cursor goes to 5.
                addStr = s.toString().substring(start, maxLength - previousText.length()
                        + start);
            }
            String pre = previousText.substring(0, start);
            String post = previousText.substring(start, previousText.length());
            String newStr = new StringBuilder(pre).append(addStr).append(post).toString();
            selectionIndex = pre.length() + addStr.length(); // 记录光标所在位置
            // setText re-enters this watcher with text within the limit; that nested call places
            // the cursor and resets selectionIndex to 0.
            editText.setText(newStr);
        }
        // Zero marks that no cursor move is pending, so a cursor position of 0 is never set here.
        if (selectionIndex != 0) {
            Selection.setSelection(editable, selectionIndex);
            selectionIndex = 0;
        }
    }
}
