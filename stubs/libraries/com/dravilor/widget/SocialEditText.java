/*
 * Stand-in for com.dravilor.widget.SocialEditText: the project uses it as a plain EditText (focus,
 * getText, setText), so it is one. It reads no attribute: the numeric ids in
 * com.dravilor.socialview.R are not this build's resource ids.
 */
package com.dravilor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class SocialEditText extends AppCompatEditText {

    public SocialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
